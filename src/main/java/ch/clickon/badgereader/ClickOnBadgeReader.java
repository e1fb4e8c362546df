/*
 * Turns an NFC intent into a ClickOnBadge: the first NDEF payload is GZIP-decompressed, then
 * AES-decrypted, then split into nine text fields. The listener is called synchronously on the
 * calling thread with exactly one outcome: a missing payload, a decoding error or a wrong field
 * count each report a failure, otherwise one badge is built from the fields and the tag id.
 */
package ch.clickon.badgereader;

import android.content.Intent;
import android.util.Log;

import ch.clickon.badgereader.entities.ClickOnBadge;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the app's own badge format: one NDEF record whose payload is the GZIP of the AES/ECB
 * encrypted UTF-8 text "id,/salutation,/first,/last,/email,/phone,/company,/country,/description".
 * The NDEF message comes with the NFC intent, so reading needs no tag I/O.
 */
public class ClickOnBadgeReader {
    private static final String TAG = ClickOnBadgeReader.class.getSimpleName();
    /**
     * A two-character separator, so a lone comma or slash inside a field does not split it.
     */
    private static final String SEPARATOR = ",/";
    /**
     * Used as the split limit: at most nine parts, so separators inside the last field, the
     * description, stay in it.
     */
    private static final int FIELD_COUNT = 9;
    // same 16-byte AES key as the writer
    private static final byte[] KEY = new byte[16];

    public interface ClickOnTagReadListener {
        void onReadSuccess(ClickOnBadge clickOnBadge);

        void onReadingFailed(ErrorEnum errorEnum);
    }

    public enum ErrorEnum {
        NO_NDEF_MESSAGE("Badge contains no data"),
        INVALID_DATA("Badge data could not be read");

        private final String message;

        ErrorEnum(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public void readTag(Intent nfcIntent, ClickOnTagReadListener listener) {
        byte[] payload = NfcUtils.getFirstPayload(nfcIntent);
        if (payload == null) {
            listener.onReadingFailed(ErrorEnum.NO_NDEF_MESSAGE);
            return;
        }
        String[] f;
        try {
            // Decompression comes first because the payload holds the compressed form of the
            // encrypted bytes; any failure in the three steps lands in the catch below.
            f = new String(decrypt(decompress(payload)), "UTF-8").split(SEPARATOR, FIELD_COUNT);
        } catch (IOException | GeneralSecurityException e) {
            Log.e(TAG, "Decoding badge failed", e);
            listener.onReadingFailed(ErrorEnum.INVALID_DATA);
            return;
        }
        // A text with only seven separators gives eight parts and is rejected; the split limit
        // rules out more than nine.
        if (f.length != FIELD_COUNT) {
            listener.onReadingFailed(ErrorEnum.INVALID_DATA);
            return;
        }
        for (int i = 0; i < f.length; i++) {
            f[i] = NfcUtils.emptyToNull(f[i]);
        }
        // The first text field is the badge's id, and the NFC tag id is stored beside it as a
        // separate value.
        listener.onReadSuccess(new ClickOnBadge(f[0], NfcUtils.getTagId(nfcIntent), f[1], f[2], f[3],
                f[4], f[5], f[6], f[7], f[8]));
    }

    private static byte[] decompress(byte[] bytes) throws IOException {
        GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Copies the decompressed stream in 256-byte chunks until end of stream; the output grows
        // as needed.
        byte[] buffer = new byte[256];
        int count;
        try {
            while ((count = gis.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
        } finally {
            gis.close();
        }
        return os.toByteArray();
    }

    private static byte[] decrypt(byte[] encryptedBytes) throws GeneralSecurityException {
        // With PKCS5 padding the input must be a whole number of 16-byte blocks with valid
        // padding, otherwise doFinal throws and readTag reports INVALID_DATA.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(encryptedBytes);
    }
}
