/*
 * Sends every pending visitor change of one event in a single request: new visitors, arrival-only
 * changes and edited visitors. Each group is a JSON array under its own post key, next to the
 * event id. Empty groups are left out, so a request with no changes carries only the event id.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * Operation to sync all visitors
 */
public class SyncMultiVisitorsOperation extends AbstractSyncVisitorOperation {

	private static final String TAG = SyncMultiVisitorsOperation.class.getSimpleName();

	private static final String CONTENT_URL = "/api/events/update/";
	
	public SyncMultiVisitorsOperation(Activity activity, String eventId) {
		super(activity, eventId);

	}

	@Override
	public String getTargetUrl() {
		return updateUrl(CONTENT_URL);
	}

	@Override
	public Object getPostData() {

		List<NameValuePair> postParams = new ArrayList<NameValuePair>();

		// The event id always comes first, followed by whichever of add, arrived and update are
		// non-empty, in that order.
		addEventIdToPostParams(postParams);

		// Uses the repository without a null check, so this needs an operation constructed with a
		// non-null event id. Each array is also logged in full at debug level, including the
		// visitors' contact fields.
		JSONArray addArr = createVisitorsJSONArray(repository.getAddedVisitors());

		Log.d(TAG, "Add json: " + addArr.toString());

		if (addArr.length() > 0) {
			postParams.add(new BasicNameValuePair(POST_PARAM_ADD, addArr.toString()));
		}

		JSONArray arriveArr = createArrivedVisitorsJSONArray(repository.getArrivalChangedVisitors());

		Log.d(TAG, "Arrived json: " + arriveArr.toString());

		if (arriveArr.length() > 0) {
			postParams.add(new BasicNameValuePair(POST_PARAM_ARRIVED, arriveArr.toString()));
		}

		JSONArray updateArr = createVisitorsJSONArray(repository.getUpdatedVisitors());

		Log.d(TAG, "Update json: " + updateArr.toString());

		if (updateArr.length() > 0) {
			postParams.add(new BasicNameValuePair(POST_PARAM_UPDATE, updateArr.toString()));
		}

		return postParams;
	}
}
