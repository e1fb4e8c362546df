/*
 * Sends a support message taken from a ContactForm. setData must run before the request is built,
 * because getPostData copies the form's email, body and topic into one JSON object. That object is
 * posted as the single "support" parameter, to a URL carrying the session parameters and the
 * device language.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;

import ch.clickon.apps.mwceasy.feature.feedback.ContactForm;
import ch.clickon.apps.mwceasy.utils.TrackingUtils;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operation to contact the support from the app
 */
public class ContactSupportOperation extends AbstractSessionOperation {

    private static final String TAG = ContactSupportOperation.class.getSimpleName();
	
	private static final String CONTENT_URL = "/api/users/support";
	
    private static final String SUPPORT = "support";
    private static final String CATEGORY = "category";
    private static final String EMAIL = "email";
    private static final String MESSAGE = "message";

    private ContactForm contactForm;
	
	public ContactSupportOperation(Activity activity) {
		super(activity);
	}
	
	public void setData(ContactForm contactForm) {
		
		this.contactForm = contactForm;
	}
	
    @Override
    protected void handleResponse(JsonElement data) {
        response = gson.fromJson(data, BaseOperationResponse.class);
    }

    @Override
    public String getTargetUrl() {

    	// The language is appended with '&' after whatever updateUrl returns. It forms a valid
    	// query only when that URL already contains a '?'.
    	String appendix = "&language=" + TrackingUtils.getLanguage();
        return updateUrl(CONTENT_URL) + appendix;
    }

    @Override
    public Object getPostData() {

    	// If the JSON could not be built, the post data is null rather than an empty list.
    	JSONObject json = generateJson();

    	List<NameValuePair> nameValuePairs = null;
        
        if (json != null) {
    		nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair(SUPPORT, json.toString()));
        }
        
		return nameValuePairs;
    }
    
    /**
     * Returns null if any put throws JSONException. A null contactForm is not caught here and
     * throws NullPointerException at the first getter. A null field value leaves its key out,
     * because JSONObject.put removes keys given null.
     */
    private JSONObject generateJson() {

        JSONObject obj = null;

        try {

            obj = new JSONObject();

            obj.put(EMAIL, contactForm.getEmail());
            obj.put(MESSAGE, contactForm.getBody());
            obj.put(CATEGORY, contactForm.getTopic());

        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }

        return obj;
    }
}
