package ch.clickon.apps.mwceasy.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Locale;

/**
 * Device and app facts sent to the backend: package, version, language and device id.
 */
public class TrackingUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The versionCode of the installed app, or 0 if it cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The device id sent as "udid".
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Query parameters appended to backend urls, e.g. "os=android&version=12&language=en".
     */
    public static String getExtraTrackingParams(Context context) {
        return "os=android&version=" + getAppVersionCode(context) + "&language=" + getLanguage();
    }
}
