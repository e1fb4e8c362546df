/*
 * Answers whether the device has a rear camera, choosing the query API through OsVersionUtils.
 * Both paths scan the cameras and stop at the first one facing back; no such camera, or a camera
 * access error on the camera2 path, gives false.
 */
package ch.clickon.apps.mwceasy.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * Looks for a back-facing camera through camera2 on API 21 and later, otherwise through the old
 * Camera API.
 */
public class CameraDetectorImpl implements CameraDetector {

	private final Context context;
	private final OsVersionUtils osVersionUtils;

	public CameraDetectorImpl(Context context, OsVersionUtils osVersionUtils) {
		this.context = context;
		this.osVersionUtils = osVersionUtils;
	}

	@Override
	public boolean getHasRearCamera() {
		if (osVersionUtils.isApi21()) {
			return getHasRearCamera2();
		}
		// One CameraInfo is reused for every index, since getCameraInfo fills it in place.
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return true;
			}
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private boolean getHasRearCamera2() {
		CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			for (String id : manager.getCameraIdList()) {
				Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
				// LENS_FACING may be null, so it is checked before the Integer is unboxed for the
				// comparison.
				if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
					return true;
				}
			}
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
		return false;
	}
}
