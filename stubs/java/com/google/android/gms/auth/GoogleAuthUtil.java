// TEMP stand-in for Play services GoogleAuthUtil (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        return null;
    }
}
