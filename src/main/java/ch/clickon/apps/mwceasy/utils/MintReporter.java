/*
 * Starts a Splunk Mint crash-reporting session for the given context when reporting is enabled,
 * which isEnabled currently always reports as true.
 */
package ch.clickon.apps.mwceasy.utils;

import android.content.Context;

import com.splunk.mint.Mint;

public class MintReporter {

    private static final String TAG = MintReporter.class.getSimpleName();

    public static void init(Context context) {
        if (isEnabled()) {
            Mint.initAndStartSession(context, getApiKey());
        }
    }

    private static boolean isEnabled() {
        return true;
    }

    private static String getApiKey() {
        return "YOUR_MINT_API_KEY";
    }

}
