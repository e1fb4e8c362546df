/*
 * Permission manager for CAMERA. It supplies only the permission name; AbstractPermissionManager
 * handles checking, requesting with an optional rationale, and reporting results.
 */
package ch.clickon.apps.mwceasy.utils.permissions.manager;

import android.Manifest;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.utils.permissions.RequestTarget;

public class CameraPermissionManager extends AbstractPermissionManager {

    public CameraPermissionManager(@NonNull RequestTarget target) {
        super(target);
    }

    @NonNull
    @Override
    protected String getPermission() {
        return Manifest.permission.CAMERA;
    }

}
