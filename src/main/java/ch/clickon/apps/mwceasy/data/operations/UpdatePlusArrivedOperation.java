/*
 * Sends one visitor's plus-arrived count for an event to /api/visitors/plus_arrived/ as three form
 * fields, with the URL passed through the inherited updateUrl. The constructor fixes all values.
 * getPostData only formats them, and handleResponse parses the returned JSON into the shared base
 * response type and stores it in the inherited response field.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdatePlusArrivedOperation extends AbstractSessionOperation {

    private static final String CONTENT_URL = "/api/visitors/plus_arrived/";

    private static final String POST_EVENT_ID = "event_id";
    private static final String POST_VISITOR_ID = "visitor_id";
    private static final String POST_PLUS_ARRIVED = "plus_arrived";

    /**
     * Held here rather than passed to the base constructor, which receives only the activity.
     */
    private String eventId;
    private String visitorId;
    private int plusArrived;

    public UpdatePlusArrivedOperation(Activity activity, String eventId, String visitorId, int plusArrived) {
        super(activity);
        this.eventId = eventId;
        this.visitorId = visitorId;
        this.plusArrived = plusArrived;
    }

    public String getVisitorId() {
        return visitorId;
    }

    /**************************************** Abstract overrides ******************************************/

    @Override
    public String getTargetUrl() {
        return updateUrl(CONTENT_URL);
    }

    @Override
    public List<NameValuePair> getPostData() {
        List<NameValuePair> postData = new ArrayList<>();
        postData.add(new BasicNameValuePair(POST_EVENT_ID, eventId));
        postData.add(new BasicNameValuePair(POST_VISITOR_ID, visitorId));
        // The count is sent as decimal text, so 3 becomes "3".
        postData.add(new BasicNameValuePair(POST_PLUS_ARRIVED, String.valueOf(plusArrived)));
        return postData;
    }

    @Override
    protected void handleResponse(JsonElement data) {
        // Parsed into the generic base response type only, so no operation-specific fields are
        // read from the reply.
        response = gson.fromJson(data, AbstractJsonOperation.BaseOperationResponse.class);
    }
}
