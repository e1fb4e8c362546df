/*
 * Logs in with a username and password. setData hands them to the inherited setCredentials.
 * loadNetworkData then requests the login endpoint, parses the user reply and lets storeLoginData
 * keep the session token and user when the status signals success.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public class LoginDataModel extends AbstractUserDataModel {

    private static final String TAG = LoginDataModel.class.getSimpleName();
    private static final String CONTENT_URL = "/api/events/login/";

    public LoginDataModel(Context context) {
        super(context);
    }

    public void setData(String username, String password) {
        // The credentials are not part of the URL built below; they go only through
        // setCredentials.
        setCredentials(username, password);
    }

    @Override
    protected int loadNetworkData() {

        int returnCode;
        try {

            // The fixed URL passes through neither updateUrl nor any token parameter.
            final JsonElement root = httpRequester.doHttpRequest(CONTENT_URL);
            final JsonObject rootObject = root.getAsJsonObject();

            parseResponse(rootObject);
            storeLoginData();

            // Returns ERROR_NONE once the reply parses; a rejected login shows up only through the status
            // getters.
            returnCode = ERROR_NONE;

        } catch (RuntimeException e) {
            // A reply that is not a JSON object and Gson failures become ERROR_JSON_SYNTAX, and an
            // IOException becomes ERROR_NO_CONNECTION.
            e.printStackTrace();
            returnCode = ERROR_JSON_SYNTAX;
        } catch (IOException e) {
            e.printStackTrace();
            returnCode = ERROR_NO_CONNECTION;
        }

        return returnCode;
    }
}
