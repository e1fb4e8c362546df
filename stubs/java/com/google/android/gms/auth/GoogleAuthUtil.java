// Stand-in for Play services' GoogleAuthUtil: issues the token "gstub." + base64url(account name),
// which the backend stand-in accepts, for an account of type "com.google" on the device.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;

public class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            if (account.name.equals(accountName)) {
                return "gstub." + Base64.encodeToString(accountName.getBytes(Charset.forName("UTF-8")),
                        Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            }
        }
        throw new GoogleAuthException("Unknown account: " + accountName);
    }
}
