/*
 * Fetches a Google Sheets query result by file id without caching and only writes the returned
 * text to the log.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.content.Context;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.networking.HttpJsonRequester;

import java.io.IOException;

public class SpreadSheetDataModel extends AbstractDataModel {

	private static final String TAG = SpreadSheetDataModel.class.getSimpleName();
	private static final String CONTENT_URL = "https://spreadsheets.google.com/tq?key=";

	private String mFileId;

	public SpreadSheetDataModel(Context context) {
		super(context, HttpJsonRequester.NO_CACHE);
	}

	/**
	 * Stores the id before starting the load, because loadNetworkData reads it. If the plain
	 * loadData() runs with no id set, the URL ends in "null".
	 */
	public void loadData(String fileId) {
		mFileId = fileId;
		loadData();
	}

	@Override
	protected int loadNetworkData() {
		int resultCode;
		try {
			String result = httpRequester.readOnlineStringData(CONTENT_URL
					+ mFileId);
			// The raw text is logged at error level and is neither parsed nor kept.
			Log.e(TAG, "data: " + result);
			
			resultCode = ERROR_NONE;
		} catch (RuntimeException e) {
			e.printStackTrace();
			resultCode = ERROR_JSON_SYNTAX;
		} catch (IOException e) {
			e.printStackTrace();
			resultCode = ERROR_NO_CONNECTION;
		}
		return resultCode;
	}

}
