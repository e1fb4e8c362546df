/*
 * Registers the device for push notifications by posting the registration id together with the
 * device's Android ID. The target URL is built once in the constructor, so it carries the session
 * parameters present at construction time. A reply that is missing or is not a JSON object is
 * flagged as a data-format error instead of being parsed.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;

import ch.clickon.apps.mwceasy.utils.TrackingUtils;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Operation to register the device for push notifications
 */
public class PushRegisterOperation extends AbstractSessionOperation {

    private static final String TAG = PushRegisterOperation.class.getSimpleName();
	
	private static final String CONTENT_URL = "/api/devices/register/";
	
	private static final String POST_PARAM_PUSH_TOKEN = "push_token";
	private static final String POST_PARAM_UDID = "udid";
	
    /**
     * Holds the finished target URL, so repeated getTargetUrl calls return the same string.
     */
    private StringBuilder mUrlBuilder = null;
    
    private String regId;
    
	public PushRegisterOperation(Activity activity, String regId) {
		
		super(activity);
		this.regId = regId;
		
        mUrlBuilder = new StringBuilder(updateUrl(CONTENT_URL));
	}
	
    @Override
    protected void handleResponse(JsonElement data) {
        
    	// On this path response stays unset, so the status getters return 0 and an empty string.
    	if (data == null || !data.isJsonObject()) {
            setError(ERROR_DATA_FORMAT);
        }
    	else {
            response = gson.fromJson(data, BaseOperationResponse.class);
    	}
    	
    }

    @Override
    public String getTargetUrl() {
        return mUrlBuilder.toString();
    }

    @Override
    public Object getPostData() {

    	List<NameValuePair> postData = new ArrayList<NameValuePair>();
        postData.add(new BasicNameValuePair(POST_PARAM_PUSH_TOKEN, regId));
        postData.add(new BasicNameValuePair(POST_PARAM_UDID, TrackingUtils.getAndroidId(activity)));

        return postData;
    }

	public String getRegId() {
		return regId;
	}
}
