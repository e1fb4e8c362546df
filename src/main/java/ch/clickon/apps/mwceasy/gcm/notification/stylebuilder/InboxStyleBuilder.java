/*
 * Builds an inbox style from the payload's title, summary and line list. Each InboxLine becomes
 * one row: its label in bold, a space, then its text in normal weight.
 */
package ch.clickon.apps.mwceasy.gcm.notification.stylebuilder;

import android.graphics.Typeface;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import ch.clickon.apps.mwceasy.gcm.payload.InboxLine;
import ch.clickon.apps.mwceasy.gcm.payload.PushPayload;

import java.util.List;

public class InboxStyleBuilder implements StyleBuilder {

    @Override
    public NotificationCompat.Style getStyle(PushPayload payload) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(payload.getTitle());
        style.setSummaryText(payload.getSummary());
        addLines(payload, style);
        return style;
    }

    private void addLines(PushPayload payload, NotificationCompat.InboxStyle style) {
        List<InboxLine> lines = payload.getLines();
        // getLines must not return null here; an empty list gives a style with a title and summary
        // but no rows.
        for(InboxLine line : lines){
            style.addLine(getLineSpannable(line.getLabel(), line.getText()));
        }
    }

    private CharSequence getLineSpannable(String label, String text) {
        String stringLine = label + " " + text;
        Spannable sb = new SpannableString(stringLine);
        // Example: label Time and text 10:00 give Time 10:00, with bold over indices 0 to 4 and
        // normal over 4 to 10, so the separating space is not bold.
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.NORMAL), label.length(), stringLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
