/*
 * Exchanges an access token for a session. setData stores the token, and loadNetworkData sends it
 * as an access_token query parameter to the oauth endpoint, parses the user reply and lets
 * storeLoginData save the session and user. setData must come before the load; otherwise string
 * concatenation puts the text "null" in the query.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public class GoogleSignInDataModel extends AbstractUserDataModel {

    private static final String TAG = GoogleSignInDataModel.class.getSimpleName();
    private static final String CONTENT_URL = "/api/events/oauth/";

    private String accessToken;

    public GoogleSignInDataModel(Context context) {
        super(context);
    }

    public void setData(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    protected int loadNetworkData() {

        int returnCode;
        try {

            // This URL does not pass through updateUrl, so no tracking parameters are added.
            final JsonElement root = httpRequester.doHttpRequest(createUrl());
            final JsonObject rootObject = root.getAsJsonObject();

            parseResponse(rootObject);
            // storeLoginData must follow parseResponse because it reads the reply just parsed.
            storeLoginData();

            // Returns ERROR_NONE for any parsed reply, even on a non-200 status; callers check
            // hasStatusError.
            returnCode = ERROR_NONE;

        } catch (RuntimeException e) {
            // Covers a reply that is not a JSON object and Gson parse failures.
            e.printStackTrace();
            returnCode = ERROR_JSON_SYNTAX;
        } catch (IOException e) {
            e.printStackTrace();
            returnCode = ERROR_NO_CONNECTION;
        }

        return returnCode;
    }

    private String createUrl() {
        // The token is appended as is: token abc gives "/api/events/oauth/?access_token=abc".
        return CONTENT_URL + "?access_token=" + accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
