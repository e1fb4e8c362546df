/*
 * Checks whether the current session token is still valid by calling the check-token endpoint with
 * the session parameters appended and no post data. Afterwards the caller reads isSessionExpired
 * or the status code.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;

import com.google.gson.JsonElement;

public class CheckSessionOperation extends AbstractSessionOperation {

    private static final String TAG = CheckSessionOperation.class.getSimpleName();

    private static final String CONTENT_URL = "/api/events/check_token/";

    public CheckSessionOperation(Activity activity) {
        super(activity);
    }

    @Override
    protected void handleResponse(JsonElement data) {
        response = gson.fromJson(data, BaseOperationResponse.class);
    }

    @Override
    public String getTargetUrl() {
        return updateUrl(CONTENT_URL);
    }

    @Override
    public Object getPostData() {
        return null;
    }
}
