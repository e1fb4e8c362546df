/*
 * Builds an Intent that opens VisitorsActivity for one event, marked as started by a push and
 * carrying the event id and refresh flag. It does this only when the events repository reports
 * that event as existing, and otherwise returns null.
 */
package ch.clickon.apps.mwceasy.gcm.notification.intentfinder;

import android.content.Context;
import android.content.Intent;

import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.ui.VisitorsActivity;

public class EventIntentFinder extends AbstractTargetIntentFinder {

    private String eventId;
    /**
     * Defaults to false; the factory sets it only when a third path segment equals refresh, and it
     * is passed on as the force-refresh extra.
     */
    private boolean refresh;

    public EventIntentFinder(Context context) {
        super(context);
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setRefreshFlag(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public Intent getIntent() {
        Intent intent = null;
        EventsRepository repo = new EventsRepository(context);
        // An id the repository does not report as existing yields null, so callers must check the
        // result before using it.
        if (repo.getEventExists(this.eventId)) {
            intent = new Intent(context, VisitorsActivity.class);
            intent.putExtra("started_by_push", true);
            intent.putExtra("EXTRA_EVENT_ID", this.eventId);
            intent.putExtra("extra_force_refresh", this.refresh);
        }
        return intent;
    }
}
