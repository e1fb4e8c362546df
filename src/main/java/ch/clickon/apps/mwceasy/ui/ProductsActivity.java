package ch.clickon.apps.mwceasy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.data.models.BillingDataModel;

/**
 * The store as its own screen (opened from the event forms). Hosts ProductsFragment.
 */
public class ProductsActivity extends AbstractCompatActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ProductsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setHomeButtonUp(true);
        setTitle(R.string.store);

        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, new ProductsFragment(), ProductsFragment.FRAGMENT_TAG);
        }
    }

    /**
     * The purchase flow is started with this activity, so its result is handed to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BillingDataModel.RC_BILLING) {
            getSupportFragmentManager().findFragmentByTag(ProductsFragment.FRAGMENT_TAG)
                    .onActivityResult(requestCode, resultCode, data);
        }
    }
}
