package ch.clickon.badgereader;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

final class NfcUtils {

    private NfcUtils() {
    }

    /**
     * The tag id as upper-case hex, or null when the intent carries none.
     */
    static String getTagId(Intent intent) {
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null || id.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : id) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * The payload of the first record of the first NDEF message, or null.
     */
    static byte[] getFirstPayload(Intent intent) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null || messages.length == 0) {
            return null;
        }
        NdefMessage message = (NdefMessage) messages[0];
        if (message.getRecords().length == 0) {
            return null;
        }
        return message.getRecords()[0].getPayload();
    }

    static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
