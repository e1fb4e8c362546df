/*
 * Loads bundled JSON fixtures from the app's assets and parses them into a Gson tree, which
 * several data models return from their getPredefinedJsonElement methods.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class MockedDataModel {

	private static final String TAG = MockedDataModel.class.getSimpleName();
	
	private Context context;
	
	public MockedDataModel(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns null when the asset cannot be opened or read. Malformed JSON surfaces as an
	 * unchecked Gson exception, because only IOException is caught.
	 */
	public JsonElement getJsonElement(String fileName) {
		JsonElement result = null;
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			InputStreamReader isReader = new InputStreamReader(new BufferedInputStream(is), Charset.forName("UTF-8"));
			JsonParser jp = new JsonParser();
			result = jp.parse(isReader);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including when open failed and is is still null.
			IOUtils.closeQuietly(is);
		}
		return result;
	}
	
	
}
