package ch.clickon.apps.mwceasy.data.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * This class provides base implementation for data loaders supporting network access capabilities.
 */
public abstract class AbstractNetworkDataLoader {

    private static final String TAG = AbstractNetworkDataLoader.class.getSimpleName();

    public static final int STATUS_CODE_SUCCESS = 200;
    public static final int STATUS_CODE_SUCCESS_EXTENDED = 201;
    public static final int STATUS_CODE_MOVED_PERMANENTLY = 301;
    public static final int STATUS_CODE_SESSION_EXPIRED = 401;
    public static final int STATUS_CODE_INTERNAL_SERVER_ERROR = 500;

    /**
     * These result codes go to onLoadFinished. Values 2 and 5 are not defined.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_CONNECTION = 1;
    public static final int ERROR_JSON_SYNTAX = 3;
    public static final int ERROR_RESPONSE_ERROR = 4;
    public static final int ERROR_SESSION_EXPIRED = 6;
    public static final int ERROR_PARAMS_NOT_SET = 7;
    public static final int ERROR_NO_ITEMS = 8;

    /**
     * Defines callbacks for data loading states.
     */
    public static interface DataLoadListener {

        /**
         * Begin of the data loading and parsing.
         */
        void onLoadStarted();

        /**
         * Result of the data loading and parsing.
         *
         * @param result load and parsing result code, one of {@link #ERROR_NO_CONNECTION},
         *               {@link #ERROR_NO_ITEMS}, {@link #ERROR_JSON_SYNTAX},
         *               {@link #ERROR_RESPONSE_ERROR}, {@link #ERROR_SESSION_EXPIRED},
         *               {@link #ERROR_NONE}.
         */
        void onLoadFinished(int result);
    }

    protected final Context context;
    protected final HttpJsonRequester httpRequester;
    protected Gson gson;
    protected volatile boolean isSyncing = false;
    protected boolean isLoaded = false;
    protected DataLoadListener listener;
    protected Handler handler;

    /**
     * Base constructor for classes extending
     *
     * @param context application context for accessing system resources and be able to lay or maintain context dependent information
     * @param cacheAge cache time
     */
    public AbstractNetworkDataLoader(Context context, long cacheAge) {
        this.context = context;
        gson = new Gson();
        httpRequester = new HttpJsonRequester(context, cacheAge);
        listener = null;
    }

    /**
     * Setter for the post request parameters.
     *
     * @param postParams key-value parameters for post request.
     */
    protected void setPostParams(ArrayList<NameValuePair> postParams) {
        httpRequester.setPostParams(postParams);
    }

    protected void setMultipartEntity(MultipartEntity multipart) {
        httpRequester.setMultipartEntity(multipart);
    }

    /**
     * Setter for the user name and password values which are to be used for HTTP-authentication.
     *
     * @param username user name for HTTP-authentication.
     * @param password password for HTTP-authentication.
     */
    protected void setCredentials(String username, String password) {
        httpRequester.setCredentials(username, password);
    }

    /**
     * If loading operation is in progress.
     *
     * @return value indicating loading operation execution in progress
     */
    public boolean isSyncing() {
        return isSyncing;
    }

    /**
     * If a loading operation has completed.
     *
     * @return value indicating that a loading operation has completed, regardless of its result.
     */
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Setter for {@link DataLoadListener} which will receive callbacks after loading operation
     * completion.
     *
     * @param listener callback listener {@link DataLoadListener} for loading operation
     */
    public void setDataLoadListener(DataLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Initiates data load in separated thread to avoid blocking caller thread
     * while data from network is being retrieved.
     */
    protected void loadDataAsync() {

        forceUpdate();
    }

    /**
     * Initiates data reloading procedure and fires callback listener on start-load
     * and finish-load(after data processed). Created thread will be terminated
     * after loading process completion.
     */
    protected void forceUpdate() {

        // A call made while a load is still running is ignored, and the listener gets no second
        // onLoadStarted.
        if (!isSyncing) {

            isSyncing = true;

            // The Handler is created lazily on the calling thread, so onLoadFinished is delivered
            // on that thread's looper. The first forceUpdate must run on a thread with a Looper,
            // or the Handler constructor throws.
            if (handler == null) {
                handler = new Handler();
            }

            if (listener != null) {
                listener.onLoadStarted();
            } else {
                Log.w(TAG, "Data load listener not set");
            }

            // loadNetworkData and handleSyncResult run on this new thread, not on the caller's.
            Thread asyncDataLoader = new Thread() {

                @Override
                public void run() {
                    // The returned code reaches onLoadFinished unchanged.
                    int error = loadNetworkData();

                    handleSyncResult(error);
                }
            };

            asyncDataLoader.start();
        }
    }

    /**
     * This method defines data loading logic. AbstractNetworkDataLoader runs this method
     * in a background thread and expects it to return the result code of loading operation.
     *
     * @return any code, but for user understanding returns one of {@link #ERROR_NO_CONNECTION},
     * {@link #ERROR_NO_ITEMS}, {@link #ERROR_JSON_SYNTAX},
     * {@link #ERROR_RESPONSE_ERROR}, {@link #ERROR_SESSION_EXPIRED},
     * {@link #ERROR_NONE}.
     */
    protected abstract int loadNetworkData();

    /**
     * This method is invoked from background thread and is responsible for sending
     * loading status.
     *
     * @param error the code of loading operation.
     */
    protected void handleSyncResult(final int error) {
        // isLoaded becomes true after any finished load, including failed ones, and is never reset
        // here.
        isLoaded = true;

        if (handler != null) {
            // The listener field is read when the posted Runnable runs, so a listener set or
            // cleared before then is the one called.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoadFinished(error);
                    }
                    handler.removeCallbacks(this);
                }
            });
        }

        // isSyncing is cleared on the worker right after posting, without waiting for the
        // listener, so a forceUpdate made from onLoadFinished starts a new load.
        isSyncing = false;
    }

    /**
     * Checks whether the internet connection is available.
     *
     * @param context application or activity context.
     * @return <code>true</code> if connectivity manager is available and network connection is
     * active; otherwise <code>false</code>.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as unavailable. The query needs the ACCESS_NETWORK_STATE
        // permission.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
