/*
 * Checks for a signed-in Firebase user before building any UI; without one it opens the Firebase
 * login and finishes itself. Otherwise it sets up the toolbar and, on first creation only, adds
 * the list fragment, then forwards the fragment's navigation requests to the navigator inherited
 * from the base activity.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Hosts the Firebase event list and opens the screens it asks for.
 */
public class EventListActivity extends AbstractCompatActivity implements EventListFragment.EventListFragmentListener {

    @NonNull
    public static Intent getCallingIntent(@NonNull Context context) {
        return new Intent(context, EventListActivity.class);
    }

    @NonNull
    public static Intent getClearTopCallingIntent(@NonNull Context context) {
        // CLEAR_TOP brings back an existing instance and drops the activities above it in the back
        // stack, instead of stacking a second list.
        return getCallingIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list's query needs a signed-in user, so without one the Firebase login comes first.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            navigator.navigateToFirebaseLogin(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_event_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.firebase_event_list);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
        // After a rotation or restore the fragment manager already holds the fragment, so adding
        // it again would put two lists on screen.
        if (savedInstanceState == null) {
            addFragment(R.id.fl_fragment, EventListFragment.newInstance(), null);
        }
    }

    @Override
    public void navigateToGuestList(@NonNull String eventId) {
        navigator.navigateToGuestList(this, eventId);
    }

    @Override
    public void navigateToEventAdd() {
        navigator.navigateToEventAdd(this);
    }
}
