/*
 * Supplies the context, rationale check and permission-request call that permission managers use,
 * hiding the concrete host.
 */
package ch.clickon.apps.mwceasy.utils.permissions;

import android.content.Context;
import android.support.annotation.NonNull;

public interface RequestTarget {

    @NonNull
    Context getContext();

    boolean shouldShowRequestPermissionRationale(@NonNull String permission);

    void requestPermissions(@NonNull String[] permissions, int requestCode);
}
