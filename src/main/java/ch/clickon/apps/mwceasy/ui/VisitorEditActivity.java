/*
 * Hosts the visitor edit fragment, which is declared in the layout, for the visitor and event
 * named by the "visitor_id" and "event_id" extras. The toolbar subtitle shows the visitor's title,
 * looked up through the repository. NFC intents are passed on to the fragment and non-NFC intents
 * are ignored. Both the toolbar up button and the back key go through the fragment's
 * onBackPressed.
 */
package ch.clickon.apps.mwceasy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.entities.Visitor;
import ch.clickon.apps.mwceasy.data.repositories.VisitorsRepository;

/*
 * Visitor Edit Activity
 *
 */
public class VisitorEditActivity extends AbstractNfcActivity {

    private static final String TAG = VisitorEditActivity.class.getSimpleName();
    public static final String EXTRA_VISITOR_ID = "visitor_id";
    public static final String EXTRA_EVENT_ID = "event_id";

    private VisitorEditFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_visitor);
        // The lookup must follow setContentView, because the fragment only exists once the layout
        // is inflated.
        fragment = (VisitorEditFragment)getSupportFragmentManager().findFragmentById(R.id.fVisitorEdit);
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);

        if (toolbar != null) {
            toolbar.setSubtitle(getToolbarSubtitle());
        }
    }

    /**
     * Returns null when either extra is missing or no visitor matches, in which case the toolbar
     * gets no subtitle text.
     */
    private String getToolbarSubtitle() {
        String subtitle = null;

        String eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        String visitorId = getIntent().getStringExtra(EXTRA_VISITOR_ID);

        if (eventId != null && visitorId != null) {
            VisitorsRepository repo = new VisitorsRepository(this, eventId);
            Visitor visitor = repo.getVisitorById(visitorId);
            if (visitor != null) {
                subtitle = repo.constructTitle(visitor.getFirstName(), visitor.getLastName());
            }
        }
        return subtitle;
    }

    @Override
    protected void onNewNoneNfcIntent(Intent intent) {
    }

    @Override
    protected void onNewNfcIntent(Intent intent) {
        fragment.onNfcIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch(item.getItemId()) {
            // Up is handled by the fragment instead of the default up navigation, and the activity
            // is not finished here.
            case android.R.id.home:
                fragment.onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {

        // The fragment's back handling runs first, then the standard back behaviour of the
        // activity.
        fragment.onBackPressed();
        super.onBackPressed();
    }
}
