/*
 * Builds a generic confirmation dialog whose title, message and button labels come from
 * newInstance arguments, so they are read back in onCreate. Only the positive button reports back,
 * through IOnConfirmListener. A null title or message, or a button id of -1, leaves that part out
 * of the dialog. The negative button has no handler, so it just closes the dialog.
 */
package ch.clickon.apps.mwceasy.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;

public class ConfirmDialog extends DialogFragment {

    private static final String KEY_TITLE = "ConfirmDialog.KEY_TITLE";
    private static final String KEY_MESSAGE = "ConfirmDialog.KEY_MESSAGE";
    private static final String KEY_POSITIVE = "ConfirmDialog.KEY_POSITIVE";
    private static final String KEY_NEGATIVE = "ConfirmDialog.KEY_NEGATIVE";
    private static final String TAG = ConfirmDialog.class.getSimpleName();

    private IOnConfirmListener listener;
    private String title;
    private String message;
    private int positiveResId;
    private int negativeResId;


    /**
     * Logs when no listener is set but still dismisses, so the dialog never stays open after
     * confirming.
     */
    private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                listener.onConfirmed();
            } else {
                Log.e(TAG, "On confirm listener not set");
            }
            dismiss();
        }
    };


    /**
     * Pass -1 for a button id to omit that button; for example, newInstance(null, "Delete?",
     * R.string.ok, -1) gives a message with a single confirming button and no title.
     */
    public static ConfirmDialog newInstance(String title, String message, int positiveResId, int negativeResId) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_MESSAGE, message);
        bundle.putInt(KEY_POSITIVE, positiveResId);
        bundle.putInt(KEY_NEGATIVE, negativeResId);
        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        title = bundle.getString(KEY_TITLE);
        message = bundle.getString(KEY_MESSAGE);
        // The default -1 matches the sentinel tested in onCreateDialog, so a missing key also
        // hides the button.
        positiveResId = bundle.getInt(KEY_POSITIVE, -1);
        negativeResId = bundle.getInt(KEY_NEGATIVE, -1);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if(title != null){
            builder.setTitle(title);
        }
        if(message!= null){
            builder.setMessage(message);
        }
        if(positiveResId != -1){
            builder.setPositiveButton(positiveResId, positiveListener);
        }
        if(negativeResId != -1){
            // With a null listener the negative button only closes the dialog.
            builder.setNegativeButton(negativeResId, null);
        }


        return builder.create();
    }

    /**
     * The listener is a plain field and not part of the arguments, so it has to be set on each
     * instance.
     */
    public void setOnConfirmListener(IOnConfirmListener listener) {
        this.listener = listener;
    }

    public interface IOnConfirmListener {
        void onConfirmed();
    }

}
