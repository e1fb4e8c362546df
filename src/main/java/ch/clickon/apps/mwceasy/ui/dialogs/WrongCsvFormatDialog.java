/*
 * Tells the user that a CSV file had the wrong format. The OK button only closes the dialog, and
 * the neutral send-to-support button calls onUploadFile on the listener. The listener is set
 * through setOnWrongCsvFormatOptionsListener; without it, the button logs an error and still
 * closes the dialog.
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

public class WrongCsvFormatDialog extends DialogFragment {

    private static final String TAG = WrongCsvFormatDialog.class.getSimpleName();

    private OnWrongCsvFormatOptionsListener listener;

    /**
     * Dismisses in both branches, so the dialog closes whether or not a listener handled the
     * click.
     */
    private DialogInterface.OnClickListener mUploadFileListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onUploadFile();
            } else {
                Log.e(TAG, "On Wrong CSV format options listener not set");
            }
            dismiss();
        }
    };

    public static WrongCsvFormatDialog newInstance() {
        return new WrongCsvFormatDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.wrong_csv_format_title);
        builder.setMessage(R.string.wrong_csv_format_text);

        // A null listener makes OK only close the dialog.
        builder.setPositiveButton(R.string.ok, null);
        builder.setNeutralButton(R.string.wrong_csv_format_send_to_support_button, mUploadFileListener);

        return builder.create();
    }

    /**
     * The listener is not stored in the arguments, so it has to be set on each new instance before
     * the neutral button is clicked.
     */
    public void setOnWrongCsvFormatOptionsListener(OnWrongCsvFormatOptionsListener listener) {
        this.listener = listener;
    }

    public interface OnWrongCsvFormatOptionsListener {
        void onUploadFile();
    }

}
