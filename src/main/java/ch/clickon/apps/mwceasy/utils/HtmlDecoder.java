package ch.clickon.apps.mwceasy.utils;

import android.support.annotation.NonNull;

/**
 * Turns HTML into plain text; implementations must not be passed null.
 */
public interface HtmlDecoder {

	/**
	 * Decodes HTML
	 * 
	 * @param html HTML to decode
	 * @return clean text without markup
	 */
	public String decodeHtml(@NonNull String html);
}
