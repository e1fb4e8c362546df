/*
 * Hosts the guest list screen. It sets up the toolbar, adds a GuestListFragment for the event id
 * taken from its starting intent, and passes the fragment's navigation requests on to the
 * navigator. Callers should start it with the intent from getCallingIntent so that the event id
 * extra is present.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.internal.di.components.ActivityComponent;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerActivityComponent;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

/**
 * Activity class for the guest list screen.
 */
public class GuestListActivity
        extends AbstractCompatActivity
        implements GuestListFragment.GuestListFragmentListener
{

    private static final String KEY_EVENT_ID = "key_event_id";

    @BindView(R.id.toolbar) Toolbar toolbar;

    private ActivityComponent component;

    /**
     * This method provides an {@link Intent} that should be used to start this class.
     * @param context from which to construct the {@link Intent}.
     * @param eventId of the event whose guests to list.
     * @return the {@link Intent}.
     */
    public static Intent getCallingIntent(@NonNull final Context context,
                                          final String eventId)
    {
        final Intent intent = new Intent(context, GuestListActivity.class);
        // initializeActivity reads the id back under the same key. A null id is stored as given,
        // and the fragment then throws NoEventIdException when it reads its arguments.
        intent.putExtra(KEY_EVENT_ID, eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding has to happen before initToolbar, because toolbar is a bound field and is null
        // until then.
        ButterKnife.bind(this);
        initToolbar();
        initializeActivity(savedInstanceState);
        initializeInjector();
    }

    private void initToolbar()
    {
        toolbar.setTitle(R.string.guest_list);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
    }

    private void initializeActivity(@Nullable Bundle savedInstanceState)
    {
        // The fragment is added only on a fresh start. After a restore, the fragment manager
        // brings back the fragment it already held.
        if (savedInstanceState == null)
        {
            final String eventId = getIntent().getStringExtra(KEY_EVENT_ID);
            final Fragment fragment = GuestListFragment.newInstance(eventId);
            addFragment(R.id.fl_fragment, fragment, null);
        }
    }

    private void initializeInjector()
    {
        // The component is built once per activity instance. A component set earlier through
        // setComponent is kept.
        if (component == null)
        {
            final ActivityComponent component = DaggerActivityComponent
                    .builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .build();
            setComponent(component);
        }
    }

    @Override
    public void navigateToGuestDetails(@NonNull final String eventId,
                                       @NonNull final String guestId)
    {
        // The navigator comes from AbstractCompatActivity and receives this activity as the
        // starting context.
        navigator.navigateToGuestUpdate(this, eventId, guestId);
    }

    @Override
    public void navigateToGuestAdd(@NonNull final String eventId)
    {
        navigator.navigateToGuestAdd(this, eventId);
    }

    @Override
    public void navigateToEventUpdate(@NonNull String eventId)
    {
        navigator.navigateToEventUpdate(this, eventId);
    }

    @VisibleForTesting
    void setComponent(ActivityComponent component)
    {
        this.component = component;
    }
}
