/*
 * Turns a CSV list of guests into Visitor objects. parse reads the stream line by line. Lines go
 * to readHeaderLine until one names a first name, a last name and an email column; that line fixes
 * the delimiter and the column indexes. Every later line goes through getTokens and createVisitor.
 * Rows missing a first or last name are counted as skipped instead of built, and the result is
 * reported once through CsvParseListener. The repository is used only to build each visitor's
 * title.
 */
package ch.clickon.apps.mwceasy.data;

import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;
import ch.clickon.apps.mwceasy.utils.RandomStringGenerator;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CsvParser {

    private static final String TAG = CsvParser.class.getSimpleName();

    /**
     * Chosen when the header has more commas than semicolons, or the same number.
     */
    private static final char DEFAULT_DELIMITER = ',';
    /**
     * Most lines tested as a header. The line after the fiftieth non-header line sets
     * mStopParsing, so a file whose header sits further down is reported through onNoHeaderFound.
     */
    private static final int HEADER_LINES_QUOTA = 50;
    /**
     * The indexes are static, so they are shared by every parser instance. initColumnIndexes resets
     * them all before assigning the columns it matches. A value of -1 means the column is absent,
     * and getTokenValueByIndex turns that into "".
     */
    private static class CsvColumnIndexes {
        public static int iEmail = -1;
        public static int iFirstName = -1;
        public static int iLastName = -1;
        public static int iPhone = -1;
        public static int iMobile = -1;
        public static int iDescription = -1;
        public static int iCompany = -1;
        public static int iCountry = -1;
        public static int iVip = -1;
        public static int iSalutation = -1;
        public static int iPlusArrived = -1;
        public static int iPlusInvited = -1;
        public static int iArrived = -1;

    }

    private final VisitorsRepository mVisitorsRepo;
    /**
     * Collects each accepted row in file order; this same list object is handed to onCsvParsed.
     */
    private ArrayList<Visitor> mCsvVisitors;
    /**
     * Set once by resolveDelimiter from the header line, then used by getTokens for every data
     * row.
     */
    private char mDelimiter = DEFAULT_DELIMITER;
    private int mHeaderQuotaConsumed = 0;
    /**
     * Switches readLine from header detection to data rows; once true it is never cleared on this
     * instance.
     */
    private boolean mHasHeader = false; //false by default
    private boolean mStopParsing = false;
    /**
     * Counts rows dropped by createVisitor for an empty first or last name, and is passed to
     * onCsvParsed.
     */
    private int skippedCount = 0;

    public CsvParser(VisitorsRepository visitorsRepository) {
        mVisitorsRepo = visitorsRepository;
        mCsvVisitors = new ArrayList<>();
    }

    /**
     * An unknown charset name or a read error is printed, and then neither listener method is
     * called. No instance field is reset here, so a second call on the same parser starts with the
     * header, visitors, quota and skip count left by the first.
     */
    public void parse(ByteArrayInputStream bais, String encoding, CsvParseListener listener) {
        try {
            // Returns to the stream's mark, which is the start unless mark was called, so a stream
            // that was already read is read again from there.
            bais.reset();
            BufferedReader reader = new BufferedReader(new InputStreamReader(bais, encoding));
            String line;
            // An empty line ends reading, so rows after a blank line are never imported.
            while ((line = reader.readLine()) != null && !line.isEmpty() && !mStopParsing) {
                readLine(line);
            }

            // A header with no data rows still reports onCsvParsed, with an empty list; without a
            // header the stream itself is handed back.
            if(mHasHeader) {
                listener.onCsvParsed(mCsvVisitors, skippedCount);
            } else {
                listener.onNoHeaderFound(bais);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readLine(String line) {
        if(mHasHeader) {
            readVisitorLine(line);
        } else {
            readHeaderLine(line);
        }
    }

    /**
     * Each call uses one unit of the quota, whether or not the line is a header. The header is cut
     * with String.split, which ignores quotes, unlike getTokens for data rows. A quoted header
     * cell containing the delimiter therefore shifts the indexes of later columns.
     */
    private void readHeaderLine(String line) {
        if(mHeaderQuotaConsumed < HEADER_LINES_QUOTA) {
            mHeaderQuotaConsumed++;
            boolean isValidHeader = isValidCsvHeader(line);
            if(isValidHeader) {
                mHasHeader = true;
                mDelimiter = resolveDelimiter(line);
                String[] tokens = line.split(String.valueOf(mDelimiter));
                initColumnIndexes(tokens);
            }
        } else {
            // Reached on the 51st line without a header; that line itself is not examined.
            mStopParsing = true;
        }

    }

    /**
     * A row rejected by createVisitor comes back null and is left out; it has already been counted
     * in skippedCount.
     */
    private void readVisitorLine(String line) {
        String[] tokens = getTokens(line, mDelimiter);
        Visitor visitor = createVisitor(tokens);
        if(visitor != null) {
            mCsvVisitors.add(visitor);
        }
    }

    /**
     * Matches by substring, ignoring case and quotes, anywhere in the line. initColumnIndexes is
     * stricter and compares whole cells. A cell such as " First Name" with a leading space passes
     * here but leaves iFirstName at -1, and then every row is skipped for an empty first name.
     */
    private boolean isValidCsvHeader(String line) {
        String lowerLine = removeDoubleQuotes(line).toLowerCase();
        boolean containsFirstName = lowerLine.contains(CsvColumnNames.FIRST_NAME.toLowerCase());
        boolean containsLastName = lowerLine.contains(CsvColumnNames.LAST_NAME.toLowerCase());
        boolean containsEmail = lowerLine.contains(CsvColumnNames.EMAIL.toLowerCase())
                || lowerLine.contains(CsvColumnNames.E_DASH_MAIL.toLowerCase())
                || lowerLine.contains(CsvColumnNames.EMAIL_ADDRESS.toLowerCase());
        return containsEmail && containsFirstName && containsLastName;
    }

    private String removeDoubleQuotes(String text) {
        return text.replace("\"", "");
    }

    /**
     * Compares how many pieces the line splits into on each character, and a tie keeps the comma.
     * For "First Name;Last Name;Email" the counts are 1 and 3, so ';' wins. String.split drops
     * trailing empty pieces, so trailing delimiters are not counted.
     */
    private char resolveDelimiter(String line) {
        char delimiter = DEFAULT_DELIMITER;
        String[] commaTokens = line.split(",");
        String[] semicolonTokens = line.split(";");

        if (commaTokens.length > semicolonTokens.length){
            delimiter = DEFAULT_DELIMITER;
        } else if(semicolonTokens.length > commaTokens.length) {
            delimiter = ';';
        }

        return delimiter;
    }

    /**
     * Every double quote toggles a quoted stretch. Inside it the delimiter is kept as text, and
     * the quote characters are dropped. So "Doe, Jane",x gives Doe, Jane and x, and ab"c,d"e gives
     * the single token abc,de. A doubled quote closes and reopens the stretch and adds no
     * character.
     */
    private String[] getTokens(String line, char delimiter) {
        ArrayList<String> tokens = new ArrayList<>();
        boolean startQuoteFound = false;
        String value = "";
        char c;
        for (int i = 0; i < line.length(); i++) {
            c = line.charAt(i);
            if (startQuoteFound) {
                if (c == '\"')
                    startQuoteFound = false;
                else
                    value += c;
            } else {
                if (c == '\"')
                    startQuoteFound = true;
                else if (c == delimiter) {
                    tokens.add(value);
                    value = "";
                } else {
                    value += c;
                    // The last value is added here only when the line ends on plain text. A line
                    // ending in the delimiter gets no empty trailing token, which
                    // getTokenValueByIndex reads as "" anyway.
                    if (i == line.length() - 1)
                        tokens.add(value);
                }
            }
        }
        // A line ending with a quoted value still has its last token pending
        if (!line.isEmpty() && line.charAt(line.length() - 1) == '\"')
            tokens.add(value);

        return arrayListToStringArray(tokens);
    }

    private String[] arrayListToStringArray(ArrayList<String> arrayList) {
        String[] strings = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            strings[i] = arrayList.get(i);
        }
        return strings;
    }

    /**
     * Returns null for a row whose first or last name is empty. Such a row adds one to
     * skippedCount even when both are missing, though both warnings are logged. Email is not
     * required per row, even though the header must name it.
     */
    private Visitor createVisitor(String[] tokens) {
        boolean importSkipped = false;
        Visitor visitor = null;

        String firstName = getTokenValueByIndex(tokens, CsvColumnIndexes.iFirstName);
        if(firstName == null || firstName.isEmpty()) {
            importSkipped = true;
            Log.w(TAG, "First name of visitor being imported is empty");
        }

        String lastName = getTokenValueByIndex(tokens, CsvColumnIndexes.iLastName);
        if(lastName == null || lastName.isEmpty()) {
            importSkipped = true;
            Log.w(TAG, "Last name of visitor being imported is empty");
        }

        if(importSkipped) {
            skippedCount++;
        } else {
            visitor = new Visitor();
            // A new 10-character numeric id for each row; nothing here checks it against existing
            // visitors.
            String visitorId = RandomStringGenerator.generateRandomString(10, RandomStringGenerator.Mode.NUMERIC);
            visitor.setVisitorId(visitorId);

            visitor.setEmail(getTokenValueByIndex(tokens, CsvColumnIndexes.iEmail));
            visitor.setFirstName(firstName);
            visitor.setLastName(lastName);
            String title = mVisitorsRepo.constructTitle(firstName, lastName);
            visitor.setTitle(title);
            visitor.setDescription(getTokenValueByIndex(tokens, CsvColumnIndexes.iDescription));
            visitor.setCompany(getTokenValueByIndex(tokens, CsvColumnIndexes.iCompany));
            visitor.setCountry(getTokenValueByIndex(tokens, CsvColumnIndexes.iCountry));
            visitor.setSalutation(getTokenValueByIndex(tokens, CsvColumnIndexes.iSalutation));
            // Only the exact lowercase text true sets VIP; TRUE, yes or 1 give false.
            visitor.setVip(getTokenValueByIndex(tokens, CsvColumnIndexes.iVip).equals("true"));

            // When the plus-invited column is absent the value is "", which parseInt rejects, as
            // it does " 2". The exception is only printed, and the visitor is still added without
            // a plus-invited value.
            try {
                visitor.setPlusInvited(Integer.parseInt(getTokenValueByIndex(tokens, CsvColumnIndexes.iPlusInvited)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String phone = getTokenValueByIndex(tokens, CsvColumnIndexes.iPhone);
            String mobile = getTokenValueByIndex(tokens, CsvColumnIndexes.iMobile);

            if(phone != null && !phone.isEmpty()) {
                visitor.setPhone(phone);
            } else if(mobile != null && !mobile.isEmpty()) {
                visitor.setPhone(mobile);
            }
            visitor.setDbStatus(1);
        }



        return visitor;
    }

    /**
     * Handles both the -1 marker and rows shorter than the header, so ragged lines never throw.
     */
    private String getTokenValueByIndex(String[] tokens, int index) {
        return index != -1 && tokens.length > index ? removeDoubleQuotes(tokens[index]) : "";
    }


    /**
     * Compares each whole header cell, lowercased and without quotes but not trimmed, with the
     * known names, and several spellings map to one field. If two cells map to the same field the
     * later wins: Email in cell 2 and E-mail in cell 5 give iEmail 5.
     */
    private void initColumnIndexes(String[] header) {
        CsvColumnIndexes.iEmail = CsvColumnIndexes.iFirstName = CsvColumnIndexes.iLastName = CsvColumnIndexes.iPhone
                = CsvColumnIndexes.iMobile = CsvColumnIndexes.iDescription = CsvColumnIndexes.iCompany
                = CsvColumnIndexes.iCountry = CsvColumnIndexes.iVip = CsvColumnIndexes.iSalutation
                = CsvColumnIndexes.iPlusArrived = CsvColumnIndexes.iPlusInvited = CsvColumnIndexes.iArrived = -1;
        for(int i = 0; i < header.length; i++) {
            String token = removeDoubleQuotes(header[i]).toLowerCase();
            if(token.equals(CsvColumnNames.EMAIL.toLowerCase())) {
                CsvColumnIndexes.iEmail = i;
            } else if(token.equals(CsvColumnNames.E_DASH_MAIL.toLowerCase())) {
                CsvColumnIndexes.iEmail = i;
            } else if(token.equals(CsvColumnNames.EMAIL_ADDRESS.toLowerCase())) {
                CsvColumnIndexes.iEmail = i;
            } else if(token.equals(CsvColumnNames.FIRST_NAME.toLowerCase())) {
                CsvColumnIndexes.iFirstName = i;
            } else if(token.equals(CsvColumnNames.LAST_NAME.toLowerCase())) {
                CsvColumnIndexes.iLastName = i;
            } else if(token.equals(CsvColumnNames.PHONE.toLowerCase())) {
                CsvColumnIndexes.iPhone = i;
            } else if(token.equals(CsvColumnNames.MOBILE.toLowerCase())) {
                CsvColumnIndexes.iMobile = i;
            } else if(token.equals(CsvColumnNames.DESCRIPTION.toLowerCase())) {
                CsvColumnIndexes.iDescription = i;
            } else if(token.equals(CsvColumnNames.COMPANY.toLowerCase())) {
                CsvColumnIndexes.iCompany = i;
            } else if(token.equals(CsvColumnNames.COUNTRY.toLowerCase())) {
                CsvColumnIndexes.iCountry = i;
            } else if(token.equals(CsvColumnNames.VIP.toLowerCase())) {
                CsvColumnIndexes.iVip = i;
            } else if(token.equals(CsvColumnNames.SALUTATION.toLowerCase())) {
                CsvColumnIndexes.iSalutation = i;
            } else if(token.equals(CsvColumnNames.PLUS_ARRIVED.toLowerCase())) {
                CsvColumnIndexes.iPlusArrived = i;
            } else if(token.equals(CsvColumnNames.PLUS_ARRIVED_UNDERSCORED.toLowerCase())) {
                CsvColumnIndexes.iPlusArrived = i;
            } else if(token.equals(CsvColumnNames.PLUS_INVITED.toLowerCase())) {
                CsvColumnIndexes.iPlusInvited = i;
            } else if(token.equals(CsvColumnNames.PLUS_INVITED_UNDERSCORED.toLowerCase())) {
                CsvColumnIndexes.iPlusInvited = i;
            } else if(token.equals(CsvColumnNames.ARRIVED.toLowerCase())) {
                CsvColumnIndexes.iArrived = i;
            }
        }
    }

    public interface CsvParseListener {
        void onCsvParsed(ArrayList<Visitor> csvVisitors, int skippedCount);
        /**
         * Receives the stream read to its end; parse calls reset before reading it again.
         */
        void onNoHeaderFound(ByteArrayInputStream bais);
    }

    /**
     * Names are compared ignoring case. Event id, Visitor id and NFC id are not matched by
     * initColumnIndexes, so such columns are ignored by this parser.
     */
    public class CsvColumnNames {
        public static final String EVENT_ID = "Event id";
        public static final String VISITOR_ID = "Visitor id";
        public static final String EMAIL = "Email";
        public static final String E_DASH_MAIL = "E-mail";
        public static final String EMAIL_ADDRESS = "Email Address";
        public static final String FIRST_NAME = "First Name";
        public static final String LAST_NAME = "Last Name";
        public static final String NFC_ID = "NFC id";
        /** Phone has priority over mobile phone. The mobile number is used only if there's no phone number. **/
        public static final String PHONE = "Phone";
        public static final String MOBILE = "Mobile";

        public static final String DESCRIPTION = "Description";
        public static final String COMPANY = "Company";
        public static final String COUNTRY = "Country";
        public static final String VIP = "VIP";
        public static final String SALUTATION = "Salutation";
        public static final String PLUS_ARRIVED = "Plus arrived";
        public static final String PLUS_ARRIVED_UNDERSCORED = "Plus_arrived";
        public static final String PLUS_INVITED = "Plus invited";
        public static final String PLUS_INVITED_UNDERSCORED = "Plus_invited";
        public static final String ARRIVED = "Arrived";
    }

}
