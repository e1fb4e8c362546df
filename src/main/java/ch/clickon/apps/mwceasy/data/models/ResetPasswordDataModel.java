/*
 * Sends a password-reminder request and parses the reply as a plain BaseResponse. One of the two
 * setters must run before loading, since only they set the request url. setSessionData uses the
 * session-updated address, while setUsernameData uses the bare path plus a posted user JSON.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordDataModel extends AbstractSessionDataModel {

	private static final String TAG = ResetPasswordDataModel.class
			.getSimpleName();

	private static final String CONTENT_URL = "/api/events/remind/";
	private String url;
	private static final String USERNAME = "username";
	private static final String KEY_USER = "user";

	public ResetPasswordDataModel(Activity activity) {
		super(activity);
	}

	public void setSessionData() {
		this.url = updateUrl(CONTENT_URL);
	}

	public void setUsernameData(String username) {
		// Unlike setSessionData, the path is not passed through updateUrl here.
		this.url = CONTENT_URL;
		JSONObject jo = new JSONObject();
		try {
			jo.put(USERNAME, username);

			ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>();
			// The username travels as a JSON string, e.g. {"username":"u1"} under the "user" post
			// key.
			postData.add(new BasicNameValuePair(KEY_USER, jo.toString()));

			setPostParams(postData);
		} catch (JSONException e) {
			Log.e(TAG, "Data initialization failed");
			e.printStackTrace();
		}
	}

	@Override
	protected int loadNetworkData() {
		int resultCode;
		try {
			// url is still null if neither setter was called.
			JsonElement jsonElement = httpRequester.doHttpRequest(url);
			JsonObject root = jsonElement.getAsJsonObject();
			// No session-expiry check follows. Any RuntimeException, including a reply that is not
			// a JSON object, becomes ERROR_JSON_SYNTAX.
			parseResponse(root);
			resultCode = ERROR_NONE;
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultCode = ERROR_JSON_SYNTAX;
		} catch (IOException e) {
			e.printStackTrace();
			resultCode = ERROR_NO_CONNECTION;
		}
		return resultCode;
	}

	private void parseResponse(JsonObject root) {
		response = gson.fromJson(root, BaseResponse.class);
	}
}
