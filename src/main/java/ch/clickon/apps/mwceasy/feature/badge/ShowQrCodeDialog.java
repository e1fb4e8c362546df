/*
 * Puts the QR code url into the fragment arguments in newInstance and reads it back in
 * onCreateDialog, which inflates the layout, starts Picasso loading the image into its ImageView,
 * and wraps the view in an AlertDialog with a single OK button.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import ch.clickon.apps.mwceasy.R;

import com.squareup.picasso.Picasso;

/**
 * Shows the badge's QR code image, loaded from its URL.
 */
public class ShowQrCodeDialog extends DialogFragment {

    /**
     * Arguments outlive the fragment being recreated, so the url is kept in the bundle rather than
     * in a field.
     */
    private static final String KEY_QR_CODE_URL = "ShowQrCodeDialog.KEY_QR_CODE_URL";

    public static ShowQrCodeDialog newInstance(@NonNull String qrCodeUrl) {
        ShowQrCodeDialog dialog = new ShowQrCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_QR_CODE_URL, qrCodeUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_show_qr_code, null);
        ImageView qrCodeImageView = (ImageView) view.findViewById(R.id.image_view_qr_code);
        Picasso.with(getActivity())
                .load(getArguments().getString(KEY_QR_CODE_URL))
                .into(qrCodeImageView);

        // OK has no listener; the AlertDialog closes itself on a button press.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
