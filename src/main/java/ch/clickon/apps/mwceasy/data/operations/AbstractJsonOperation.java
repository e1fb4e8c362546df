/*
 * Base for JSON network operations that keep the server's parsed status in the shared response
 * field. Subclasses assign response in their handleResponse, and the getters here then read its
 * code and message. Before a reply is parsed, or when it has no Status, the getters fall back to 0
 * and an empty string, so hasNoStatusError reports false.
 */
package ch.clickon.apps.mwceasy.data.operations;

import android.app.Activity;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.data.networking.AbstractJsonNetworkOperation;

import com.google.gson.annotations.SerializedName;

public abstract class AbstractJsonOperation extends AbstractJsonNetworkOperation {

    private static final String TAG = AbstractJsonOperation.class.getSimpleName();

    /**
     * Minimal reply shape; subclasses extend it to add fields next to Status.
     */
    public class BaseOperationResponse {

        @SerializedName("Status")
        private ResponseStatus status;

        public ResponseStatus getStatus() {
            return status;
        }
    }

    protected BaseOperationResponse response;

    public AbstractJsonOperation(Activity activity) {
        super(activity);
    }

    /**
     * A null response or status is caught here, so the method returns 0 instead of throwing. 0
     * lies outside the success range used below.
     */
    public int getStatusCode() {
        int statusCode = 0;
        try {
            statusCode = response.getStatus().getCode();
        } catch (NullPointerException e) {
            Log.e(TAG, "Null Pointer Exception while getting status code");
        }
        return statusCode;
    }

    public String getStatusMessage() {
        String statusMessage = "";
        try {
            statusMessage = response.getStatus().getMessage();
        } catch (NullPointerException e) {
            Log.e(TAG, "Null Pointer Exception while getting status message");
        }
        return statusMessage;
    }

    /**
     * Success means a code in [200, 300). For example, 204 gives true, while 302, 404 or the
     * fallback 0 give false.
     */
    public boolean hasNoStatusError() {
        boolean hasNoError = false;

        try {
            int statusCode = getStatusCode();

            if (statusCode >= 200 && statusCode < 300) {
                hasNoError = true;
            } else {
                hasNoError = false;
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Null Pointer Exception while checking if status code has error");
        }

        return hasNoError;
    }
}
