/*
 * Builds an EYBadge from the tag id in the NFC intent and reports to the listener synchronously on
 * the calling thread.
 */
package ch.clickon.badgereader;

import android.content.Intent;

import ch.clickon.badgereader.entities.EYBadge;

/**
 * Reads an "NFC ID" badge: only the tag id is used.
 */
public class EYBadgeReader {

    public interface EYTagReadListener {
        void onReadSuccess(EYBadge eyBadge);

        void onReadingFailed(ErrorEnum errorEnum);
    }

    public enum ErrorEnum {
        NO_TAG_ID("Badge id could not be read");

        private final String message;

        ErrorEnum(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public void readTag(Intent nfcIntent, EYTagReadListener listener) {
        String tagId = NfcUtils.getTagId(nfcIntent);
        // A null tag id is the only failure case; any non-null id, even an empty one, is accepted.
        if (tagId == null) {
            listener.onReadingFailed(ErrorEnum.NO_TAG_ID);
        } else {
            listener.onReadSuccess(new EYBadge(tagId));
        }
    }
}
