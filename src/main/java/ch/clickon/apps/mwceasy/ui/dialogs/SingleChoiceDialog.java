/*
 * Shows a titled radio list of strings with one item preselected. With hasPositiveButton, a tap
 * only records the choice and OK passes the recorded index to the positive listener. Without it,
 * each tap goes straight to the positive listener. Cancel always uses the negative listener.
 * Options, title, start position and mode travel in the arguments, while both listeners are set
 * with setters after newInstance.
 */
package ch.clickon.apps.mwceasy.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import ch.clickon.apps.mwceasy.R;

public class SingleChoiceDialog extends DialogFragment {

    private static final String KEY_POSITIVE_BUTTON = "KEY_POSITIVE_BUTTON";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_POSITION = "KEY_POSITION";
    private static final String KEY_OPTIONS = "KEY_OPTIONS";

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private int selectedPosition;
    private boolean hasPositiveButton;
    private int titleResId;
    private int initPosition;
    private CharSequence [] displays;

    /**
     * initPosition is an index into options; AlertDialog treats -1 as no item checked.
     */
    public static SingleChoiceDialog newInstance(int titleResId, String [] options, int initPosition, boolean hasPositiveButton) {
        SingleChoiceDialog dialog = new SingleChoiceDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_POSITIVE_BUTTON, hasPositiveButton);
        args.putInt(KEY_TITLE, titleResId);
        args.putInt(KEY_POSITION, initPosition);
        args.putStringArray(KEY_OPTIONS, options);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        titleResId = args.getInt(KEY_TITLE);
        hasPositiveButton = args.getBoolean(KEY_POSITIVE_BUTTON);
        initPosition = args.getInt(KEY_POSITION, 0);
        // Starting from initPosition lets OK return the preselected index without any tap; for
        // example, initPosition 2 gives the positive listener 2.
        selectedPosition = initPosition;
        displays = args.getStringArray(KEY_OPTIONS);
    }

    public void setPositiveListener(DialogInterface.OnClickListener listener){
        this.positiveListener = listener;
    }

    public void setNegativeListener(DialogInterface.OnClickListener listener){
        this.negativeListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(titleResId);
        if(hasPositiveButton) {
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The usual button id in which is replaced by the chosen index, so
                    // positiveListener must read which as a list position.
                    positiveListener.onClick(dialog, selectedPosition);
                }
            });
            builder.setSingleChoiceItems(displays, initPosition, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectedPosition = which;
                }
            });
        } else {
            // In this mode the listener receives the tapped index directly, and tapping an item
            // does not close the dialog, so the listener has to dismiss it if needed.
            builder.setSingleChoiceItems(displays, initPosition, positiveListener);
        }
        // A null negativeListener makes Cancel only close the dialog.
        builder.setNegativeButton(R.string.cancel, negativeListener);
        return builder.create();
    }
}
