/*
 * Reports whether the running Android SDK level is at least 18, 19 or 21. The JellyBeanMR2 and
 * Kitkat methods delegate to the 18 and 19 checks.
 */
package ch.clickon.apps.mwceasy.utils;

import android.os.Build;

public class OsVersionUtils {

	public boolean isApi18() {
	    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}
	
	public boolean isApi19() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
	
	public boolean isApi21() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public boolean isJellyBeanMR2() {
		return isApi18();
	}

	public boolean isKitkat() {
		return isApi19();
	}
}
