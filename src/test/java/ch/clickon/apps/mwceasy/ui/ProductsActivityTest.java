/*
 * Robolectric tests of the store. openStore logs in, registers a matching Google account, opens
 * ProductsActivity and waits until all four products are listed. button renders a product's row to
 * reach its buy button, and serverStatus reads what the server recorded for a SKU using the token
 * that openStore stored. The tests cover redeeming the free product, an unpaid purchase, and the
 * drawer route, where the store only appears after the accounts permission is granted.
 */
package ch.clickon.apps.mwceasy.ui;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.billing.SkuDetails;

import static ch.clickon.apps.mwceasy.AppTestSupport.api;
import static ch.clickon.apps.mwceasy.AppTestSupport.logIn;
import static ch.clickon.apps.mwceasy.AppTestSupport.setAndroidId;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openStore and read by serverStatus, so openStore must run first.
     */
    private String token;

    private ListView openStore(String username) throws Exception {
        token = logIn(app, username);
        // Adds a Google account with the same name as the logged-in user, which the store needs to
        // show its products.
        shadowOf(AccountManager.get(app)).addAccount(new Account(username, "com.google"));
        ProductsActivity store = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        return waitForProducts((ListView) store.findViewById(R.id.lvProducts));
    }

    /**
     * Waits for exactly four rows, so a catalog of any other size makes this wait fail.
     */
    static ListView waitForProducts(final ListView list) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 4;
            }
        });
        return list;
    }

    /** The row of the product with this SKU, as the list shows it. */
    static Button button(ListView list, String sku) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((SkuDetails) adapter.getItem(i)).getSku().equals(sku)) {
                return (Button) adapter.getView(i, null, list).findViewById(R.id.button_buy);
            }
        }
        return null;
    }

    /**
     * Reads the SKU's status from the server's product list; returns -1 if the server does not
     * list the SKU.
     */
    private int serverStatus(String sku) throws Exception {
        JsonArray items = api("/api/products/find/?token=" + token, null).getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject product = items.get(i).getAsJsonObject();
            if (product.get("sku").getAsString().equals(sku)) {
                return product.get("status").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void redeemingTheFreeProductIsRecordedAndDisablesIt() throws Exception {
        final ListView list = openStore("store-redeem@example.org");
        Button redeem = button(list, "starter_free_sku");
        // The free product's button is labelled as a redemption, not a purchase.
        assertEquals(app.getString(R.string.redeem), redeem.getText().toString());
        redeem.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Re-renders the row on each poll, because a button fetched earlier would not
                // reflect the updated data.
                return !button(list, "starter_free_sku").isEnabled();
            }
        });
        // The redemption must be recorded on the server, and status 5 is the value expected; the
        // unpaid purchase below leaves status 1.
        assertEquals(5, serverStatus("starter_free_sku"));
    }

    @Test
    public void buyingEndsUnpaidAndRecordsNothing() throws Exception {
        ListView list = openStore("store-buy@example.org");
        button(list, "pro_subscription_sku").performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for any toast; the next line checks that its text reports the unpaid
                // result.
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("Purchase failed: unpaid", ShadowToast.getTextOfLatestToast());
        assertEquals(1, serverStatus("pro_subscription_sku"));
        // After a failed purchase the button remains usable.
        assertTrue(button(list, "pro_subscription_sku").isEnabled());
    }

    @Test
    public void drawerStoreAsksForTheAccountsPermissionFirst() throws Exception {
        logIn(app, "store-permission@example.org");
        setAndroidId(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.navigation_item_store, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first requested permission must be GET_ACCOUNTS, and the store fragment must not
        // have been added yet.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.GET_ACCOUNTS, request.requestedPermissions[0]);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(ProductsFragment.FRAGMENT_TAG));

        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // The test grants the permission and then delivers the result to the activity itself,
        // since the test environment does not call onRequestPermissionsResult on its own.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the grant the product list appears inside HomeActivity.
        waitForProducts((ListView) home.findViewById(R.id.lvProducts));
    }
}
