/*
 * Builds an Intent that opens HomeActivity on its events navigation item, with the timeline-events
 * tab preselected and a forced refresh; it uses no state beyond the Context.
 */
package ch.clickon.apps.mwceasy.gcm.notification.intentfinder;

import android.content.Context;
import android.content.Intent;

import ch.clickon.apps.mwceasy.ui.HomeActivity;
import ch.clickon.apps.mwceasy.ui.utils.TabsPagerAdapter;

public class EventListIntentFinder extends AbstractTargetIntentFinder {

    public EventListIntentFinder(Context context) {
        super(context);
    }

    @Override
    public Intent getIntent() {

        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("navigation_item_position", HomeActivity.EVENTS_POSITION);
        // Refresh is always forced here, while for a single event it is set only when the target
        // asks for it.
        intent.putExtra("extra_force_refresh", true);
        intent.putExtra("extra_initial_tab_position", TabsPagerAdapter.PAGE_TIMELINE_EVENTS);

        return intent;
    }
}
