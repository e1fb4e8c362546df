/*
 * Registers a user account: a setData overload serializes the user fields into a JSON string
 * posted under "user", then loadNetworkData sends it, parses the reply and stores the login data.
 * Errors map to result codes as in the other models, with IOException becoming ERROR_NO_CONNECTION
 * and any RuntimeException becoming ERROR_JSON_SYNTAX.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.content.Context;
import android.util.Log;

import ch.clickon.apps.mwceasy.utils.TrackingUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpDataModel extends AbstractUserDataModel {

	private static final String TAG = SignUpDataModel.class.getSimpleName();
	private static final String CONTENT_URL = "/api/events/signup/";
	private static final String KEY_USER = "user";
	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";
	private static final String FIRSTNAME = "firstname";
	private static final String LASTNAME = "lastname";
	private static final String UDID = "udid";
	private static final String LANGUAGE = "language";

	public SignUpDataModel(Context context) {
		super(context);
	}

	/**
	 * Password-based variant. It adds the language from TrackingUtils and sends the Android ID as
	 * a separate "udid" post parameter beside the user JSON.
	 */
	public void setData(String username, String password, String firstName,
			String lastName) {
		JSONObject jo = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so null arguments are simply
			// absent from the posted JSON.
			jo.put(USERNAME, username);
			jo.put(PASSWORD, password);
			jo.put(FIRSTNAME, firstName);
			jo.put(LASTNAME, lastName);
			jo.put(LANGUAGE, TrackingUtils.getLanguage());

			ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>();
			postData.add(new BasicNameValuePair(KEY_USER, jo.toString()));
			postData.add(new BasicNameValuePair(UDID, TrackingUtils
					.getAndroidId(context)));

			setPostParams(postData);
		} catch (JSONException e) {
			Log.e(TAG, "Data initialization failed");
			e.printStackTrace();
		}
	}

	/**
	 * Variant without a password, carrying an image URL and a salutation chosen from gender.
	 * Unlike the other variant it sends no language and no udid.
	 */
	public void setData(String username, String firstName, String lastName,
			int gender, String imageUrl) {
		JSONObject jo = new JSONObject();
		try {
			jo.put(USERNAME, username);

			jo.put(FIRSTNAME, firstName);
			jo.put(LASTNAME, lastName);
			jo.put("image_url", imageUrl);

			// Gender 0 posts salutation "2" and 1 posts "3". Any other value leaves salutation out
			// of the JSON entirely.
			switch (gender) {
			case 0:
				jo.put("salutation", "2");
				break;
			case 1:
				jo.put("salutation", "3");
				break;
			default:
				break;
			}

			ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>();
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
			// The path goes to the requester unchanged, without a session URL update.
			JsonElement jsonElement = httpRequester
					.doHttpRequest(CONTENT_URL);
			JsonObject root = jsonElement.getAsJsonObject();
			parseResponse(root);
			// Runs only after a successful parse. If storing throws a RuntimeException, the result
			// is still ERROR_JSON_SYNTAX.
			storeLoginData();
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

	/**
	 * Supplies the "signup.json" asset as a canned response.
	 */
	protected JsonElement getPredefinedJsonElement() {
		MockedDataModel mdm = new MockedDataModel(context);
		return mdm.getJsonElement("signup.json");
	}
}
