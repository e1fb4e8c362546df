/*
 * Writes a visitor's details to an NFC tag as an NDEF message with a single record, in a payload
 * format chosen on each call. writeTag stores the chosen format in a field. It then either writes
 * through the tag's existing NDEF connection or formats a formatable tag with the message. Both
 * paths build the message in createNdefMessage, which reads that field to choose the record type
 * and the payload encoder. The CLICK_ON payload is a delimited text that is UTF-8 encoded, AES
 * encrypted and then GZIP compressed. The VCARD payload is vCard text built with the cardme
 * library. Failures are logged or shown as toasts, and the caller gets back only a boolean.
 */
package ch.clickon.apps.mwceasy.data;

import android.app.Activity;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.util.Log;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.data.entities.Visitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import net.sourceforge.cardme.io.VCardWriter;
import net.sourceforge.cardme.util.StringUtil;
import net.sourceforge.cardme.vcard.VCardImpl;
import net.sourceforge.cardme.vcard.errors.VCardError;
import net.sourceforge.cardme.vcard.exceptions.VCardBuildException;
import net.sourceforge.cardme.vcard.types.BeginType;
import net.sourceforge.cardme.vcard.types.EmailType;
import net.sourceforge.cardme.vcard.types.EndType;
import net.sourceforge.cardme.vcard.types.FNType;
import net.sourceforge.cardme.vcard.types.NType;
import net.sourceforge.cardme.vcard.types.NoteType;
import net.sourceforge.cardme.vcard.types.OrgType;
import net.sourceforge.cardme.vcard.types.TelType;
import net.sourceforge.cardme.vcard.types.UidType;

public class BadgeWriter {
    private static final String TAG = BadgeWriter.class.getSimpleName();
    /**
     * Selects the encoding. CLICK_ON gives a record with TNF_WELL_KNOWN, an empty type and an
     * encrypted, compressed payload. VCARD gives a MIME record of type text/vcard.
     */
    public static enum FormatEnum {
        CLICK_ON, VCARD
    };
    /**
     * Context for every toast this class shows on failure or refusal.
     */
    private final Activity activity;
    /**
     * Set by each writeTag call and read later by createNdefMessage and createPayload, so message
     * building depends on writeTag having set it first; calls sharing one instance share this
     * value.
     */
    private FormatEnum formatValue;

