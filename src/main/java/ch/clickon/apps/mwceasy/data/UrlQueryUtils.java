/*
 * Appends a session token or tracking parameters to a URL, using appendQuery to add the "?" or "&"
 * separator first.
 */
package ch.clickon.apps.mwceasy.data;

import android.content.Context;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.utils.TrackingUtils;

public class UrlQueryUtils {

	public static String appendSessionParams(Context context, String contentUrl) {
		return appendQuery(contentUrl) + "token=" + new AppUserSettings(context).getSessionId();
	}

	public static String appendTrackingParams(Context context, String contentUrl) {
		return appendQuery(contentUrl) + TrackingUtils.getExtraTrackingParams(context);
	}

	private static String appendQuery(String contentUrl) {
		// For example, "x" becomes "x?", and "x?a=1" becomes "x?a=1&".
		if (!contentUrl.contains("?")) {
			contentUrl += "?";
		} else {
			if (!contentUrl.endsWith("&")) contentUrl += "&";
		}
		return contentUrl;
	}

}
