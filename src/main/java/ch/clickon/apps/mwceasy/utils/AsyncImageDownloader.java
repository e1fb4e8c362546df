/*
 * Downloads images over HTTP on AsyncTasks and caches their raw bytes in a directory under the
 * app's cache, one file per URL, named by the URL's MD5 hex digest. loadImage serves a cached file
 * synchronously through the listener. Otherwise it starts one DownloadTask per URL, and later
 * requests for the same URL join that task's listener list instead of starting another.
 * mRunningTasks maps each URL to its in-flight task; a task removes itself when it posts its
 * result, and cancelAllDownloads cancels and forgets all of them.
 */
package ch.clickon.apps.mwceasy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.commons.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AsyncImageDownloader {

	private static final String TAG = AsyncImageDownloader.class.getSimpleName();
	private static final int CACHE_TIME_OUT = 24 * 60 * 30 * 1000; // half day
	private static final int MAX_IMAGE_SIZE = 2 * 1024 * 1024; // 2 MB
	private final File mOutputDirectory;
	private final HashMap<String, DownloadTask> mRunningTasks;

	public AsyncImageDownloader(Context cnt, String outputDir) {
		mRunningTasks = new HashMap<String, DownloadTask>();
		// A null or empty outputDir keeps files directly in the cache directory.
		String path = cnt.getCacheDir() + "/";
		if (outputDir != null && outputDir.length() != 0) {
			path += outputDir + "/";
		}
		mOutputDirectory = new File(path);
		if (!mOutputDirectory.exists()) {
			mOutputDirectory.mkdirs();
		}
	}

	public void loadImage(String imgUrl, ImageLoaderListener listener) {
		if (imgUrl != null && imgUrl.length() > 0) {
			// Spaces are escaped before hashing, so "a b.png" and "a%20b.png" share one cache file
			// and one running task.
			imgUrl = imgUrl.replaceAll(" ", "%20");
			String fName = encodeToMD5(imgUrl);
			File file = new File(mOutputDirectory, fName);
			if (file.exists()) {
				if (listener != null) {
					// A cache hit calls both callbacks before loadImage returns, each with
					// fromCache true.
					listener.onImageLoadStarted(imgUrl, true);
					Bitmap bmp = BitmapFactory.decodeFile(mOutputDirectory + "/" + fName);
					listener.onImageLoadFinished(bmp, imgUrl, true);
				}
			} else {
				DownloadTask task = mRunningTasks.get(imgUrl);
				if (task == null) {
					task = new DownloadTask(mOutputDirectory, imgUrl);
					mRunningTasks.put(imgUrl, task);
					if (listener != null) {
						task.addImageLoaderListener(listener);
					}
					// The listener is added before execute so that onPreExecute reports the start
					// to it.
					task.execute();
				} else {
					if (listener != null) {
						// A task that has already started will not call onImageLoadStarted again,
						// so the listener is tagged with the URL here, which lets its finished
						// callback match.
						listener.setImageUrl(imgUrl);
						task.addImageLoaderListener(listener);
					}
				}
			}
		}
	}

	public void cancelAllDownloads() {
		Set<String> set = mRunningTasks.keySet();
		Iterator<String> it = set.iterator();
		while (it.hasNext()) {
			String key = it.next();
			DownloadTask task = mRunningTasks.get(key);
			// Cancelling interrupts a running download; AsyncTask then skips onPostExecute, so
			// listeners of cancelled tasks get no finished or error callback.
			task.cancel(true);
		}
		mRunningTasks.clear();
	}

	public static interface ImageLoaderListener {

		public String getImageUrl();

		public void onImageLoadStarted(String url, boolean fromCache);

		public void onImageLoadFinished(Bitmap bitmap, String url, boolean fromCache);

		public void onImageLoadError(String url, boolean fromCache);

		public void setImageUrl(String url);

	}

	public class DownloadTask extends AsyncTask<Void, Void, Bitmap> {

		/**
		 * Allows one retry after an IOException, so at most two attempts; the counter lives on the
		 * task and survives the recursive call.
		 */
		private static final int MAX_RETRIES = 1;
		private final File mOutputDirectory;
		private final String mUrl;
		private List<AsyncImageDownloader.ImageLoaderListener> mListeners;
		private int retryCount = 0;

		public DownloadTask(File outputDirectory, String url) {
			mOutputDirectory = outputDirectory;
			mUrl = url;
			mListeners = new ArrayList<AsyncImageDownloader.ImageLoaderListener>();
		}

		public void addImageLoaderListener(
				AsyncImageDownloader.ImageLoaderListener listener) {
			mListeners.add(listener);
		}

		@Override
		protected void onPreExecute() {
			Iterator<ImageLoaderListener> it = mListeners.iterator();
			while (it.hasNext()) {
				ImageLoaderListener listener = it.next();
				listener.onImageLoadStarted(mUrl, false);
			}
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			return isCancelled() ? null : downloadBitmap(mUrl);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Removing the entry first means a later loadImage for this URL either finds the
			// cached file or starts a new task.
			mRunningTasks.remove(mUrl);
			if (bitmap != null) {
				Iterator<ImageLoaderListener> it = mListeners.iterator();
				while (it.hasNext()) {
					ImageLoaderListener listener = it.next();
					listener.onImageLoadFinished(bitmap, mUrl, false);
				}
				Log.d(TAG, "image downloaded " + mUrl);
			} else {
				Iterator<ImageLoaderListener> it = mListeners.iterator();
				while (it.hasNext()) {
					ImageLoaderListener listener = it.next();
					listener.onImageLoadError(mUrl, false);
				}
				Log.d(TAG, "failed to downloaded image " + mUrl);
			}
		}

		@Override
		protected void onCancelled() {
		}

		private Bitmap downloadBitmap(String src) {
			// cancellation is checked between each step of the download
			Bitmap bmImg = null;
			if (!isCancelled()) {
				HttpURLConnection conn = null;
				try {
					URL url = new URL(src);
					if (!isCancelled()) {
						conn = (HttpURLConnection) url.openConnection();
						if (!isCancelled()) {
							conn.setReadTimeout(10000 /* milliseconds */);
							conn.setConnectTimeout(15000 /* milliseconds */);
							conn.setRequestMethod("GET");
							conn.setDoInput(true);
							if (!isCancelled()) {
								conn.connect();
								if (!isCancelled()) {
									int responseCode = conn.getResponseCode();
									if (responseCode == HttpURLConnection.HTTP_OK) {
										if (!isCancelled()) {
											String lengthString = conn.getHeaderField("Content-Length");
											// Images must announce their size and stay under 2 MB;
											// a missing header makes parseInt throw, which lands
											// in the NumberFormatException branch and yields null
											// without a retry.
											if (Integer.parseInt(lengthString)
													< MAX_IMAGE_SIZE) {
												if (!isCancelled()) {
													InputStream is = null;
													try {
														is = new BufferedInputStream(
																conn.getInputStream());
														byte[] array = streamToBytes(is);
														// The raw bytes are cached only once they decode, and
														// any earlier file for this URL is overwritten.
														bmImg = BitmapFactory.decodeByteArray(
																array, 0, array.length);
														if (bmImg != null) {
															saveImage(array);
														}
													} finally {
														if (is != null) {
															is.close();
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					retryCount++;
					if (retryCount <= MAX_RETRIES) {
						Log.i(TAG, "retrying to download img");
						if (conn != null) {
							conn.disconnect();
						}
						// The retry replaces bmImg; if it fails too, retryCount exceeds
						// MAX_RETRIES and null comes back.
						bmImg = downloadBitmap(src);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
			return bmImg;
		}

		public void saveImage(byte[] dataArray) throws IOException {
			if (!mOutputDirectory.exists()) {
				mOutputDirectory.mkdirs();
			}
			String fileName = encodeToMD5(mUrl);
			File tmp = new File(mOutputDirectory, fileName + ".tmp");
			// Written in full and closed before it takes the final name.
			FileUtils.writeByteArrayToFile(tmp, dataArray);
			// If the rename fails, the temporary file is removed, leaving no partial file under
			// the final name.
			if (!tmp.renameTo(new File(mOutputDirectory, fileName))) {
				tmp.delete();
			}
		}

		private byte[] streamToBytes(InputStream is) throws IOException {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			int nRead;
			// Reads in 16 KB chunks until end of stream, holding the whole body in memory.
			byte[] data = new byte[16384];
			while ((nRead = is.read(data, 0, data.length)) != -1) {
				buffer.write(data, 0, nRead);
			}
			buffer.flush();
			return buffer.toByteArray();
		}
	}

	private static String encodeToMD5(String stringToEncrypt) {
		String retVal = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			byte[] bytes = stringToEncrypt.getBytes("UTF-8");
			messageDigest.update(bytes, 0, bytes.length);
			// Signum 1 makes the digest a positive number, printed in base 16 to form the file
			// name; null is returned when MD5 or UTF-8 is unavailable.
			retVal = new BigInteger(1, messageDigest.digest()).toString(16);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return retVal;
	}
}