    public BadgeWriter(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns true only when a message reached the tag. Tags that expose NDEF are written
     * directly, and all others go to the formatting path. A FormatException from either path is
     * caught here, shown as a toast and turned into false.
     */
    public boolean writeTag(Tag tag, Visitor visitor, final boolean makeReadOnly, FormatEnum formatValue) {
        this.formatValue = formatValue;
        boolean success = false;
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                success = writeNdefTag(ndef, visitor, makeReadOnly);
            } else {
                success = formatNdefTag(tag, visitor, makeReadOnly);
            }
        } catch (FormatException e) {
            e.printStackTrace();
            Toast.makeText(activity, "FormatException", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Builds the message only after connecting and confirming the tag is writable. It then
     * compares the serialized length with getMaxSize before writing.
     */
    private boolean writeNdefTag(Ndef ndef, Visitor visitor, final boolean makeReadOnly) throws FormatException {
        boolean success = false;
        try {
            ndef.connect();
            Log.d(TAG, "Connected to NDEF");
            if (ndef.isWritable()) {
                NdefMessage message = createNdefMessage(visitor);
                int capacity = ndef.getMaxSize();
                int messageLength = message.toByteArray().length;
                // Too large a message is refused without writing: with a capacity of 137 bytes and
                // a 150-byte message, a toast shows both numbers and false is returned.
                if (ndef.getMaxSize() < message.toByteArray().length) {
                    Log.w(TAG, "Tag capacity is " + capacity
                            + " bytes, Message length is " + messageLength);
                    Toast.makeText(activity, "Tag capacity is " + capacity
                            + " bytes, Message length is " + messageLength, Toast.LENGTH_LONG).show();
                } else {
                    ndef.writeNdefMessage(message);
                    // Locking happens only after a successful write; its result is only logged and
                    // does not change the returned value.
                    if (makeReadOnly) {
                        boolean readOnlySuccess = ndef.makeReadOnly();
                        Log.e(TAG, "Set read only successfully: " + readOnlySuccess);
                    }
                    success = true;
                }
            } else {
                Log.w(TAG, "Tag is Read-Only");
                Toast.makeText(activity, "Tag is Read-Only", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Badge was removed too quickly", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } finally {
            // Closing runs on every path, including refusals and errors, and a failure to close is
            // only logged.
            try {
                ndef.close();
            } catch (IOException e) {
                Log.w(TAG, "Closing NDEF connection failed");
            }
        }
        return success;
    }

    /**
     * Used for tags without NDEF support; unlike the write path there is no capacity check before
     * formatting. When readOnly is set, formatReadOnly formats, writes and locks in one call.
     */
    private boolean formatNdefTag(Tag tag, Visitor visitor, final boolean readOnly) throws FormatException {
        boolean success=false;
        NdefFormatable format = NdefFormatable.get(tag);
        if (format == null) {
            Toast.makeText(activity, "Ndef formatable not supported", Toast.LENGTH_LONG).show();
            Log.w(TAG, "Ndef formatable not supported");
        } else {
            try {
                format.connect();
                NdefMessage message = createNdefMessage(visitor);
                if (readOnly) {
                    format.formatReadOnly(message);
                } else {
                    format.format(message);
                }
                Log.d(TAG, "Tag formatted");
                success = true;
            } catch (IOException e) {
                Toast.makeText(activity, "Tag formatting failed", Toast.LENGTH_LONG).show();
                Log.e(TAG, "Tag formatting failed");
            } finally {
                try {
                    format.close();
                } catch (IOException e) {
                    Log.w(TAG, "Closing formatable connection failed");
                }
            }
        }
        return success;
    }

    /**
     * Wraps the payload in one record with an empty id. For VCARD the record type is the US-ASCII
     * bytes of text/vcard; for CLICK_ON the type is empty under TNF_WELL_KNOWN.
     */
    private NdefMessage createNdefMessage(Visitor visitor){
        boolean isVCard = formatValue == FormatEnum.VCARD;
        NdefRecord btRecord = new NdefRecord(
                isVCard ? NdefRecord.TNF_MIME_MEDIA : NdefRecord.TNF_WELL_KNOWN,
                isVCard ? "text/vcard".getBytes(Charset.forName("US-ASCII")) : new byte[0],
                new byte[0],
                createPayload(visitor));
        return new NdefMessage(new NdefRecord[]{btRecord});
    }

    /**
     * Picks the encoder from formatValue. Any branch other than the two constants logs an error
     * and returns null.
     */
    private byte[] createPayload(Visitor visitor) {
        byte[] payload=null;
        switch (formatValue) {
            case CLICK_ON:
                payload = createClickOnPayload(visitor);
                break;
            case VCARD:
                payload = createVCardPayload(visitor);
                break;
            default:
                Log.e(TAG, "Unsupported format type");
        }
        return payload;
    }

    /**
     * Adds each vCard property only when its source value is non-null and non-empty, so absent
     * fields leave no empty lines. Returns the vCard as UTF-8 bytes, or null if building or
     * encoding fails.
     */
    private byte[] createVCardPayload(Visitor visitor) {
        VCardImpl vcard = new VCardImpl();
        vcard.setBegin(new BeginType()); // BEGIN:VCARD
        String visitorId = visitor.getVisitorId();
        if (visitorId != null && !visitorId.isEmpty()){
            vcard.setUid(new UidType(visitorId)); // UID:123456
        }
        String firstName = visitor.getFirstName();
        String lastName = visitor.getLastName();
        if (
                (firstName != null && !firstName.isEmpty()) ||
                (lastName != null && !lastName.isEmpty())
        ){
            // we use surnames, given, others, honorific prefix, honorific suffix
            NType ntype = new NType(lastName, firstName);
            // The salutation is stored as an honorific suffix and is only used when at least one
            // name part exists.
            String salutation = visitor.getSalutation();
            if (salutation != null && !salutation.isEmpty()){
                ntype.addHonorificSuffix(salutation);
            }
            vcard.setN(ntype); // N
            // Nulls become empty before joining, and trim drops the extra space: first name "Ana"
            // with a null last name gives "Ana" rather than "Ana ".
            FNType fntype = new FNType((getValidValue(firstName) + " " + getValidValue(lastName)).trim());
            vcard.setFN(fntype); // FN
        }
        String tel = visitor.getPhone();
        if (tel != null && !tel.isEmpty()){
            vcard.addTel(new TelType(tel)); // TEL
        }
        String email = visitor.getEmail();
        if (email != null && !email.isEmpty()) {
            vcard.addEmail(new EmailType(email)); // EMAIL
        }
        String company = visitor.getCompany();
        if (company != null && !company.isEmpty()) {
            vcard.setOrg(new OrgType(company)); // ORG
        }
        String note = visitor.getDescription();
        if (note != null && !note.isEmpty()) {
            vcard.addNote(new NoteType(note)); //NOTE:Employee of the month
        }
        vcard.setEnd(new EndType()); // END:VCARD

        VCardWriter writer = new VCardWriter();
        writer.setVCard(vcard);
        try {
            String output = writer.buildVCardString();
            // Errors collected on the vCard are logged even when a string was still produced.
            logWriterErrorsIfAny(writer, vcard);
            if (output != null) {
                return output.getBytes("UTF-8");
            }
        } catch (VCardBuildException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs the error count and each error's formatted text, but only when the writer reports
     * errors.
     */
    private void logWriterErrorsIfAny(VCardWriter writer, VCardImpl vcard){
        if (writer.hasErrors()) {
            List<VCardError> errorList = vcard.getErrors();
            Log.e(TAG, "Errors encountered: " + errorList.size());
            for (int i = 0; i < errorList.size(); i++) {
                VCardError vcardError = errorList.get(i);
                String fullErrorLogMsg = StringUtil.formatException(vcardError.getError());
                Log.e(TAG, fullErrorLogMsg);
            }
        }
    }

    /**
     * The steps are fixed as text, then UTF-8, then AES, then GZIP, so a reader must decompress
     * first and decrypt second. Any failure in the chain is printed and yields a null payload.
     */
    private byte[] createClickOnPayload(Visitor visitor) {
        byte[] payload=null;
        try {
            String rawData = getRawData(visitor);
            byte[] rawBytes = rawData.getBytes("UTF-8");
            byte[] encryptedBytes = encryptByteArray(rawBytes);
            payload = compress(encryptedBytes);
        } catch (IOException | IllegalBlockSizeException | InvalidKeyException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Joins nine fields in a fixed order with the separator ",/", and null fields become empty so
     * positions stay stable. For example, only id "42" and first name "Ana" give
     * "42,/,/Ana,/,/,/,/,/,/".
     */
    private String getRawData(Visitor visitor){
        StringBuilder sb = new StringBuilder();
        sb.append(getValidValue(visitor.getVisitorId())).append(",/")
                .append(getValidValue(visitor.getSalutation())).append(",/")
                .append(getValidValue(visitor.getFirstName())).append(",/")
                .append(getValidValue(visitor.getLastName())).append(",/")
                .append(getValidValue(visitor.getEmail())).append(",/")
                .append(getValidValue(visitor.getPhone())).append(",/")
                .append(getValidValue(visitor.getCompany())).append(",/")
                .append(getValidValue(visitor.getCountry())).append(",/")
                .append(getValidValue(visitor.getDescription()));
        return sb.toString();
    }

    private String getValidValue(String value){
        return value == null ? "" : value;
    }

    /**
     * gos must be closed before toByteArray, because closing writes the final compressed block and
     * the GZIP trailer; reading earlier would give truncated data.
     */
    private static byte[] compress(final byte[] bytes) throws IOException {
        final ByteArrayOutputStream os = new ByteArrayOutputStream(bytes.length);
        final GZIPOutputStream gos = new GZIPOutputStream(os);
        gos.write(bytes);
        gos.close();
        final byte[] compressed = os.toByteArray();
        os.close();
        return compressed;
    }

    /**
     * Encrypts in ECB mode with PKCS5 padding under the 16-byte key held in this method. The
     * output is the input length rounded up to the next multiple of 16, with a full extra block
     * when it is already a multiple: 20 bytes become 32, and 32 become 48.
     */
    private static byte[] encryptByteArray(byte[] rawBytes) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // 16-byte AES key
        byte[] raw = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
        final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        final SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return cipher.doFinal(rawBytes);
    }
}
