package ch.clickon.apps.mwceasy.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import ch.clickon.apps.mwceasy.R;

/*
 * Visitor Add Activity: hosts VisitorAddFragment, which reads "event_id" from this intent and
 * sets the result itself.
 */
public class VisitorAddActivity extends AbstractCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visitor);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setHomeButtonUp(true);
    }
}
