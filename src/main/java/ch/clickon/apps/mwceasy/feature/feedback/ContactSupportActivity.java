/*
 * Hosts the contact-support screen: it inflates the layout and sets the toolbar as the action bar
 * with an up button. When the fragment reports that support was contacted, it navigates to the
 * events screen and finishes itself.
 */
package ch.clickon.apps.mwceasy.feature.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

/**
 * Implementing ContactSupportListener is required, because the fragment throws when attached to a
 * context that does not.
 */
public class ContactSupportActivity extends AbstractCompatActivity
        implements ContactSupportFragment.ContactSupportListener {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ContactSupportActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_support);
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeButtonUp(true);
    }

    @Override
    public void onSupportContacted() {
        // Navigation is started before finish so the events screen replaces this one.
        navigator.navigateToEventsFragment(this);
        finish();
    }
}
