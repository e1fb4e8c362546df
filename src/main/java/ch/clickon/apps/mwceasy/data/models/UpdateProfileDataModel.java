/*
 * Posts edits to the current user's profile and parses the reply as a BaseResponse. setData must
 * be called first so the post parameters exist. loadNetworkData then sends them to the
 * session-updated URL and reports session expiry separately from success.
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

public class UpdateProfileDataModel extends AbstractSessionDataModel {

	private static final String TAG = UpdateProfileDataModel.class.getSimpleName();

	private static final String CONTENT_URL = "/api/events/my/";
	private static final String SALUTATION = "salutation";
	private static final String FIRST_NAME = "firstname";
	private static final String LAST_NAME = "lastname";
	private static final String PHONE = "phone";
	private static final String KEY_USER = "user";

	public UpdateProfileDataModel(Activity activity) {
		super(activity);
	}

	/**
	 * The four fields go into one JSON string posted under "user". A null argument drops its key,
	 * as JSONObject.put does with null values.
	 */
	public void setData(String salutation, String firstName, String lastName,
			String phone) {
		JSONObject jo = new JSONObject();
		try {
			jo.put(SALUTATION, salutation);
			jo.put(FIRST_NAME, firstName);
			jo.put(LAST_NAME, lastName);
			jo.put(PHONE, phone);
			
			// The same JSON is logged twice, at debug and at error level.
			Log.d(TAG, jo.toString());

			ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>();
			postData.add(new BasicNameValuePair(KEY_USER, jo.toString()));
			Log.e(TAG, jo.toString());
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
			JsonElement jsonElement = httpRequester
					.doHttpRequest(updateUrl(CONTENT_URL));
			JsonObject root = jsonElement.getAsJsonObject();
			// Logs the raw reply before it is parsed.
			Log.e(TAG, root.toString());
			parseResponse(root);
			resultCode = ERROR_NONE;
			// Checked once parseResponse has set response, and overrides the ERROR_NONE just
			// assigned.
			if (isSessionExpired())
				resultCode = ERROR_SESSION_EXPIRED;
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

	/**
	 * Supplies the "update.json" asset as a canned response.
	 */
	protected JsonElement getPredefinedJsonElement() {
		MockedDataModel mdm = new MockedDataModel(context);
		return mdm.getJsonElement("update.json");
	}
}
