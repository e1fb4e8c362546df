/*
 * Shows the visitor list for one event, chosen by the event id in the launching intent. If that id
 * is missing or the event is unknown, the activity finishes at once without setting a layout.
 * Otherwise it finds the list fragment in the layout, builds a visitors repository bound to the
 * event and sets up the toolbar with the event title as subtitle. NFC intents and activity results
 * are forwarded to the list fragment, and the fragment gets the first chance to handle the back
 * press.
 */
package ch.clickon.apps.mwceasy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.repositories.EventsRepository;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

public class VisitorsActivity extends AbstractNfcActivity {

    public static final String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";
    public static final String EXTRA_TARGET_URL = "EXTRA_TARGET_URL";
    public static final String EXTRA_FORCE_REFRESH = "extra_force_refresh";

    private static final String TAG = VisitorsActivity.class.getSimpleName();

    private String eventId;
    private VisitorListFragment visitorListFragment;
    private EventsRepository eventsRepository;
    private VisitorsRepository visitorsRepository;

    @Override
    protected void onNewNfcIntent(Intent i) {
        visitorListFragment.onNfcIntent(i);
    }

    @Override
    protected void onNewNoneNfcIntent(Intent i) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The events repository must exist before getEventExists runs, because that check queries
        // it.
        eventsRepository = new EventsRepository(this);
        // getEventExists also stores eventId as a side effect, and the VisitorsRepository built
        // below depends on that value.
        if (getEventExists()) {
            setContentView(R.layout.activity_visitors);
            visitorListFragment = (VisitorListFragment) getSupportFragmentManager().findFragmentById(R.id.fVisitorsList);
            visitorsRepository = new VisitorsRepository(this, eventId);
            initToolbar();
        } else {
            // In this branch visitorListFragment stays null, which is why onActivityResult and
            // onBackPressed check it before use.
            finish();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
        updateToolbarSubtitle();
    }

    /**
     * Called once from initToolbar and again after every activity result, so the subtitle is
     * re-read from the repository each time.
     */
    private void updateToolbarSubtitle() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setSubtitle(eventsRepository.getEventTitleById(eventId));
        }
    }

    /**
     * Reads EXTRA_EVENT_ID into eventId and returns true only when it is non-null and the
     * repository reports the event exists; each failing case is logged separately.
     */
    private boolean getEventExists() {
        boolean exists = false;
        eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        if (eventId == null) {
            Log.e(TAG, "Event id not initialized");
        } else if (!eventsRepository.getEventExists(eventId)) {
            Log.e(TAG, "Event does not exist: " + eventId);
        } else {
            exists = true;
        }
        return exists;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateToolbarSubtitle();
        // Results reach the fragment only while it is attached; a detached or absent fragment
        // simply misses them.
        if (visitorListFragment != null && visitorListFragment.isAdded()) {
            visitorListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (visitorListFragment != null && visitorListFragment.isAdded()) {
            // The fragment returns true when it consumed the press; otherwise the default back
            // behaviour runs.
            boolean isHandled = visitorListFragment.onBackPressed();
            if (!isHandled) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

}
