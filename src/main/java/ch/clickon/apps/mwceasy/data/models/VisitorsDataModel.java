/*
 * Loads the visitor list for an event, either from an explicit target URL or from the visitors
 * endpoint with the event id as a query. loadData(String, String) records both values and then
 * starts the load. loadNetworkData builds the URL and parses the reply into a VisitorsResponse,
 * and the getters read that parsed response.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.app.Activity;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Visitor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;

public class VisitorsDataModel extends AbstractSessionDataModel {

	private static final String TAG = VisitorsDataModel.class.getSimpleName();
	private static final String CONTENT_URL = "/api/events/visitors/";

	public class VisitorsResponse extends BaseResponse {
		@SerializedName("items")
		private ArrayList<Visitor> visitors;

		public VisitorsResponse() {
			super();
		}

		public ArrayList<Visitor> getVisitors() {
			return visitors;
		}
	}

	private String eventId;

	public VisitorsDataModel(Activity activity) {
		super(activity);
	}

	/**
	 * A non-null targetUrl takes priority, and eventId is then not used for the request.
	 */
	public void loadData(String eventId, String targetUrl) {
		this.eventId = eventId;
		this.targetUrl = targetUrl;
		loadData();
	}

	private String targetUrl;

	@Override
	protected int loadNetworkData() {
		// Starts at ERROR_NONE so an empty visitor list still counts as success. Only session expiry or
		// an exception change it.
		int resultCode = ERROR_NONE;
		try {
			String url;
			// Example: with targetUrl null and eventId "42", the request goes to
			// updateUrl("/api/events/visitors/?id=42").
			if (targetUrl != null) {
				url = updateUrl(targetUrl);
			} else {
				url = updateUrl(CONTENT_URL + "?id=" + eventId);
			}
			JsonElement jsonElement = httpRequester.doHttpRequest(url);
			JsonObject root = jsonElement.getAsJsonObject();
			parseResponse(root);
			// Checked only after parseResponse has replaced response with this reply.
			if (isSessionExpired()) {
				resultCode = ERROR_SESSION_EXPIRED;
			} else if (!hasVisitors()) {
				// an empty visitor list is still reported as success
			}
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
		response = gson.fromJson(root, VisitorsResponse.class);
	}

	protected JsonElement getPredefinedJsonElement() {
		MockedDataModel mdm = new MockedDataModel(context);
		return mdm.getJsonElement("visitors.json");
	}

	public VisitorsResponse getVisitorsResponse() {
		return (VisitorsResponse) response;
	}

	/**
	 * Returns null and logs an error when no response has been parsed yet.
	 */
	public ArrayList<Visitor> getVisitors() {
		ArrayList<Visitor> visitors = null;
		try {
			visitors = getVisitorsResponse().getVisitors();
		} catch (NullPointerException e) {
			Log.e(TAG, "Getting events null pointer");
		}
		return visitors;
	}

	/**
	 * True only for a parsed, non-empty list, so a missing response and an empty list both give
	 * false.
	 */
	public boolean hasVisitors() {
		ArrayList<Visitor> visitors = getVisitors();
		return ((visitors != null) && (visitors.size() > 0));
	}
}
