/*
 * Shows a two-button alert built from a visitor title passed in the fragment arguments.
 * newInstance stores the title, onCreateDialog formats it into the message, and the positive
 * button calls the listener set through setOnBadgeVisitorCheckedInListener. The listener lives
 * only in a field and not in the arguments, so a fragment recreated by the system starts with no
 * listener and its positive button just closes the dialog.
 */
package ch.clickon.apps.mwceasy.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import ch.clickon.apps.mwceasy.R;

/**
 * Tells that a visitor has already checked in and offers to open that visitor.
 */
public class BadgeVisitorCheckedInDialog extends DialogFragment {

    /**
     * Bundle key for the title; the class-name prefix keeps it apart from other dialogs' argument
     * keys.
     */
    private static final String KEY_VISITOR_TITLE = "BadgeVisitorCheckedInDialog.KEY_VISITOR_TITLE";

    private OnBadgeVisitorCheckedInListener listener;

    public static BadgeVisitorCheckedInDialog newInstance(String visitorTitle) {
        BadgeVisitorCheckedInDialog dialog = new BadgeVisitorCheckedInDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VISITOR_TITLE, visitorTitle);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.checked_in_dialog_title);
        // The title is read back from the arguments rather than a field, so it is still there
        // after the fragment is recreated.
        builder.setMessage(getString(R.string.checked_in_dialog_message,
                getArguments().getString(KEY_VISITOR_TITLE)));
        builder.setPositiveButton(R.string.checked_in_dialog_view_visitor, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is optional and may be null after recreation, so the click only
                // forwards when one is set.
                if (listener != null) {
                    listener.onViewVisitorClicked();
                }
            }
        });
        // A null click listener makes OK just dismiss the dialog.
        builder.setNegativeButton(android.R.string.ok, null);
        return builder.create();
    }

    public void setOnBadgeVisitorCheckedInListener(OnBadgeVisitorCheckedInListener listener) {
        this.listener = listener;
    }

    public interface OnBadgeVisitorCheckedInListener {
        void onViewVisitorClicked();
    }
}
