/*
 * Shows a two-row list, import from drive or add one by one, with an icon left of each label.
 * Tapping a row calls the matching listener method. The row order in initAdapter fixes the
 * positions that the click handler switches on, so the two must change together. The listener is
 * set with setOnImportTypeSelectedListener and must be in place before a row is tapped.
 */
package ch.clickon.apps.mwceasy.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.R;

public class ImportTypesDialog extends DialogFragment {

    private OnImportTypeSelectedListener listener;

    public static ImportTypesDialog newInstance(){
        return new ImportTypesDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setAdapter(initAdapter(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // item is the adapter position: 0 is the drive row and 1 the one-by-one row,
                // following the array order in initAdapter; any other position calls nothing.
                switch (item){
                    case 0: listener.onImportFromDrive(); break;
                    case 1: listener.onAddOneByOne(); break;
                }
                // List taps in an AlertDialog do not close the dialog unless it is dismissed here.
                getDialog().dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Holds one row: a drawable resource and its already-resolved label.
     */
    private class ImportType {
        @DrawableRes final int drawable;
        @NonNull final String title;

        ImportType(int drawable, @NonNull String title) {
            this.drawable = drawable;
            this.title = title;
        }
    }

    private ListAdapter initAdapter() {
        // getString needs the fragment to be attached, which holds here because this is only
        // called from onCreateDialog.
        final ImportType[] list = new ImportType [] {
                new ImportType(R.drawable.ic_insert_drive_file_black_24dp, getString(R.string.import_from_drive)),
                new ImportType(R.drawable.ic_person_add_black_24dp, getString(R.string.add_one_by_one))
        };

        return new ArrayAdapter<ImportType>(
                getActivity(),
                android.R.layout.simple_selectable_list_item,
                android.R.id.text1,
                list) {

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates or reuses the row and fills text1 from
                // ImportType.toString; the text is overwritten further down with the real title.
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                tv.setCompoundDrawablesWithIntrinsicBounds(list[position].drawable, 0, 0, 0);

                // Manually adding image padding since it's not included with setCompoundDrawablesWithIntrinsicBounds
                int padding16dp = (int)(16 * getResources().getDisplayMetrics().density + 0.5f);
                // For example, at density 2.0 the value is 16*2+0.5 = 32.5, truncated to 32 px.
                // The same value is used for the icon-to-text gap and the left padding.
                tv.setCompoundDrawablePadding(padding16dp);
                tv.setPadding(padding16dp, 0, 0, 0);

                // Replaces the toString text set by the base adapter with the readable title.
                tv.setText(list[position].title);
                return v;
            }
        };
    }

    public interface OnImportTypeSelectedListener {
        void onImportFromDrive();
        void onAddOneByOne();
    }

    public void setOnImportTypeSelectedListener(OnImportTypeSelectedListener listener) {
        this.listener = listener;
    }
}
