/*
 * Builds an Intent that opens HomeActivity on its profile navigation item, marked as started by a
 * push; it uses no state beyond the Context.
 */
package ch.clickon.apps.mwceasy.gcm.notification.intentfinder;

import android.content.Context;
import android.content.Intent;

import ch.clickon.apps.mwceasy.ui.HomeActivity;

public class ProfileIntentFinder extends AbstractTargetIntentFinder {

    public ProfileIntentFinder(Context context) {
        super(context);
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("started_by_push", true);
        intent.putExtra("navigation_item_position", HomeActivity.PROFILE_POSITION);
        return intent;
    }
}
