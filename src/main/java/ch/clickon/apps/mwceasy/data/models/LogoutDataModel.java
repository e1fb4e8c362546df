package ch.clickon.apps.mwceasy.data.models;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public class LogoutDataModel extends AbstractSessionDataModel {

	private static final String TAG = LogoutDataModel.class.getSimpleName();
	private static final String CONTENT_URL = "/api/users/logoff/";
	
	public LogoutDataModel(Activity activity) {
		super(activity);
	}

	/**
	 * Starts the request in the background; the outcome comes back as the code returned by
	 * loadNetworkData.
	 */
	public void doLogoutRequest() {
		loadDataAsync();
	}

	@Override
	protected int loadNetworkData() {
		int resultCode;
		try {
			// Returns ERROR_NONE on success, ERROR_NO_CONNECTION on IOException, and ERROR_JSON_SYNTAX
			// on any RuntimeException, including a response that is not a JSON object. There is no
			// session-expiry check here.
			JsonElement jsonElement = httpRequester
					.doHttpRequest(updateUrl(CONTENT_URL));
			JsonObject root = jsonElement.getAsJsonObject();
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
