/*
 * Picks the ScenesManager implementation for the running OS and returns it as the interface.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

public class ScenesManagerFactory {
    public static ScenesManager getScenesManager(@NonNull Context context, @NonNull LayoutInflater layoutInflater,
                                                 @NonNull OsVersionUtils osVersionUtils, @NonNull ViewGroup rootView) {
        // When isKitkat is true, the manager built on android.transition, which needs KITKAT APIs,
        // is used; otherwise the layouts are inflated into rootView with layoutInflater.
        if (osVersionUtils.isKitkat()) {
            return new TransitionScenesManager(context, rootView);
        } else {
            return new InflationScenesManager(layoutInflater, rootView);
        }
    }
}
