/*
 * Builds a one-button alert whose title and message travel in the fragment arguments, set once by
 * newInstance and read in onCreateDialog. The OK click is forwarded to a listener held only in a
 * field, so it must be set on each new instance, and a recreated fragment has none.
 */
package ch.clickon.apps.mwceasy.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Shows a title and a message with one OK button. The listener is optional.
 */
public class InfoDialog extends DialogFragment {

    /**
     * Keys are prefixed with the class name so they do not mix with other keys in the same Bundle.
     */
    private static final String KEY_TITLE = "InfoDialog.KEY_TITLE";
    private static final String KEY_MESSAGE = "InfoDialog.KEY_MESSAGE";

    private InfoDialogListener listener;

    public static InfoDialog newInstance(String title, String message) {
        InfoDialog dialog = new InfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Both texts come from the arguments, so a dialog restored by the system shows the same
        // content.
        builder.setTitle(getArguments().getString(KEY_TITLE));
        builder.setMessage(getArguments().getString(KEY_MESSAGE));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a listener the OK button only closes the dialog.
                if (listener != null) {
                    listener.onPositiveButtonClicked();
                }
            }
        });
        return builder.create();
    }

    public void setInfoDialogListener(InfoDialogListener listener) {
        this.listener = listener;
    }

    public interface InfoDialogListener {
        void onPositiveButtonClicked();
    }
}
