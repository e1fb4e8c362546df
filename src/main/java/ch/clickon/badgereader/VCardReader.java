/*
 * Turns an NFC intent into a VCardBadge. readTag takes the first record's payload, parses it as a
 * vCard with cardme and maps the parsed properties onto the badge. The tag id comes from the
 * intent's EXTRA_ID. The listener gets the result: onReadSuccess with the badge, or
 * onReadingFailed with NO_NDEF_MESSAGE when there is no record, or INVALID_DATA when parsing
 * fails.
 */
package ch.clickon.badgereader;

import android.content.Intent;
import android.util.Log;

import ch.clickon.badgereader.entities.VCardBadge;

import java.io.IOException;
import java.util.List;

import net.sourceforge.cardme.engine.VCardEngine;
import net.sourceforge.cardme.vcard.VCard;
import net.sourceforge.cardme.vcard.exceptions.VCardParseException;
import net.sourceforge.cardme.vcard.types.EmailType;
import net.sourceforge.cardme.vcard.types.NType;
import net.sourceforge.cardme.vcard.types.NoteType;
import net.sourceforge.cardme.vcard.types.TelType;

/**
 * Reads a badge holding one NDEF record with a vCard text: UID, N (last; first; salutation as
 * honorific suffix), TEL, EMAIL, ORG and NOTE.
 */
public class VCardReader {
    private static final String TAG = VCardReader.class.getSimpleName();

    public interface VCardTagReadListener {
        void onReadSuccess(VCardBadge vCardBadge);

        void onReadingFailed(ErrorEnum errorEnum);
    }

    /**
     * Each error carries the text that getMessage returns to callers.
     */
    public enum ErrorEnum {
        NO_NDEF_MESSAGE("Badge contains no data"),
        INVALID_DATA("Badge contains no valid vCard");

        private final String message;

        ErrorEnum(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The listener is called on the caller's thread and nothing is returned. Missing NDEF extras,
     * an empty message array and a message without records all end in NO_NDEF_MESSAGE.
     */
    public void readTag(Intent nfcIntent, VCardTagReadListener listener) {
        byte[] payload = NfcUtils.getFirstPayload(nfcIntent);
        if (payload == null) {
            listener.onReadingFailed(ErrorEnum.NO_NDEF_MESSAGE);
            return;
        }
        VCard vcard;
        try {
            // The payload bytes are always decoded as UTF-8. A parse failure is logged and ends
            // the read with INVALID_DATA.
            vcard = new VCardEngine().parse(new String(payload, "UTF-8"));
        } catch (IOException | VCardParseException e) {
            Log.e(TAG, "Parsing vCard failed", e);
            listener.onReadingFailed(ErrorEnum.INVALID_DATA);
            return;
        }
        NType n = vcard.getN();
        EmailType email = first(vcard.getEmails());
        TelType tel = first(vcard.getTels());
        NoteType note = first(vcard.getNotes());
        // Only the first e-mail, phone and note are kept. Empty name parts become null, while
        // e-mail, phone and note pass through as cardme returns them. For ORG, the regex drops
        // each backslash before a character, so "Smith\, Jones" becomes "Smith, Jones".
        listener.onReadSuccess(new VCardBadge(
                vcard.getUid() == null ? null : vcard.getUid().getUid(),
                NfcUtils.getTagId(nfcIntent),
                n == null ? null : NfcUtils.emptyToNull(first(n.getHonorificSuffixes())),
                n == null ? null : NfcUtils.emptyToNull(n.getGivenName()),
                n == null ? null : NfcUtils.emptyToNull(n.getFamilyName()),
                email == null ? null : email.getEmail(),
                tel == null ? null : tel.getTelephone(),
                // cardme leaves the ORG escapes (\, \; \\ \:) in place
                vcard.getOrg() == null ? null : vcard.getOrg().getOrgName().replaceAll("\\\\(.)", "$1"),
                note == null ? null : note.getNote()));
    }

    /**
     * Returns null for a null or empty list, so absent multi-valued properties map to null fields.
     */
    private static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
