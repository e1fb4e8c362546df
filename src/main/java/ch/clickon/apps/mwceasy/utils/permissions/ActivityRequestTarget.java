/*
 * Adapts an Activity to RequestTarget so permission code can run the same way for activities and
 * fragments; each call passes straight to ActivityCompat with the held activity.
 */
package ch.clickon.apps.mwceasy.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Permission requests issued by an activity; results arrive in its onRequestPermissionsResult.
 */
public class ActivityRequestTarget implements RequestTarget {

    @NonNull
    private final Activity activity;

    public ActivityRequestTarget(@NonNull Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Context getContext() {
        // The activity itself serves as the Context.
        return activity;
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // True when the user has denied the permission before without asking not to be asked
        // again.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    @Override
    public void requestPermissions(@NonNull String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
