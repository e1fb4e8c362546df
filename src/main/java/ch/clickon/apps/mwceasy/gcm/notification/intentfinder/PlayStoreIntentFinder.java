/*
 * Builds a VIEW Intent on a market details URI for the app's own package name, as reported by
 * TrackingUtils, so the app's store listing is opened.
 */
package ch.clickon.apps.mwceasy.gcm.notification.intentfinder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ch.clickon.apps.mwceasy.utils.TrackingUtils;

public class PlayStoreIntentFinder extends AbstractTargetIntentFinder {

    public PlayStoreIntentFinder(Context context) {
        super(context);
    }

    @Override
    public Intent getIntent() {

        Uri uri = Uri.parse("market://details?id=" + TrackingUtils.getPackageName(this.context));
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
