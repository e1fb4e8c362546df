/*
 * Runs a request flow for a single runtime permission; subclasses supply only the permission name.
 * startPermissionFlow stores the callback and reports onPresent at once on pre-Marshmallow devices
 * or when the permission is already granted. Otherwise it reports onMissing and requests the
 * permission through the target, first showing a rationale Snackbar when one is due. The host must
 * forward the system result to onRequestPermissionResult, which reports onGranted or onDenied
 * through the stored callback.
 */
package ch.clickon.apps.mwceasy.utils.permissions.manager;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.utils.permissions.RequestTarget;

abstract class AbstractPermissionManager implements PermissionManager {

    @NonNull
    private final RequestTarget target;
    private PermissionCallback callback;

    AbstractPermissionManager(@NonNull RequestTarget target) {
        this.target = target;
    }

    @Override
    public void startPermissionFlow(@NonNull View contentView, @StringRes final int messageResId,
            final int requestCode, @NonNull PermissionCallback callback) {
        // The callback is stored because the result arrives later, in onRequestPermissionResult. A
        // new flow replaces the callback of an earlier one.
        this.callback = callback;

        if (usesRuntimePermissions()) {
            if (isPermissionGranted()) {
                callback.onPresent();
            } else {
                // onMissing fires before any request is made, so the callback learns of the gap
                // even if the user never taps the Snackbar action.
                callback.onMissing();
                requestPermission(contentView, messageResId, requestCode);
            }
        } else {
            callback.onPresent();
        }
    }

    private boolean usesRuntimePermissions() {
        return Build.VERSION.SDK_INT >= RUNTIME_PERMISSION_MIN_SDK;
    }

    private boolean isPermissionGranted() {
        int status = ActivityCompat.checkSelfPermission(target.getContext(), getPermission());
        return status == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isPermissionGranted(int[] grantResults) {
        // Anything other than exactly one granted result, including an empty array, counts as
        // denial.
        return grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(@NonNull View contentView, @StringRes int messageResId, final int requestCode) {
        final String permission = getPermission();
        boolean isDeniedBefore = target.shouldShowRequestPermissionRationale(permission);
        // The rationale check is true after an earlier denial. In that case the system prompt only
        // appears once the user taps OK on the indefinite Snackbar.
        if (isDeniedBefore) {
            Snackbar.make(contentView, messageResId, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            target.requestPermissions(new String[]{permission}, requestCode);
                        }
                    }).show();
        } else {
            target.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionResult(@NonNull String[] permissions, int[] grantResults) {
        // Results for other permissions, or for several permissions at once, are ignored without
        // any callback.
        if (hasAdequatePermission(permissions)) {
            if (isPermissionGranted(grantResults)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    private boolean hasAdequatePermission(String[] permissions) {
        return permissions.length == 1 && permissions[0].equals(getPermission());
    }

    @NonNull
    protected abstract String getPermission();

}
