/*
 * Checks that a purchase already owned when ProductsActivity opens is sent to the server and then
 * consumed. The test puts the purchase into IabHelper.OWNED under that map's own lock, starts the
 * screen and waits for the map to empty. It then posts the same product and token again and
 * expects the server to say it is already registered.
 */
package ch.clickon.apps.mwceasy.billing;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import ch.clickon.apps.mwceasy.ui.ProductsActivity;

import static ch.clickon.apps.mwceasy.AppTestSupport.api;
import static ch.clickon.apps.mwceasy.AppTestSupport.form;
import static ch.clickon.apps.mwceasy.AppTestSupport.logIn;
import static ch.clickon.apps.mwceasy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The paid path: only code in this package can make the billing stand-in own a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void paidPurchaseIsSubmittedToTheServerAndConsumed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String token = logIn(app, "store-paid@example.org");
        // The Google account uses the same address as the login above.
        shadowOf(AccountManager.get(app)).addAccount(new Account("store-paid@example.org", "com.google"));
        Purchase paid = new Purchase("inapp", "event_5_sku", "store-paid@example.org");
        // Every access to OWNED in this test locks on the map itself, both here and in the polling
        // below.
        synchronized (IabHelper.OWNED) {
            IabHelper.OWNED.put(paid.getSku(), paid);
        }
        Robolectric.buildActivity(ProductsActivity.class).setup();
        // The test takes an empty OWNED map to mean the purchase was consumed, and waitUntil polls
        // until that is true.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (IabHelper.OWNED) {
                    return IabHelper.OWNED.isEmpty();
                }
            }
        });
        // If the server refuses the same sku and token as a duplicate, the first submission
        // reached it.
        JsonObject again = new JsonObject();
        again.addProperty("productId", paid.getSku());
        again.addProperty("purchaseToken", paid.getToken());
        assertEquals("This purchase is already registered", api("/api/products/purchase/?token=" + token,
                form("google_play", again.toString())).getAsJsonObject("Status").get("message").getAsString());
    }
}
