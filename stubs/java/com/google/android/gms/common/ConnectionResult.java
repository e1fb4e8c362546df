// Stand-in for Play services' ConnectionResult: an error code, never with a resolution here.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Always false here; Play services gives true when a resolution intent is attached.
     */
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + errorCode + ", resolution=null}";
    }
}
