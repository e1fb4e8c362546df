/*
 * Builds a CSV export of visitors on a background thread and hands the text to a listener on the
 * main thread. doInBackground writes a fixed header line, then one line per visitor whose UI type
 * is 0, with null text fields written as empty. If no listener is set by the time the task
 * finishes, an error is logged and the text is not delivered.
 */
package ch.clickon.apps.mwceasy.data.tasks;

import android.os.AsyncTask;
import android.util.Log;

import ch.clickon.apps.mwceasy.data.entities.Visitor;

import java.util.ArrayList;

public class CsvGenerateTask extends AsyncTask<Void, Void, String> {
    private static final String TAG = CsvGenerateTask.class.getSimpleName();

    private ArrayList<Visitor> visitors;
    private CsvGenerateListener listener;

    public CsvGenerateTask(ArrayList<Visitor> visitors) {
        this.visitors = visitors;
    }

    public void setCsvGenerateListener(CsvGenerateListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return createCsvContent(visitors);
    }

    private String createCsvContent(ArrayList<Visitor> visitors) {
        StringBuilder csvBuilder = new StringBuilder();
        addHeaderLine(csvBuilder);

        // Only visitors with UI type 0 become rows; all others are left out of the export.
        for (Visitor visitor : visitors) {
            if (visitor.getUiType() == 0) {
                addVisitorLine(csvBuilder, visitor);
            }
        }

        return csvBuilder.toString();
    }

    /**
     * Fifteen column names, in the same order as the fields written by addVisitorLine.
     */
    private void addHeaderLine(StringBuilder sb) {
        sb.append("Email Address,First Name,Last Name,Phone,Description,")
                .append("Salutation,Company,Country,Visitor id,Event id,")
                .append("NFC id,VIP,Arrived,Plus_invited,Plus_arrived\n");
    }

    private void addVisitorLine(StringBuilder sb, Visitor visitor) {
        // Only description and company are wrapped in quotes, with inner quotes doubled as CSV
        // requires, so Say "hi" becomes "Say ""hi"""; the other text fields are written as they
        // are. Booleans and counts go in through string concatenation, for example true or 3.
        String visitorLine = getVisitorField(visitor.getEmail()) +
                "," + getVisitorField(visitor.getFirstName()) +
                "," + getVisitorField(visitor.getLastName()) +
                "," + getVisitorField(visitor.getPhone()) +
                ",\"" + getVisitorField(visitor.getDescription()).replace("\"", "\"\"") + "\"," +
                getVisitorField(visitor.getSalutation()) +
                ",\"" + getVisitorField(visitor.getCompany()).replace("\"", "\"\"") + "\"," +
                getVisitorField(visitor.getCountry()) +
                "," + getVisitorField(visitor.getVisitorId()) +
                "," + getVisitorField(visitor.getEventId()) +
                "," + getVisitorField(visitor.getNfcTagId()) +
                "," + visitor.isVip() +
                "," + visitor.hasArrived() +
                "," + visitor.getPlusInvited() +
                "," + visitor.getPlusArrived() +
                "\n";

        sb.append(visitorLine);
    }

    /**
     * Turns null into an empty string so a missing field leaves an empty column rather than the
     * text null.
     */
    private String getVisitorField(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (listener != null) {
            listener.onCsvGenerated(s);
        } else {
            Log.e(TAG, "CsvGenerateListener not set");
        }
    }

    public interface CsvGenerateListener {
        void onCsvGenerated(String body);
    }
}
