/*
 * Base for network-backed models: loadData starts the inherited asynchronous load when a network
 * is available and otherwise shows a long toast. Subclasses store their parsed reply in the shared
 * response field. The status getters read the Status object of that reply. A missing reply or
 * status becomes a logged fallback value instead of an exception, so these getters can be called
 * before any load has finished.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.UrlQueryUtils;
import ch.clickon.apps.mwceasy.data.networking.rest.ResponseStatus;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;

import com.google.gson.annotations.SerializedName;

public abstract class AbstractDataModel extends AbstractNetworkDataLoader {

    private static final String TAG = AbstractDataModel.class.getSimpleName();
    /** Response object */
    protected BaseResponse response;

    public AbstractDataModel(Context context, long cacheMaxAge) {
        super(context, cacheMaxAge);
    }

    /**
     * Update the url for tracking
     */
    protected String updateUrl(String url) {
        // AbstractSessionDataModel overrides this, adds its token parameter and calls this version
        // last, so the tracking parameters end up after the token.
        return UrlQueryUtils.appendTrackingParams(context, url);
    }

    public void loadData() {
        if (isNetworkAvailable(context)) {
            loadDataAsync();
        } else {
            onNoConnection();
        }
    }

    protected void onNoConnection() {
        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }

    public boolean hasStatusError() {
        try {
            final int statusCode = getStatusCode();
            // Any code outside 200 to 299 counts as an error. With no reply, getStatusCode yields
            // 0, and 0 < 200 gives true, so a model that has not loaded yet reports an error.
            if (statusCode < 200 || statusCode > 299) {
                return true;
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Null Pointer Exception while checking if status code has error");
        }
        return false;
    }

    public int getStatusCode() {
        try {
            return response.getStatus().getCode();
        } catch (NullPointerException e) {
            Log.e(TAG, "Null Pointer Exception while getting status code");
            // 0 stands for no status here, and hasStatusError treats it as an error.
            return 0;
        }
    }

    public String getStatusMessage() {
        try {
            return response.getStatus().getMessage();
        } catch (NullPointerException e) {
            Log.e(TAG, "Null Pointer Exception while getting status message");
            return "";
        }
    }

    /**
     * The reply classes of subclasses extend this one, so every parsed reply carries the Status
     * object that the getters above read.
     */
    public class BaseResponse {

        @SerializedName("Status")
        private ResponseStatus status;

        public ResponseStatus getStatus() {
            return status;
        }
    }
}
