/*
 * Fetches JSON or plain text from an HTTP server and can cache each response body in a file under
 * the app cache directory, named by the MD5 hex of the requested URL. doHttpRequest compares the
 * age of that file with the cache time given to the constructor and either parses the file or goes
 * to the network. readOnlineData resolves relative paths against the app host, then sends a
 * multipart POST through the Apache client when a multipart entity is set, and otherwise a GET or
 * form POST through HttpURLConnection. Post parameters, credentials and the multipart entity are
 * instance state, so they must be set before the request that should use them. With caching on, a
 * fresh response is written to its cache file first and then parsed back from that file.
 */
package ch.clickon.apps.mwceasy.data.networking;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.utils.Utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpJsonRequester {

	private static final String TAG = HttpJsonRequester.class.getSimpleName();
	
	private static final int BUFFER_SIZE = 4096; // the write buffer size
	/**
	 * Passing this as the cache time turns caching off and leaves mCacheDir null.
	 */
	public static final long NO_CACHE = -1;

	private final Context context;

	/**
	 * Maximum cache age in milliseconds, because it is compared with differences of
	 * System.currentTimeMillis(). It is also part of the directory path, so a cache time of 60000
	 * uses cache/http/60000/ and requesters with different cache times never share files.
	 */
	private final long CACHE_TIME;
	private final File mCacheDir;

	private final JsonParser mJsonParser = new JsonParser();
	
	/**
	 * Request state read by the next call: non-empty postParams turn a connection request into a
	 * form POST, and credentials replace the default Authorization header.
	 */
	private ArrayList<NameValuePair> postParams;
	private LoginCredentials credentials;
	/**
	 * When non-null, readOnlineData sends a multipart POST instead, and its response is never
	 * cached.
	 */
	private MultipartEntity multipartEntity;
	
	
	/**
	 * An existing cache directory is purged of expired files each time a caching requester is
	 * built.
	 */
	public HttpJsonRequester (Context c, long cacheTime){
		this.context = c;
		this.CACHE_TIME = cacheTime;
		if (CACHE_TIME != NO_CACHE) {
			this.mCacheDir = new File(context.getCacheDir() + "/http/" + CACHE_TIME + "/");
			if (!mCacheDir.exists()) {
				mCacheDir.mkdirs();
			} else {
				cleanUpCache();
			}
		} else {
			this.mCacheDir = null;
		}
	}
	
	/**
	 * Needs caching to be enabled, since mCacheDir is null with NO_CACHE. With a cache time of
	 * 60000, a file written 90000 ms ago gives delta 90000 > 60000 and is deleted.
	 */
	public void cleanUpCache() {
		File[] files = mCacheDir.listFiles();
		// listFiles returns null if the directory is missing or cannot be read.
		if (files != null) {
			for (File f : files) {
				long delta = System.currentTimeMillis() - f.lastModified();
				if (delta > CACHE_TIME) {
					f.delete();
				}
			}
		}
	}
	
	/**
	 * Returns null when the network request fails, because the online readers catch their
	 * IOExceptions.
	 */
	public JsonElement doHttpRequest(String targetURL) throws IOException, JsonParseException {

		JsonElement result = null;
		if(CACHE_TIME!=NO_CACHE) {
			// The key is the URL as passed in, before host resolution, which is also the key
			// doUrlConnection writes under.
			String localFileName = encodeToMD5(targetURL);
			if(needToUpdate(localFileName)) {
				result = readOnlineData(targetURL);
			} else {
				result = readCachedData(targetURL);
			}
		} else {
			result = readOnlineData(targetURL);
		}

		return result;
	}
	
	/**
	 * Parses the cached file for the URL as UTF-8 and closes it afterwards.
	 */
	public JsonElement readCachedData(String targetURL) throws IOException, JsonParseException {

		InputStream is = null;
		JsonElement result = null;
		try {
			String localFileName = encodeToMD5(targetURL);
			is = readLocalFile(localFileName);

			InputStreamReader isReader = new InputStreamReader(new BufferedInputStream(is), "UTF-8");
			result = mJsonParser.parse(isReader);
		} finally {
			if (is != null) {
				is.close();
			}
		}

		return result;
	}	
	
	/**
	 * Overwrites any existing file (append is false) and copies the stream until read returns -1.
	 * The directory is recreated if it was removed in the meantime. The caller closes content.
	 */
	public void writeToFile(String fileName, InputStream content) throws IOException {

		OutputStream dest = null;
		try {
			if (!mCacheDir.exists()) {
				mCacheDir.mkdirs();
			}
			dest = new FileOutputStream(mCacheDir + "/" + fileName, false);
			byte[] buffer = new byte[BUFFER_SIZE];
			int bytesActuallyRead = 0;

			while (bytesActuallyRead != -1) {
				bytesActuallyRead = content.read(buffer);
				if (bytesActuallyRead != -1) {
					dest.write(buffer, 0, bytesActuallyRead); // write
				}
			}

		} finally {
			if (dest != null) {
				dest.flush();
				dest.close();
			}
		}
	}


	/**
	 * Returns null instead of throwing if the file cannot be opened.
	 */
	public InputStream readLocalFile(String fileName) {

		InputStream is = null;
		try {
			is = new FileInputStream(mCacheDir + "/" + fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * 
	 * Loads the given url (relative urls are resolved against the app host) and parses the response as JSON
	 * 
	 * @param targetURL
	 * @return the parsed response, or null when the request failed
	 * @throws IOException 
	 * @throws JsonParseException 
	 */
	public JsonElement readOnlineData(String targetURL) throws IOException, JsonParseException {

		// A relative path is appended to the app host URI, so a path such as "/events" becomes the
		// host URI followed by "/events".
		String url;
		if (!Utils.isUrl(targetURL)) {
			EventsApp app =  ((EventsApp)context.getApplicationContext());
			HttpHost host = app.getHttpHost();
			url = host.toURI() + targetURL;
		} else {
			url = targetURL;
		}

		// remove eventually spaces in url
		url = url.replaceAll(" ", "%20");		

		Log.e(TAG, "final url: " + url);
		
		JsonElement result;
		// A multipart entity takes precedence over post parameters. The unresolved targetURL is
		// passed on as the cache key so it matches the lookup in doHttpRequest.
		if(multipartEntity != null) {
			result = doHttpPost(url);
		} else {
			result = doUrlConnection(url, targetURL);
		}
		return result;
	}
	
	/**
	 * Uses a new client for each call and shuts it down afterwards. A non-200 status or an
	 * IOException gives null.
	 */
	private JsonElement doHttpPost(String url) throws IOException {
		JsonElement result = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		InputStream is = null;
		try {
			httpPost.setEntity(multipartEntity);
			HttpResponse resp = client.execute(httpPost);
			
			int responseCode = resp.getStatusLine().getStatusCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				
				is = resp.getEntity().getContent();
				InputStreamReader isReader = new InputStreamReader(new BufferedInputStream(is), Charset.forName("UTF-8"));
				JsonElement root = mJsonParser.parse(isReader);
				Log.d(TAG, "JsonElement root: " + root.toString());
				result = root;
			} else {
				Log.e(TAG, "Bad server connection response: " + resp.getStatusLine().getReasonPhrase() + ", Code: " + resp.getStatusLine().getStatusCode());
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			Log.e(TAG, "EXCEPTION: " + ex.getMessage());
		} finally {
			// The nested finally shuts the client down even if closing the stream throws.
			try {
				if (is != null) {
					is.close();
				}
			} finally {
				client.getConnectionManager().shutdown();
			}
		}
		
		return result;
	}
	
	private JsonElement doUrlConnection(String url, String cacheKeyUrl) throws IOException {
		JsonElement result = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		try {
			URL u = new URL(url);

			conn = (HttpURLConnection) u.openConnection();
			conn.setReadTimeout(20000 /* milliseconds */);
			conn.setConnectTimeout(30000 /* milliseconds */);
			
			// Compressed responses are unwrapped after the status check below.
			conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			conn.setRequestProperty("Connection", "Keep-Alive");
			
			conn.setDoInput(true);

			// Explicit credentials produce a Basic header. Otherwise a fixed default pair is sent.
			if (credentials != null) {
				String basicAuth = "Basic " + Base64.encodeToString((credentials.getUsername() + ":" + credentials.getPassword()).getBytes("UTF-8"), Base64.NO_WRAP);
				conn.setRequestProperty ("Authorization", basicAuth);
			} else {
				conn.setRequestProperty ("Authorization", "basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes("UTF-8"), Base64.NO_WRAP));
			}
			
			// The form body must be written before connect() and getResponseCode() send the
			// request.
			if (postParams != null && postParams.size() > 0) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(getPostQuery(postParams));
				writer.flush();
				writer.close();
				os.close();
			} else {
				conn.setRequestMethod("GET");
			}

			// Starts the query
			conn.connect();
			int response = conn.getResponseCode();

			if (response == HttpURLConnection.HTTP_OK) {
				String encoding = conn.getContentEncoding();
				// For deflate, Inflater(true) reads raw deflate data with no zlib header.
				if(encoding != null && encoding.equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(conn.getInputStream());
				} else if (encoding != null && encoding.equalsIgnoreCase("deflate")) {
					is = new InflaterInputStream(conn.getInputStream(), new Inflater(true));
				} else {
					is = conn.getInputStream();
				}
				// writeToFile uses up the network stream, so the body is read again from the file.
				// The file's modification time then becomes the timestamp needToUpdate checks.
				if(CACHE_TIME!=NO_CACHE) {
					// write to file, then read in
					String localFileName = encodeToMD5(cacheKeyUrl);
					writeToFile(localFileName, is);
					is.close();
					is = readLocalFile(localFileName);
				}

				// parse the stream
				InputStreamReader isReader = new InputStreamReader(new BufferedInputStream(is), Charset.forName("UTF-8"));
				JsonElement root = mJsonParser.parse(isReader);
				Log.d(TAG, "JsonElement root: " + root.toString());

				result = root;
			} else {
				Log.e(TAG, "Bad server connection response: " + conn.getResponseMessage() + ", Code: " + response);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				is.close();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}	
	
	/**
	 * Works like doUrlConnection but returns the body as text and has no multipart path. It writes
	 * to the cache without reading from it first, and its IOExceptions reach the caller.
	 */
	public String readOnlineStringData(String targetURL) throws IOException, JsonParseException {
		String result = null;
		InputStream is = null;
		HttpURLConnection conn = null;
		try {
			String url;
			if (!Utils.isUrl(targetURL)) {
				EventsApp app =  ((EventsApp)context.getApplicationContext());
				HttpHost host = app.getHttpHost();
				url = host.toURI() + targetURL;
			} else {
				url = targetURL;
			}

			// remove eventually spaces in url
			url = url.replaceAll(" ", "%20");		
			
			URL u = new URL(url);
			Log.e(TAG, "final url: " + url);

			conn = (HttpURLConnection) u.openConnection();
			conn.setReadTimeout(20000 /* milliseconds */);
			conn.setConnectTimeout(30000 /* milliseconds */);

			// The default Authorization header is set first and replaced below when credentials
			// are present.
			conn.setRequestProperty ("Authorization", "basic " + Base64.encodeToString("API_USER:API_PASSWORD".getBytes("UTF-8"), Base64.NO_WRAP));
			conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setDoInput(true);
			
			if (credentials != null) {
				String basicAuth = "Basic " + Base64.encodeToString((credentials.getUsername() + ":" + credentials.getPassword()).getBytes("UTF-8"), Base64.NO_WRAP);
				conn.setRequestProperty ("Authorization", basicAuth);
			}

			if (postParams != null && postParams.size() > 0) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(getPostQuery(postParams));
				writer.flush();
				writer.close();
			} else {
				conn.setRequestMethod("GET");
			}

			// Starts the query
			conn.connect();
			int response = conn.getResponseCode();

			if (response == HttpURLConnection.HTTP_OK) {
				String encoding = conn.getContentEncoding();
				if(encoding != null && encoding.equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(conn.getInputStream());
				} else if (encoding != null && encoding.equalsIgnoreCase("deflate")) {
					is = new InflaterInputStream(conn.getInputStream(), new Inflater(true));
				} else {
					is = conn.getInputStream();
				}

				if(CACHE_TIME!=NO_CACHE) {
					// write to file, then read in
					String localFileName = encodeToMD5(targetURL);
					writeToFile(localFileName, is);
					is.close();
					is = readLocalFile(localFileName);
				}
				result = IOUtils.toString(is);
				Log.d(TAG, "String response: " + result);
			} else {
				Log.e(TAG, "Bad server connection response: " + conn.getResponseMessage() + ", Code: " + response);
			}
		} finally {
			if (is != null) {
				is.close();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}	
	
	/**
	 * Builds a form-encoded body, for example [("a","1"),("b","x y")] gives "a=1&b=x+y", because
	 * URLEncoder turns spaces into '+'. An empty list gives "".
	 */
	private String getPostQuery(List<NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (NameValuePair pair : params) {
			if (first) {
				first = false;
			} else {
				result.append("&");	
			}
			result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
	    	result.append("=");
	    	result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
	    
	    return result.toString();
	}
	
	/**
	 * @param postParams the postParams to set
	 */
	public void setPostParams(ArrayList<NameValuePair> postParams) {
		this.postParams = postParams;
	}
	
	protected void setCredentials(String username, String password) {
		this.credentials = new LoginCredentials(username, password);
	}
	
	protected void setMultipartEntity(MultipartEntity multipartEntity) {
		this.multipartEntity = multipartEntity;
	}
	
	/**
	 * Gives the MD5 of the UTF-8 bytes as lowercase hex. BigInteger drops leading zeros, so names
	 * can be shorter than 32 characters but are the same for equal input. Returns null if MD5 or
	 * UTF-8 is unavailable.
	 */
	private static String encodeToMD5(String s) {

		String result = null;
		try {
			MessageDigest m;
			m = MessageDigest.getInstance("MD5");
			byte[] bytes = s.getBytes("UTF-8");
			m.update(bytes, 0, bytes.length);
			result = new BigInteger(1, m.digest()).toString(16);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * True when the file is missing or is at least CACHE_TIME old. With 60000, an age of 59999
	 * reads the cache and an age of 60000 refetches. cleanUpCache uses >, so that exact file is
	 * refetched but not deleted.
	 */
	private boolean needToUpdate(String fileName) {
		boolean result = true;
		File f = new File(mCacheDir, fileName);
		if (f.exists()) {
			long timestamp = f.lastModified();
			long currenttime = System.currentTimeMillis();
			long delta = currenttime - timestamp;
			if (delta < CACHE_TIME) {
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Holds the username and password for the Basic header; they cannot change after construction.
	 */
	private class LoginCredentials {
		
		private String username,
					   password;
		
		private LoginCredentials(String username, String password) {
			this.username = username;
			this.password = password;
		}
		
		public String getUsername() {
			return username;
		}
		
		public String getPassword() {
			return password;
		}
		
	}
}
