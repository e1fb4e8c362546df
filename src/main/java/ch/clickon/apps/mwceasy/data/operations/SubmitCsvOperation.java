/*
 * Uploads a CSV file for an event as a multipart request holding the file stream and the event id.
 * setData must supply both before getPostData runs; a null file name is replaced by a fixed
 * placeholder. The reply is parsed as the basic status response.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Operation to import a csv file to the server.
 */
public class SubmitCsvOperation extends AbstractSessionOperation {

	private static final String TAG = SubmitPurchaseOperation.class.getSimpleName();
	
	private static final String CONTENT_URL = "/api/events/upload/";
	
	private static final String DEFAULT_FILE_NAME = "unrecognized_file_name";
	
    private static final String POST_EVENT_ID = "event_id";
    private static final String POST_IMPORT_CSV = "import_csv";

	// members
	private String mEventId;
	private InputStream bais;
	private String mFileName;

	public SubmitCsvOperation(Activity activity) {
		super(activity);
	}
	
	public void setData(String eventId, ByteArrayInputStream is, String fileName) {
		mEventId = eventId;
		bais = is;
		
		if (fileName == null) {
			mFileName = DEFAULT_FILE_NAME;
		}
		else {
			mFileName = fileName;
		}
	}
	
    @Override
    protected void handleResponse(JsonElement data) {
        response = gson.fromJson(data, BaseOperationResponse.class);
        // Gson returns null for a null element, and in that case this call throws
        // NullPointerException.
        Log.e(TAG, "response: " + response.toString());
    }

    @Override
    public String getTargetUrl() {
        return updateUrl(CONTENT_URL);
    }
    
    @Override
    public Object getPostData() {
    	MultipartEntity entity = new MultipartEntity();
        
        try {
        	// A ByteArrayInputStream resets to its mark, which is position 0 unless mark was
        	// called. Each getPostData call therefore re-sends the whole file even after an
        	// earlier read.
        	bais.reset();
			entity.addPart(POST_IMPORT_CSV, new InputStreamBody(bais, mFileName));
			entity.addPart(POST_EVENT_ID, new StringBody(mEventId));
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return entity;
    }
}
