/*
 * Hosts the badge screen for one guest of one event. The calling intent must carry both ids.
 * onCreate reads them, adds a BadgeFragment on first creation, builds the badge Dagger component
 * from them and sets up the toolbar. The fragment reaches that component through getComponent to
 * inject itself, and calls back through BadgeFragmentListener to change the subtitle or open
 * settings. When the activity is really finishing, it tells the fragment so the presenter can
 * reset its models.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.exception.NullEventIdException;
import ch.clickon.apps.mwceasy.exception.NullGuestIdException;
import ch.clickon.apps.mwceasy.internal.di.HasComponent;
import ch.clickon.apps.mwceasy.internal.di.components.BadgeComponent;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerBadgeComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

public class BadgeActivity extends AbstractCompatActivity implements HasComponent<BadgeComponent>,
        BadgeFragment.BadgeFragmentListener {
    public static final String INTENT_EXTRA_PARAM_EVENT_ID = "event_id";
    public static final String INTENT_EXTRA_PARAM_GUEST_ID = "guest_id";
    public static final String FRAGMENT_TAG = "badge_fragment_tag";
    private String guestId;
    private String eventId;
    private BadgeComponent component;

    /**
     * Builds the only intent this activity accepts; retrieveIntentExtras reads the same two keys
     * back.
     */
    public static Intent getCallingIntent(@NonNull Context context,
                                          @NonNull String eventId,
                                          @NonNull String guestId) {
        Intent intent = new Intent(context, BadgeActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_EVENT_ID, eventId);
        intent.putExtra(INTENT_EXTRA_PARAM_GUEST_ID, guestId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);
        // The extras must be read first, because the fragment and the modules built next both take
        // eventId and guestId.
        retrieveIntentExtras(getIntent());
        initializeActivity(savedInstanceState);
        initializeInjector();
        initToolbar();
    }

    /**
     * Fails fast with an unchecked exception if either extra is missing, checking the event id
     * before the guest id.
     */
    private void retrieveIntentExtras(Intent intent) {
        eventId = intent.getStringExtra(INTENT_EXTRA_PARAM_EVENT_ID);
        if (eventId == null) {
            throw new NullEventIdException();
        }
        guestId = intent.getStringExtra(INTENT_EXTRA_PARAM_GUEST_ID);
        if (guestId == null) {
            throw new NullGuestIdException();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
    }

    private void initializeActivity(@Nullable Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment under FRAGMENT_TAG, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment contentFragment = BadgeFragment.newInstance(eventId, guestId);
            addFragment(R.id.fl_fragment, contentFragment, FRAGMENT_TAG);
        }
    }

    private void initializeInjector() {
        // Skips building when a component is already present, such as one given through
        // setComponent in tests. GuestModule receives the event id, and BadgeModule receives both
        // ids.
        if (component == null) {
            BadgeComponent component = DaggerBadgeComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .guestModule(new GuestModule(eventId))
                    .eventModule(new EventModule())
                    .printModule(new PrintModule())
                    .badgeModule(new BadgeModule(eventId, guestId))
                    .build();
            setComponent(component);
            component.inject(this);
        }
    }

    @VisibleForTesting
    void setComponent(BadgeComponent component) {
        this.component = component;
    }

    @Override
    public void onUpdateSubtitle(@NonNull String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    @Override
    public void navigateToSettings() {
        navigator.navigateToSettings(this);
    }

    @Override
    protected void onDestroy() {
        // isFinishing tells a real exit apart from a configuration change, so models are reset
        // only on exit and not on rotation.
        if (isFinishing()) {
            notifyFinishingActivityToFragment();
        }
        super.onDestroy();
    }

    private void notifyFinishingActivityToFragment() {
        // Finds the fragment by the same tag that initializeActivity used when adding it.
        BadgeFragment badgeFragment = (BadgeFragment) getSupportFragmentManager()
                .findFragmentByTag(BadgeActivity.FRAGMENT_TAG);
        badgeFragment.finishingActivity();
    }

    @Override
    public BadgeComponent getComponent() {
        return component;
    }
}
