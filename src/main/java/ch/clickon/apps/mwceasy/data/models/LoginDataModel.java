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
        setCredentials(username, password);
    }

    @Override
    protected int loadNetworkData() {

        int returnCode;
        try {

            // Sent as is, without updateUrl, so no session token is added.
            final JsonElement root = httpRequester.doHttpRequest(CONTENT_URL);
            final JsonObject rootObject = root.getAsJsonObject();

            parseResponse(rootObject);
            storeLoginData();

            // Returns 0 once the reply parses; a rejected login shows up only through the status
            // getters.
            returnCode = 0;

        } catch (RuntimeException e) {
            e.printStackTrace();
            returnCode = 3;
        } catch (IOException e) {
            e.printStackTrace();
            returnCode = 1;
        }

        return returnCode;
    }
}
