/*
 * Shared base for operations that push local visitor changes of one event to the server. The
 * constructor stores the event id and, if it is not null, creates a VisitorsRepository for it.
 * Subclasses read changed visitors from that repository, serialize them with the two array
 * builders and add the event id to their post parameters. The reply is parsed as BaseSyncResponse,
 * and after the request its arrived ids and client-to-server id pairs are read through the
 * accessors.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the sync operations with visitors in common.
 */
public abstract class AbstractSyncVisitorOperation extends AbstractSessionOperation {

	private static final String TAG = AbstractSyncVisitorOperation.class.getSimpleName();

	/**
	 * Post keys and URL suffixes for the three kinds of change: new visitors, edited visitors and
	 * arrival changes.
	 */
	protected static final String POST_PARAM_EVENT_ID = "event_id";
	
	protected static final String POST_PARAM_ADD = "add";
	protected static final String POST_PARAM_UPDATE = "update";
	protected static final String POST_PARAM_ARRIVED = "arrived";
	
	protected static final String URL_SUFFIX_ADD = "add";
	protected static final String URL_SUFFIX_UPDATE = "update";
	protected static final String URL_SUFFIX_ARRIVED = "arrived";

	protected static final String VISITOR_POST_PARAM_LOCAL = "local";
	
	/**
	 * Adds the ids of arrived visitors and the pairs mapping client ids to server ids to the basic
	 * status reply. Either list is null when its key is missing from the JSON.
	 */
	public class BaseSyncResponse extends BaseOperationResponse {

		@SerializedName("arrived")
		private ArrayList<String> arrivedIds;

		@SerializedName("ids")
		private ArrayList<IdPair> idPairs;

		public ArrayList<String> getArrivedIds() {
			return arrivedIds;
		}

		public ArrayList<IdPair> getIdPairs() {
			return idPairs;
		}
	}

	public class IdPair {
		@SerializedName("client_id")
		private String clientId;

		@SerializedName("server_id")
		private String serverId;

		public String getClientId() {
			return clientId;
		}

		public String getServerId() {
			return serverId;
		}
	}

	protected String eventId;
	/**
	 * Set only when the event id is non-null. Any code that reads visitors through it needs an
	 * operation built with a real event id.
	 */
	protected VisitorsRepository repository;

	public AbstractSyncVisitorOperation(Activity activity, String eventId) {

		super(activity);

		this.eventId = eventId;

		if (eventId != null) {
			repository = new VisitorsRepository(activity, eventId);
		} else {
			Log.e(TAG, "Event id is null, repository not initialized");
		}
	}

	public String getEventId() {
		return eventId;
	}

	/**
	 * Writes the full field set for each visitor. If a put throws JSONException or
	 * NullPointerException, that visitor is dropped and the loop goes on, so the array can be
	 * shorter than the list. A getter returning null removes its key instead of writing JSON null,
	 * because JSONObject.put with a null value removes the key.
	 */
	protected JSONArray createVisitorsJSONArray(ArrayList<Visitor> visitors) {

		JSONArray arr = new JSONArray();

		for (Visitor visitor : visitors) {

			JSONObject obj = new JSONObject();

			try {
				obj.put("id", visitor.getVisitorId());
				obj.put("nfc_id", visitor.getNfcTagId());
				obj.put("firstname", visitor.getFirstName());
				obj.put("lastname", visitor.getLastName());
				obj.put("email", visitor.getEmail());
				obj.put("phone", visitor.getPhone());
				obj.put("company", visitor.getCompany());
				obj.put("country_code", visitor.getCountry());
				obj.put("description", visitor.getDescription());
				obj.put("plus_arrived", visitor.getPlusArrived());
				obj.put("plus_invited", visitor.getPlusInvited());
				obj.put("salutation", visitor.getSalutation());
				obj.put("arrived", visitor.hasArrived());
				obj.put("vip", visitor.isVip());

				// db status 1 marks a visitor that only exists locally
				obj.put(VISITOR_POST_PARAM_LOCAL, visitor.getDbStatus() == 1);

				arr.put(obj);

			} catch (JSONException | NullPointerException e) {
				e.printStackTrace();
			}
		}

		return arr;
	}

	/**
	 * Sends only the id and arrived flag of each visitor. A visitor whose put throws JSONException
	 * is dropped and the rest are still added.
	 */
	protected JSONArray createArrivedVisitorsJSONArray(ArrayList<Visitor> visitors) {
		JSONArray arr = new JSONArray();

		for (Visitor visitor : visitors) {

			JSONObject obj = new JSONObject();

			try {
				obj.put("id", visitor.getVisitorId());
				obj.put("arrived", visitor.hasArrived());

				arr.put(obj);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return arr;
	}

	protected void addEventIdToPostParams(List<NameValuePair> postData) {
		postData.add(new BasicNameValuePair(POST_PARAM_EVENT_ID, eventId));
	}

	/**
	 * Stores the reply as BaseSyncResponse in the shared field, which getSynResponse later casts
	 * back.
	 */
	@Override
	protected void handleResponse(JsonElement data) {
		response = gson.fromJson(data, BaseSyncResponse.class);
	}

	/**
	 * Returns false when no reply has been parsed, when the "arrived" key was missing or when the
	 * list is empty. The first two cases surface as a caught NullPointerException.
	 */
	public boolean hasArrivedIds() {

		boolean hasEntries = false;
		try {
			hasEntries = getArrivedIds().size() > 0;
		} catch (NullPointerException e) {
			Log.e(TAG, "Null pointer while getting arrived ids");
		}

		return hasEntries;
	}

	/**
	 * Unlike getIdPairs, this throws NullPointerException when no reply has been parsed. It
	 * returns null when the key was absent.
	 */
	public ArrayList<String> getArrivedIds() {
		return getSynResponse().getArrivedIds();
	}

	private BaseSyncResponse getSynResponse() {
		return ((BaseSyncResponse) response);
	}

	public boolean hasIdPairs() {

		boolean hasPairs = false;

		try {
			hasPairs = getIdPairs().size() > 0;
		} catch (NullPointerException e) {
			Log.e(TAG, "Null pointer while getting id pairs");
		}

		return hasPairs;
	}

	/**
	 * Returns null both when no reply has been parsed and when the "ids" key was missing.
	 */
	public ArrayList<IdPair> getIdPairs() {

		ArrayList<IdPair> pairs = null;

		try {
			pairs = getSynResponse().getIdPairs();
		} catch (NullPointerException e) {
			Log.e(TAG, "Null pointer while getting id pairs");
		}

		return pairs;
	}
}
