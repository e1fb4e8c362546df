/*
 * Shows a message passed to newInstance under a support title, with an OK button that only closes
 * the dialog and a neutral button that calls SendToSupportListener if one is set. The message
 * travels in the fragment arguments and is read in onCreate. The listener is a plain field set
 * after creation.
 */
package ch.clickon.apps.mwceasy.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import ch.clickon.apps.mwceasy.R;

public class MissingFieldsDialog extends DialogFragment {

    /**
     * The key text matches ConfirmDialog's, but it only has to be unique within this fragment's
     * own argument bundle.
     */
    private static final String KEY_MESSAGE = "ConfirmDialog.KEY_MESSAGE";

    private SendToSupportListener listener;
    private String message;

    public static MissingFieldsDialog newInstance(String message){
        MissingFieldsDialog dialog = new MissingFieldsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        message = bundle.getString(KEY_MESSAGE);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.support);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        // AlertDialog closes itself after a button click, so no explicit dismiss is needed. With
        // no listener the button silently only closes the dialog.
        builder.setNeutralButton(R.string.wrong_csv_format_send_to_support_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(listener != null){
                    listener.onSendToSupportClicked();
                }
            }
        });
        return builder.create();
    }

    public void setSendToSupportListener(SendToSupportListener listener) {
        this.listener = listener;
    }

    public interface SendToSupportListener {
        void onSendToSupportClicked();
    }

}
