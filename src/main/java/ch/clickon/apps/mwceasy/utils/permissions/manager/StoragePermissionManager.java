/*
 * Permission manager for WRITE_EXTERNAL_STORAGE. AbstractPermissionManager performs the check, the
 * request and the result dispatch; this class only names the permission.
 */
package ch.clickon.apps.mwceasy.utils.permissions.manager;

import android.Manifest;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.utils.permissions.RequestTarget;

public class StoragePermissionManager extends AbstractPermissionManager {

    public StoragePermissionManager(@NonNull RequestTarget target) {
        super(target);
    }

    @NonNull
    @Override
    protected String getPermission() {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
