/*
 * Runs one HTTP request on an AsyncTask background thread and passes the decoded body to
 * subclasses. Both execute variants build the task arguments from getTargetUrl and getPostData.
 * doInBackground sends a MultipartEntity through Apache's DefaultHttpClient and sends everything
 * else through HttpURLConnection. Subclasses turn the stream into T with readData and consume it
 * with handleResponse. mError becomes ERROR_NONE only when readData returns non-null. Listeners
 * hear onOperationStarted and onOperationFinished on the UI thread and are then dropped, so
 * callers should read getError from within onOperationFinished.
 */
package ch.clickon.apps.mwceasy.data.networking;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.UrlQueryUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class AbstractNetworkOperation<T> extends AsyncTask<Object, Void, Integer> implements NetworkOperation {

    public interface NetworkOperationListener {
        public void onOperationStarted(NetworkOperation op);
        public void onOperationFinished(NetworkOperation op);
    }

    public static final int ERROR_NONE = 0;
    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_SERVER = 2;
    public static final int ERROR_CONNECTION = 3;
    public static final int ERROR_DATA_FORMAT = 4;

    private static final String TAG = AbstractNetworkOperation.class.getSimpleName();

    /**
     * Holds no duplicates because addListener checks contains first. The list is cleared after a
     * finished run or on cancel, so each registration covers a single run.
     */
    private List<NetworkOperationListener> mListeners = new ArrayList<NetworkOperationListener>();
    /**
     * Starts as ERROR_UNKNOWN. A run that stops early, such as when URL formation fails, reports
     * ERROR_UNKNOWN rather than a specific code.
     */
    private int mError = ERROR_UNKNOWN;

    protected Activity activity;

    public AbstractNetworkOperation(Activity activity) {

        this.activity = activity;
    }

    protected String updateUrl(String contentUrl) {
        return UrlQueryUtils.appendTrackingParams(activity, contentUrl);
    }

    @Override
    public void addListener(NetworkOperationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(NetworkOperationListener listener) {
        mListeners.remove(listener);
    }

    protected abstract void handleResponse(T content);

    protected abstract T readData(InputStream content);

    protected void setError(int errorCode) {
        mError = errorCode;
    }

    @Override
    public int getError() {
        return mError;
    }

    @Override
    public void execute() {
        execute(false);
    }

    /**
     * When checkConnection is true and no network is active, only a toast is shown. The task never
     * starts, so no listener receives any callback.
     */
    public void execute(boolean checkConnection) {
        if (checkConnection) {
            boolean connectionOk = AbstractNetworkDataLoader.isNetworkAvailable(activity);

            if (connectionOk) {
                executeConnection();
            } else {
                Toast.makeText(activity, "TEMP no connection", Toast.LENGTH_LONG).show();
            }
        } else {
            executeConnection();
        }
    }

    /**
     * Passes exactly the two arguments that doInBackground requires. AsyncTask allows execute only
     * once per instance, so a second call on the same operation throws IllegalStateException.
     */
    private void executeConnection() {
        execute(getTargetUrl(), getPostData());
    }

    @Override
    public void cancelOperation() {
        // Listeners are cleared before cancel(true) so they hear nothing. A cancelled AsyncTask
        // runs onCancelled instead of onPostExecute.
        mListeners.clear();
        cancel(true);
    }

    @Override
    public boolean isEqual(NetworkOperation other) {
        boolean equal = false;
        // Two operations match only when both target URLs are non-null and equal, and the post
        // data is either null on both sides or non-null on both and equal. For example, the same
        // URL with null post data on one side and a List on the other gives false.
        if (other != null && getTargetUrl() != null && other.getTargetUrl() != null && getTargetUrl().equals(other.getTargetUrl())
                && (getPostData() == null && other.getPostData() == null || (getPostData() != null && other.getPostData() != null))) {
            if (getPostData() == null) { // and other.postData == null
                equal = true;
            } else if (getPostData().equals(other.getPostData())) {
                equal = true;
            }
        }

        return equal;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        for (NetworkOperationListener listener : mListeners) {
            listener.onOperationStarted(this);
        }
    }

    /**
     * Runs on the UI thread after doInBackground. Listeners are cleared afterwards so that a later
     * addListener does not inherit stale ones.
     */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        for (NetworkOperationListener listener : mListeners) {
            listener.onOperationFinished(this);
        }

        mListeners.clear();
    }

    @Override
    protected Integer doInBackground(Object... params) {

        // Stays 0 on every path. The outcome of a run is reported through mError and getError, not
        // through this Integer.
        Integer result = 0;
        Object urlParam = null;

        // Any argument count other than two leaves result at 0 and mError unchanged.
        if (params.length == 2) {
            urlParam = params[0];
            Object postParam = params[1];

            // Only a MultipartEntity goes to the Apache client. A String, a List of NameValuePair,
            // or null goes to HttpURLConnection.
            if (postParam instanceof MultipartEntity) {
                result = doHttpPost(urlParam, (MultipartEntity)postParam);
            } else {
                result = doUrlConnection(params);
            }
        }

        return result;
    }

    private Integer doHttpPost(Object urlParam, MultipartEntity multipartEntity) {
        Integer result = 0;

        if (urlParam == null) {
            Log.e(TAG, "URL null");

            return result;
        }

        final String targetUrl = createUrl(urlParam);

        if (targetUrl == null) {
            Log.e(TAG, "URL formation failed");
            return result;
        }

        final String updatedUrl = targetUrl.trim().replaceAll(" ", "%20").replace("|", "%7C");
        final DefaultHttpClient httpClient = new DefaultHttpClient();
        final HttpPost httpPost = new HttpPost(updatedUrl);
        httpPost.setEntity(multipartEntity);

        InputStream in = null;

        try {
            final HttpResponse response = httpClient.execute(httpPost);
            final int responseCode = response.getStatusLine().getStatusCode();
            // Only 200 counts as success. Other statuses, including 201, set ERROR_SERVER.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                in = response.getEntity().getContent();
                T content = readData(in);
                if (content != null) {
                    mError = ERROR_NONE;
                    handleResponse(content);
                }
            } else {
                mError = ERROR_SERVER;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "EXCEPTION: " + e.getMessage());
            mError = ERROR_CONNECTION;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A new DefaultHttpClient is created for each call, so its connection manager is shut
            // down here to release its connections.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

    private Integer doUrlConnection(Object[] params) {
        Integer result = 0;

        if (params.length == 2 || params.length == 3) {
            HttpURLConnection con = null;
            InputStream in = null;

            try {
                String targetUrl = createUrl(params[0]);

                if (targetUrl == null) {
                    Log.e(TAG, "URL formation failed");
                    return result;
                }

                // Only spaces are encoded on this path. Unlike the multipart path, the URL is
                // neither trimmed nor has '|' encoded.
                targetUrl = targetUrl.replaceAll(" ", "%20");

                URL url = new URL(targetUrl);
                Log.e(TAG, url.toString());

                con = (HttpURLConnection) url.openConnection();
                // The read timeout is 20 s and the connect timeout is 30 s, both given in
                // milliseconds.
                con.setReadTimeout(20 * 1000);
                con.setConnectTimeout(30 * 1000);
                // Host authentication credentials
                String auth = "YOUR_USERNAME:YOUR_PASSWORD";
                // Base64-encodes the UTF-8 bytes of the auth string with NO_WRAP so that the
                // header value contains no line break.
                con.setRequestProperty("Authorization", "basic " + Base64.encodeToString(auth.getBytes("UTF-8"), Base64.NO_WRAP));
                // Advertises gzip and deflate. The matching decoder is chosen from
                // Content-Encoding after a 200 response.
                con.setRequestProperty("Accept-Encoding", "gzip, deflate");
                con.setRequestProperty("Connection", "Keep-Alive");
                con.setDoInput(true);
                // Together with getOutputStream below, this makes HttpURLConnection send a POST
                // even when postParams is null, in which case the body is empty.
                con.setDoOutput(true);

                // A String is sent as-is and a non-empty List of NameValuePair is form-encoded.
                // Anything else yields null, so no Content-Type is set.
                String postParams = createStringParams(params[1]);
                if (postParams != null) {
                    con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }

                OutputStream out = con.getOutputStream();

                if (postParams != null) {
                    out.write(postParams.getBytes("UTF-8"));
                }

                out.close();

                // getOutputStream has already opened the connection, so this call is ignored.
                // getResponseCode then reads the status.
                con.connect();

                Log.d(TAG, "Connection response code: " + con.getResponseCode());
                Log.d(TAG, "Connection response message: " + con.getResponseMessage());

                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String contentEncoding = con.getContentEncoding();
                    // The deflate branch uses Inflater(true), which expects raw deflate data
                    // without a zlib header.
                    if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
                        in = new GZIPInputStream(con.getInputStream());
                    } else if (contentEncoding != null && contentEncoding.equalsIgnoreCase("deflate")) {
                        in = new InflaterInputStream(con.getInputStream(), new Inflater(true));
                    } else {
                        in = con.getInputStream();
                    }

                    T content = readData(in);

                    if (content != null) {
                        mError = ERROR_NONE;
                        handleResponse(content);
                    }
                } else {
                    mError = ERROR_SERVER;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "EXCEPTION: " + e.getMessage());
                mError = ERROR_CONNECTION;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (con != null) {
                    con.disconnect();
                }

            }
        }

        return result;
    }

    private String createUrl(Object param) {
        String url = null;
        if (param instanceof String) {
            url = (String) param;
            if (!url.startsWith("http")) {
                EventsApp app = (EventsApp) activity.getApplicationContext();
                HttpHost httpHost = app.getHttpHost();
                url = httpHost.toURI() + url;
            }
        } else {
            Log.e(TAG, "Url param is not an instance of String object");
        }

        return url;
    }

    private String createStringParams(Object param) {
        String postParams = null;
        if (param != null) {
            if (param instanceof String) {
                postParams = (String)param;
            } else if (param instanceof List) {
                List values = (List)param;
                for (int i = 0; i < values.size(); i++) {
                    Log.e(TAG, "Post param [" + i + "]: " + values.get(i).toString());
                }

                // An empty list, or one whose first element is not a NameValuePair, yields null
                // and therefore an empty request body.
                if (values.size() > 0 && values.get(0) instanceof NameValuePair) {
                    postParams = convertValuePairsToString(values);
                }
            }
        }

        return postParams;
    }

    /**
     * Counts UTF-8 bytes rather than chars, so "é" gives 2. Null gives 0.
     */
    private int getPostParamsLength(String postParams) {
        if (postParams != null) {
            try {
                return postParams.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Joins URL-encoded name=value pairs with '&'. URLEncoder turns a space into '+', so the pairs
     * ("q","a b") and ("n","1") become "q=a+b&n=1".
     */
    private String convertValuePairsToString(List<NameValuePair> params) {
        boolean first = true;
        StringBuilder result = new StringBuilder();
        for (NameValuePair pair : params)
        {
            if (first)
                first = false;
            else
                result.append("&");

            try {
                result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return result.toString();
    }

    private HttpEntity createMultipartHttpEntity(Object postParam) {

        return null;
    }

    /**
     * Returns 0 for a null entity. Otherwise it returns the entity's own length, which HttpEntity
     * reports as negative when the length is unknown.
     */
    private long getHttpEntityLength(HttpEntity httpEntity) {
        return httpEntity != null ? httpEntity.getContentLength() : 0;
    }
}
