/*
 * Tells a configured endpoint that a visitor's badge was printed by sending the visitor's id,
 * names and company as a JSON body. The call is queued asynchronously and notifyPrint returns at
 * once. Neither the response nor a failure is passed back to the caller.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.BuildConfig;
import ch.clickon.apps.mwceasy.data.entities.Visitor;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyPrintServiceImpl implements NotifyPrintService {

    @NonNull
    private final BadgeApiEndpoint endpoint;
    /**
     * The target URL comes from the build configuration and is handed to the endpoint method with
     * each request.
     */
    private static final String URL = BuildConfig.PRINT_NOTIFY_URL;
    private static final int FORMAT = 1;

    public NotifyPrintServiceImpl(@NonNull BadgeApiEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void notifyPrint(@NonNull Visitor visitor) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", visitor.getVisitorId());
        jsonObject.addProperty("firstname", visitor.getFirstName());
        jsonObject.addProperty("lastname", visitor.getLastName());
        jsonObject.addProperty("company", visitor.getCompany());

        final Call<NotifyPrintResponse> call = endpoint.notifyPrint(URL, FORMAT, jsonObject);
        call.enqueue(new Callback<NotifyPrintResponse>() {
            @Override
            public void onResponse(Call<NotifyPrintResponse> call, Response<NotifyPrintResponse> response) {

            }

            @Override
            public void onFailure(Call<NotifyPrintResponse> call, Throwable t) {

            }
        });
    }
}
