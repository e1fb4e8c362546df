/*
 * Strips HTML markup via Html.fromHtml, returning the parsed text without its styling spans.
 */
package ch.clickon.apps.mwceasy.utils;

import android.support.annotation.NonNull;
import android.text.Html;

public class HtmlDecoderImpl implements HtmlDecoder {

	@Override
	public String decodeHtml(@NonNull String html) {
		return Html.fromHtml(html).toString();
	}

}
