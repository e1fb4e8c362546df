/*
 * Shows the walkthrough in the common single-fragment layout and lets the fragment handle the back
 * key first.
 */
package ch.clickon.apps.mwceasy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import ch.clickon.apps.mwceasy.R;

/**
 * Hosts the walkthrough (DemoFragment). Back goes one page back first; on the first page it closes
 * the walkthrough.
 */
public class DemoActivity extends AbstractCompatActivity {

    private static final String TAG_DEMO_FRAGMENT = "demo_fragment_tag";

    public static Intent getCallingIntent(@NonNull Context context) {
        return new Intent(context, DemoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the restored fragment is kept, and the same
            // tag still finds it in onBackPressed.
            addFragment(R.id.fl_fragment, new DemoFragment(), TAG_DEMO_FRAGMENT);
        }
    }

    @Override
    public void onBackPressed() {
        DemoFragment fragment = (DemoFragment) getSupportFragmentManager().findFragmentByTag(TAG_DEMO_FRAGMENT);
        // The fragment's onBackPressed tells whether it handled the key itself; the default back
        // action, which closes this screen, runs only when it returns false.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
