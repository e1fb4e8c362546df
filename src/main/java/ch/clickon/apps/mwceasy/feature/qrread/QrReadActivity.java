/*
 * Hosts the QR scanning screen for one event. getCallingIntent packs an event id and title into
 * the Intent, and onCreate reads them to set the toolbar subtitle and add a QrReadFragment for
 * that event. The fragment is added only on a fresh start; after re-creation the fragment manager
 * brings back the existing one.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

public class QrReadActivity extends AbstractCompatActivity {

    public static final String INTENT_EXTRA_PARAM_EVENT_ID = "event_id";
    public static final String INTENT_EXTRA_PARAM_EVENT_TITLE = "event_title";
    private String eventTitle;

    /**
     * Use this to start the screen so the extras carry the same keys that initializeActivity
     * reads.
     */
    public static Intent getCallingIntent(@NonNull Context context, @NonNull String eventId, @NonNull String eventTitle) {

        Intent callingIntent = new Intent(context, QrReadActivity.class);
        callingIntent.putExtra(INTENT_EXTRA_PARAM_EVENT_ID, eventId);
        callingIntent.putExtra(INTENT_EXTRA_PARAM_EVENT_TITLE, eventTitle);

        return callingIntent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_code);
        ButterKnife.bind(this);

        // Must run before setupUi, because initToolbar sets the subtitle from the eventTitle read
        // here.
        initializeActivity(savedInstanceState);

        // Views.
        setupUi();

    }

    private void setupUi() {

        initToolbar();

    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setSubtitle(eventTitle);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);

    }

    private void initializeActivity(Bundle savedInstanceState) {

        // On screen rotation the fragment will handle the corresponding methods.
        if (savedInstanceState == null) {

            // Views.
            eventTitle = getIntent().getStringExtra(INTENT_EXTRA_PARAM_EVENT_TITLE);

            // Fragment.
            String eventId = getIntent().getStringExtra(INTENT_EXTRA_PARAM_EVENT_ID);

            // Without an event id no QrReadFragment is added, so the fl_fragment container stays
            // empty.
            if(eventId != null) {

                addFragment(R.id.fl_fragment, QrReadFragment.newInstance(eventId), null);

            }

        }

    }

}
