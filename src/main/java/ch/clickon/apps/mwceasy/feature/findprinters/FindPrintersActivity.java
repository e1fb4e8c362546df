/*
 * Hosts the printer search screen. onCreate sets the shared layout and toolbar, adds
 * FindPrintersFragment on first creation, and builds the PrintComponent. The fragment later
 * fetches that component through getComponent to inject itself. The caller builds its Intent with
 * getCallingIntent, passing the extra names it wants back rather than values. When the fragment
 * reports a chosen printer, onPrinterSelected writes model, IP and MAC under those names, sets
 * RESULT_OK and finishes. The component has to exist before the fragment's onActivityCreated runs,
 * which holds because it is set here in onCreate.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.internal.di.HasComponent;
import ch.clickon.apps.mwceasy.internal.di.components.DaggerPrintComponent;
import ch.clickon.apps.mwceasy.internal.di.components.PrintComponent;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity;

public class FindPrintersActivity extends AbstractCompatActivity implements FindPrintersFragment.FindPrintersFragmentListener,
        HasComponent<PrintComponent> {

    /**
     * Extra that stores the key name the caller wants the model returned under; the IP and MAC
     * constants below work the same way.
     */
    @VisibleForTesting
    static final String KEY_OF_MODEL_KEY = "key_of_model_key";
    @VisibleForTesting
    static final String KEY_OF_IP_ADDRESS_KEY = "key_of_id_address_key";
    @VisibleForTesting
    static final String KEY_OF_MAC_ADDRESS_KEY = "key_of_mac_address_key";

    private PrintComponent component;

    /**
     * Each argument is a key name, not data: passing "model" as keyOfModel makes the result Intent
     * carry the selected model under "model".
     */
    public static Intent getCallingIntent(@NonNull Context context, String keyOfModel, String keyOfIpAddress, String keyOfMacAddress) {
        Intent intent = new Intent(context, FindPrintersActivity.class);
        intent.putExtra(KEY_OF_MODEL_KEY, keyOfModel);
        intent.putExtra(KEY_OF_IP_ADDRESS_KEY, keyOfIpAddress);
        intent.putExtra(KEY_OF_MAC_ADDRESS_KEY, keyOfMacAddress);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        initToolbar();
        // A fragment is added only on a fresh start; after a restore the fragment manager
        // re-creates the existing one, so adding again would stack a second copy.
        initializeActivity(savedInstanceState);
        // Runs inside onCreate so that getComponent already returns a component when the
        // fragment's onActivityCreated asks for it.
        initializeInjector();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.available_printers);
            setSupportActionBar(toolbar);
            setHomeButtonUp(true);
        }
    }

    private void initializeActivity(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Fragment fragment = FindPrintersFragment.newInstance();
            addFragment(R.id.fl_fragment, fragment, null);
        }
    }

    private void initializeInjector() {
        // The null check keeps a component already placed through setComponent instead of building
        // a new one.
        if (component == null) {
            PrintComponent component = DaggerPrintComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .printModule(new PrintModule())
                    .build();
            setComponent(component);
            // The same component that the fragment uses also fills this activity's own injected
            // fields.
            component.inject(this);
        }
    }

    @Override
    public void onPrinterSelected(@NonNull String model, @NonNull String ipAddress, @NonNull String macAddress) {
        Intent intent = new Intent();
        // Reads back the key names from the starting Intent and uses them as extra names in the
        // result, so the caller decides where each value lands.
        intent.putExtra(getIntent().getStringExtra(KEY_OF_MODEL_KEY), model);
        intent.putExtra(getIntent().getStringExtra(KEY_OF_IP_ADDRESS_KEY), ipAddress);
        intent.putExtra(getIntent().getStringExtra(KEY_OF_MAC_ADDRESS_KEY), macAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Besides initializeInjector, this is the way to supply a component, for example a test
     * double.
     */
    @VisibleForTesting
    void setComponent(@NonNull PrintComponent component) {
        this.component = component;
    }

    @Override
    public PrintComponent getComponent() {
        return component;
    }
}
