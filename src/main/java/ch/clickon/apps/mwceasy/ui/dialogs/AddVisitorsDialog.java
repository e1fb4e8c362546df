/*
 * Offers two ways to add visitors: CSV import on the positive button and manual entry on the
 * neutral button. The choice is reported through OnImportVisitorOptionsListener, which the caller
 * sets after newInstance. Because the listener lives only in a field, it must be set again on
 * every new instance. A click with no listener only logs an error and still closes the dialog.
 */
package ch.clickon.apps.mwceasy.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import ch.clickon.apps.mwceasy.R;

public class AddVisitorsDialog extends DialogFragment {

    private static final String TAG = AddVisitorsDialog.class.getSimpleName();

    private OnImportVisitorOptionsListener listener;

    /**
     * Both button handlers share one pattern: notify the listener if set, otherwise log, then
     * dismiss in either case.
     */
    private DialogInterface.OnClickListener csvOptionListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onCsvImport();
            } else {
                Log.e(TAG, "On Import Visitor Options Listener listener not set");
            }
            dismiss();
        }
    };

    private DialogInterface.OnClickListener manualOptionListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onManualImport();
            } else {
                Log.e(TAG, "On Import Visitor Options Listener listener not set");
            }
            dismiss();
        }
    };

    public static AddVisitorsDialog newInstance() {
        return new AddVisitorsDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // There is no negative button, so apart from the two choices the dialog can only be left
        // by cancelling it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.add_visitor_dialog_text);

        builder.setPositiveButton(R.string.add_visitor_dialog_csv_button, csvOptionListener);
        builder.setNeutralButton(R.string.add_visitor_dialog_manually_button, manualOptionListener);

        return builder.create();
    }

    /**
     * Call this before the user can click; a listener set later is not seen by a click that
     * already happened.
     */
    public void setOnImportVisitorOptionsListener(OnImportVisitorOptionsListener listener) {
        this.listener = listener;
    }

    public interface OnImportVisitorOptionsListener {
        void onCsvImport();
        void onManualImport();
    }

}
