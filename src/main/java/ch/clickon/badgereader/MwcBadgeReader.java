/*
 * Reads seven text fields from a MIFARE Classic tag and reports a MwcBadge or an error. readTag
 * checks the tag type on the caller's thread, then a new thread connects, authenticates and reads
 * the sectors in order through readSector, and closes the tag whatever happens. The result is
 * posted back with the held activity's runOnUiThread, so the listener runs on the UI thread,
 * except for the early not-MIFARE failure, which is reported directly on the caller's thread.
 */
package ch.clickon.badgereader;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.util.Log;

import ch.clickon.badgereader.entities.MwcBadge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Reads a MIFARE Classic badge. Sectors 1 to 7 each hold one zero-padded UTF-8 field in their data
 * blocks: uid, first name, last name, email, mobile, company, country. Every sector is
 * authenticated with the default key A. The tag is read on a worker thread; the listener is called
 * on the UI thread.
 */
public class MwcBadgeReader {
    private static final String TAG = MwcBadgeReader.class.getSimpleName();
    private static final int FIRST_SECTOR = 1;
    private static final int FIELD_COUNT = 7;

    /**
     * Used only to post the result to the UI thread; the worker thread holds it until the read
     * ends.
     */
    private final Activity activity;

    public interface MwcTagReadListener {
        void onReadSuccess(MwcBadge mwcBadge);

        void onReadingFailed(ErrorEnum errorEnum);
    }

    public enum ErrorEnum {
        NOT_MIFARE_CLASSIC("Badge is not a MIFARE Classic badge"),
        SECTOR_NOT_AUTHENTICATED("Badge sector could not be authenticated"),
        READ_FAILED("Badge was removed too quickly");

        private final String message;

        ErrorEnum(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public MwcBadgeReader(Activity activity) {
        this.activity = activity;
    }

    public void readTag(Intent nfcIntent, final MwcTagReadListener listener) {
        // A missing EXTRA_TAG leaves tag null, which is reported as NOT_MIFARE_CLASSIC too.
        Tag tag = nfcIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // MifareClassic.get returns null when the tag does not support that technology.
        final MifareClassic mifare = tag == null ? null : MifareClassic.get(tag);
        if (mifare == null) {
            listener.onReadingFailed(ErrorEnum.NOT_MIFARE_CLASSIC);
            return;
        }
        // Taken from the intent before the thread starts, so the worker only talks to the tag.
        final String tagId = NfcUtils.getTagId(nfcIntent);
        // Tag I/O blocks, so each call starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String[] f = new String[FIELD_COUNT];
                ErrorEnum error = null;
                try {
                    mifare.connect();
                    // The loop stops at the first sector that fails authentication; fields already
                    // read are dropped because an error reports failure only.
                    for (int i = 0; i < FIELD_COUNT && error == null; i++) {
                        int sector = FIRST_SECTOR + i;
                        // Every sector is tried with the same default key; a sector with other
                        // keys fails here.
                        if (mifare.authenticateSectorWithKeyA(sector, MifareClassic.KEY_DEFAULT)) {
                            f[i] = readSector(mifare, sector);
                        } else {
                            error = ErrorEnum.SECTOR_NOT_AUTHENTICATED;
                        }
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Reading badge failed", e);
                    error = ErrorEnum.READ_FAILED;
                } finally {
                    try {
                        // Closing in finally releases the tag after success, failed authentication
                        // or an I/O error alike.
                        mifare.close();
                    } catch (IOException e) {
                        Log.w(TAG, "Closing badge failed", e);
                    }
                }
                // Copied into a final local because the inner Runnable cannot capture the
                // reassigned error variable.
                final ErrorEnum result = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onReadingFailed(result);
                        } else {
                            // Field 0 is the badge uid and the tag id is kept beside it; the
                            // remaining fields follow in sector order.
                            listener.onReadSuccess(new MwcBadge(f[0], tagId, f[1], f[2], f[3], f[4], f[5], f[6]));
                        }
                    }
                });
            }
        }).start();
    }

    private static String readSector(MifareClassic mifare, int sector) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // sectorToBlock gives the absolute index of the sector's first block, which readBlock
        // needs.
        int firstBlock = mifare.sectorToBlock(sector);
        // the last block of a sector is its trailer (keys and access bits)
        for (int i = 0; i < mifare.getBlockCountInSector(sector) - 1; i++) {
            // Each readBlock returns 16 bytes, so a 4-block sector yields 48 data bytes.
            data.write(mifare.readBlock(firstBlock + i));
        }
        byte[] bytes = data.toByteArray();
        int length = 0;
        // The text ends at the first zero byte; bytes 'A', 'n', 'a', 0, 0 give "Ana", and with no
        // zero byte all the data is used.
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        // Surrounding whitespace is trimmed before the value goes through NfcUtils.emptyToNull.
        return NfcUtils.emptyToNull(new String(bytes, 0, length, "UTF-8").trim());
    }
}
