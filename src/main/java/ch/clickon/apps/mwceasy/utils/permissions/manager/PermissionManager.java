/*
 * Contract for one permission's request flow. startPermissionFlow begins it, the host passes the
 * system's results to onRequestPermissionResult, and the nested callback receives present,
 * missing, granted or denied outcomes.
 */
package ch.clickon.apps.mwceasy.utils.permissions.manager;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

public interface PermissionManager {

    int RUNTIME_PERMISSION_MIN_SDK = Build.VERSION_CODES.M;

    void startPermissionFlow(@NonNull View contentView, @StringRes int messageResId, int requestCode,
                             @NonNull PermissionCallback callback);

    void onRequestPermissionResult(@NonNull String[] permissions, int[] grantResults);

    interface PermissionCallback {

        void onPresent();

        void onMissing();

        void onGranted();

        void onDenied();
    }

}
