/*
 * Loads event categories from the REST endpoint with the session token and turns them into
 * EventCategoryModel options. The request runs through Retrofit's enqueue, and the result travels
 * through two checks: the HTTP status, then the status embedded in the response body. Only when
 * both pass are the entities mapped, with HTML-decoded titles, and delivered through
 * onLoadSuccess. Every other path ends in onLoadFailure.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options.categories;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@PerActivity
public class RemoteEventCategoriesService implements PickOptionsService {

    @NonNull
    private final EventApiEndpoint endpoint;
    @NonNull
    private final String token;
    @NonNull
    private final HtmlDecoder htmlDecoder;

    @Inject
    public RemoteEventCategoriesService(@NonNull EventApiEndpoint endpoint,
                                        @NonNull AppUserSettings userSettings,
                                        @NonNull HtmlDecoder htmlDecoder) {
        this.endpoint = endpoint;
        // The session ID is read once here, so this instance keeps using the token that was
        // current when it was constructed.
        this.token = userSettings.getSessionId();
        this.htmlDecoder = htmlDecoder;
    }

    @Override
    public void loadPickOptions(@NonNull final PickOptionsServiceCallback callback) {
        // enqueue returns immediately, and exactly one of the callback methods below later reports
        // the outcome.
        Call<LoadCategoriesResponse> call = endpoint.loadCategories(token);
        call.enqueue(new Callback<LoadCategoriesResponse>() {
            @Override
            public void onResponse(Call<LoadCategoriesResponse> call, Response<LoadCategoriesResponse> response) {
                onLoadCategoriesResponse(response, callback);
            }

            @Override
            public void onFailure(Call<LoadCategoriesResponse> call, Throwable t) {
                // Transport errors, such as no network or a parse exception, are reported as a
                // plain failure without the Throwable.
                callback.onLoadFailure();
            }
        });
    }

    private void onLoadCategoriesResponse(@NonNull Response<LoadCategoriesResponse> response,
                                          @NonNull PickOptionsServiceCallback callback) {
        // Only exactly 200 counts as success; other 2xx codes such as 204 go to onLoadFailure.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            onSuccessResponse(response.body(), callback);
        } else {
            callback.onLoadFailure();
        }
    }

    private void onSuccessResponse(@NonNull LoadCategoriesResponse body,
                                   @NonNull PickOptionsServiceCallback callback) {
        // A 200 HTTP response can still carry an error in its body status, so that code is checked
        // separately.
        ResponseStatus status = body.getStatus();
        int code = status.getCode();
        // Any body code from 200 to 299 passes; for example, 201 succeeds and 400 fails.
        if (code >= 200 && code < 300) {
            List<CategoryEntity> categories = body.getList();
            // A missing "items" array becomes an empty list, so the caller receives a successful,
            // empty option list rather than a failure.
            if (categories == null) {
                categories = new ArrayList<>();
            }
            List<EventCategoryModel> categoryModels = mapCategories(categories);

            callback.onLoadSuccess(categoryModels);
        } else {
            callback.onLoadFailure();
        }
    }

    private List<EventCategoryModel> mapCategories(List<CategoryEntity> categories) {
        List<EventCategoryModel> eventCategoryModels = new ArrayList<>(categories.size());
        for (CategoryEntity category : categories) {
            // The numeric entity ID is turned into the string UID that the model expects; for
            // example, 4646 becomes "4646".
            String uid = String.valueOf(category.getId());
            String title = category.getTitle();
            // Titles may contain HTML entities and are decoded before they are shown as option
            // labels.
            EventCategoryModel model = new EventCategoryModel(uid, htmlDecoder.decodeHtml(title));
            eventCategoryModels.add(model);
        }
        return eventCategoryModels;
    }
}
