/*
 * Screen that only inflates the event visitors import layout on creation and adds no behaviour of
 * its own.
 */
package ch.clickon.apps.mwceasy.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.R;

public class ImportCsvActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_event_visitors);
    }
}
