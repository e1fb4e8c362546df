/*
 * Builds the URL and form fields for one server request that adds, marks arrived, updates or
 * removes a single visitor of an event, with the kind chosen by SyncType. getTargetUrl turns the
 * type into a path under /api/visitors/ and passes it through the inherited updateUrl, while
 * getPostData hands off to one builder per type. The ADD, ARRIVED and UPDATE builders look the
 * visitor up again in the inherited repository by visitorId and serialize that stored record, so
 * the Visitor given to the constructor is never what gets sent. REMOVE sends only the id, and
 * every builder adds the event id through addEventIdToPostParams.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Visitor;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

// Sync-operation for real time visitor data manipulation
public class SyncRealTimeOperation extends AbstractSyncVisitorOperation {

    private static final String TAG = SyncRealTimeOperation.class.getSimpleName();

    /**
     * The URL path part and the POST key for removal hold the same text but are separate
     * constants, so changing one leaves the other alone.
     */
    private static final String URL_SUFFIX_REMOVE = "remove";
    private static final String CONTENT_URL = "/api/visitors/";

    private static final String POST_REMOVE = "remove";

    public enum SyncType {
        ADD,
        ARRIVED,
        UPDATE,
        REMOVE
    }

    /**
     * Set by both constructors, and the only visitor data the post builders read.
     */
    private String visitorId;
    /**
     * Stays null when the id-only constructor is used; nothing in this class reads it apart from
     * its getter.
     */
    private Visitor visitor;
    private SyncType syncType;

    // Constructor
    public SyncRealTimeOperation(Activity source, String eventId, String visitorId, SyncType syncType) {
        super(source, eventId);
        this.visitorId = visitorId;
        this.syncType = syncType;
    }

    // Constructor
    public SyncRealTimeOperation(Activity source, String eventId, Visitor visitor, SyncType syncType) {
        super(source, eventId);
        this.visitor = visitor;
        // The id is taken from the passed visitor, so a null visitor throws here.
        this.visitorId = visitor.getVisitorId();
        this.syncType = syncType;
    }

    public SyncType getSyncType() {
        return syncType;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public Visitor getVisitor() {
        return visitor;
    }

    /***************************************** Abstract overrides *******************************************/

    @Override
    public String getTargetUrl() {
        String suffix =null;

        // There is no default branch, but all four enum values are covered, so suffix is set
        // whenever syncType is non-null; a null syncType throws when the switch runs. For example,
        // UPDATE produces "/api/visitors/update/" before updateUrl is applied.
        switch (syncType) {
            case ADD:
                suffix = "add";
                break;
            case ARRIVED:
                suffix = "arrived";
                break;
            case UPDATE:
                suffix = "update";
                break;
            case REMOVE:
                suffix = URL_SUFFIX_REMOVE;
                break;
        }

        return updateUrl(CONTENT_URL + suffix + "/");
    }

    @Override
    public List<NameValuePair> getPostData() {
        List<NameValuePair> newParamList = null;

        // Chooses the same way as getTargetUrl, so the form fields always match the URL path for
        // the same syncType.
        switch (syncType) {
            case ADD:
                newParamList = getAddPostParams();
                break;
            case ARRIVED:
                newParamList = getArrivedPostParams();
                break;
            case UPDATE:
                newParamList = getUpdatePostParams();
                break;
            case REMOVE:
                newParamList = getRemovePostParams();
                break;
        }

        return newParamList;
    }

    /**************************************** Additional methods ********************************************/

    private List<NameValuePair> getAddPostParams() {
        ArrayList<Visitor> modifiedVisitor = new ArrayList<>();
        // The visitor is read from the repository when the post data is built, not when the
        // operation is created, so edits saved in between are included.
        modifiedVisitor.add(repository.getVisitorById(visitorId));

        List<NameValuePair> postData = new ArrayList<>();

        addEventIdToPostParams(postData);

        JSONArray addedArray = createVisitorsJSONArray(modifiedVisitor);
        Log.d(TAG, "Add json: " + addedArray.toString());

        postData.add(new BasicNameValuePair("add", addedArray.toString()));

        return postData;
    }

    private List<NameValuePair> getArrivedPostParams() {
        ArrayList<Visitor> modifiedVisitor = new ArrayList<>();
        modifiedVisitor.add(repository.getVisitorById(visitorId));

        List<NameValuePair> postData = new ArrayList<>();

        addEventIdToPostParams(postData);

        // Arrivals are serialized with a different helper than add and update, and the result is
        // sent under the "arrived" key.
        JSONArray arrivedArray = createArrivedVisitorsJSONArray(modifiedVisitor);
        Log.d(TAG, "Arrived json: " + arrivedArray.toString());

        postData.add(new BasicNameValuePair("arrived", arrivedArray.toString()));

        return postData;
    }

    private List<NameValuePair> getUpdatePostParams() {
        List<NameValuePair> postData = new ArrayList<>();
        addEventIdToPostParams(postData);

        ArrayList<Visitor> modifiedVisitor = new ArrayList<>();

        modifiedVisitor.add(repository.getVisitorById(visitorId));
        JSONArray updatedArray = createVisitorsJSONArray(modifiedVisitor);
        postData.add(new BasicNameValuePair("update", updatedArray.toString()));
        Log.e(TAG, postData.toString());

        return postData;
    }

    private List<NameValuePair> getRemovePostParams() {
        ArrayList<String> idList = new ArrayList<>();
        idList.add(visitorId);
        // JSONArray built from a one-item list, so an id such as abc is sent as ["abc"].
        JSONArray jsonArray = new JSONArray(idList);
        Log.d(TAG, "Remove json: " + jsonArray.toString());

        List<NameValuePair> postData = new ArrayList<>();
        postData.add(new BasicNameValuePair(POST_REMOVE, jsonArray.toString()));
        // The event id is added after the remove entry here, while the other builders add it
        // first.
        addEventIdToPostParams(postData);

        return postData;
    }
}
