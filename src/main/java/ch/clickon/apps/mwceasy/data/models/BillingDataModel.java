/*
 * Wraps IabHelper for in-app billing: the constructor starts helper setup, and inventory checks,
 * managed-product purchases, subscriptions and consumptions are started here. Results are reported
 * back through three listener interfaces that the caller registers. A request made before setup
 * has succeeded is saved with a setUpReason and setup is started again; the setup callback then
 * replays that one request. Purchases carry the primary account as developer payload and are
 * accepted, listed or counted as owned only when that payload matches again. The host activity
 * must forward its results through onActivityResult.
 */
package ch.clickon.apps.mwceasy.data.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ch.clickon.apps.mwceasy.billing.IabHelper;
import ch.clickon.apps.mwceasy.billing.IabResult;
import ch.clickon.apps.mwceasy.billing.Inventory;
import ch.clickon.apps.mwceasy.billing.Purchase;
import ch.clickon.apps.mwceasy.billing.SkuDetails;
import ch.clickon.apps.mwceasy.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BillingDataModel {

    private static final String TAG = BillingDataModel.class.getSimpleName();

    private final Activity activity;

    private IabHelper iabHelper;

    /**
     * Public key handed to IabHelper in the constructor.
     */
    public static final String BASE64 = "YOUR_BASE64_PUBLIC_KEY";

    /**
     * Request code given to both purchase flows; onActivityResult forwards only results with this
     * code.
     */
    public static final int RC_BILLING = 2491; //onPurchase request code

    /**
     * Tells the next successful setup which deferred request to replay; INIT_SET_UP means there is
     * none.
     */
    private enum IabHelperSetUpReason {
        INIT_SET_UP, INVENTORY_CHECK, PURCHASE, SUBSCRIPTION;
    };

    //fields for post in app helper setup
    private IabHelperSetUpReason setUpReason = IabHelperSetUpReason.INIT_SET_UP;
    /**
     * Written only by the setup callback; it stays false after a failed setup, so the next request
     * starts setup again.
     */
    private boolean isIabHelperSetUp;
    /**
     * Sku of a deferred purchase or subscription, cleared once it has been replayed.
     */
    private String skuToPurchase;
    /**
     * Skus of a deferred inventory check, cleared once they have been replayed.
     */
    private List<String> skusToInventories;

    public BillingDataModel(Activity activity) {
        this.activity = activity;
        iabHelper = new IabHelper(activity, BASE64);

        // Setup is asynchronous, so a request made right after construction can find
        // isIabHelperSetUp false and be deferred.
        launchHelperSetup();
    }

    private final IabHelper.OnIabSetupFinishedListener onIabSetupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
        public void onIabSetupFinished(IabResult result) {
            //Once the setup is finished we check that everything is Okay
            if (result.isSuccess()) {
                Log.d(TAG, "In-App billing setup successfully");
                isIabHelperSetUp = true;

                // Only the last saved request is replayed: an inventory check deferred before a
                // purchase leaves only the purchase here.
                switch (setUpReason) {
                    case INVENTORY_CHECK:
                        launchInventoryCheck(skusToInventories);
                        skusToInventories = null;
                        break;
                    case PURCHASE:
                        launchManagedProductPurchase(skuToPurchase);
                        skuToPurchase = null;
                        break;
                    case SUBSCRIPTION:
                        launchSubscriptionPurchase(skuToPurchase);
                        skuToPurchase = null;
                        break;
                }
            } else {
                Log.e(TAG, "In-App billing failed to setup");
                isIabHelperSetUp = false;
            }

            // Reset on success and on failure alike, so a failed setup drops the deferred request
            // instead of replaying it later.
            setUpReason = IabHelperSetUpReason.INIT_SET_UP;
        }
    };

    public void addOnPurchaseListener(OnPurchasedListener onPurchasedListener) {
        // One listener of each kind is kept, so a second call replaces the first.
        this.onPurchasedListener = onPurchasedListener;
    }

    public void addOnInventoryCheckListener(OnInventoryCheckListener onInventoryCheckListener) {
        this.onInventoryCheckListener = onInventoryCheckListener;
    }

    public void addOnConsumeListener(OnConsumeListener onConsumeListener) {
        this.onConsumeListener = onConsumeListener;
    }

    //Initial set up
    private void launchHelperSetup() {
        iabHelper.startSetup(onIabSetupFinishedListener);
    }

    //listener
    private final IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {

        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                Log.w(TAG, "Failed to query inventory: " + result);
                // The listener is set here because launchInventoryCheck refuses to query without
                // it.
                onInventoryCheckListener.onInventoryCheckFailed(result.getResponse(), result.getMessage());
            } else {
                Log.d(TAG, "Query inventory was successful.");
                onInventoryCheckListener.onInventoryReceived(inventory);
            }
        }
    };

    public void launchInventoryCheck(List<String> skus) {
        if (skus == null || skus.size() == 0) { //there are no skus defined in the first place to check for
            Log.e(TAG, "No provided SKUs");
            return;
        }

        if (onInventoryCheckListener == null) {
            Log.e(TAG, "On Inventory check listener not set for data model");
            return;
        }

        // Deferral path: the skus are kept so that onIabSetupFinished can call this method again
        // with them.
        if (!isIabHelperSetUp) {
            Log.e(TAG, "IAB Helper not set up");

            //saveForLater
            setUpReason = IabHelperSetUpReason.INVENTORY_CHECK;
            skusToInventories = skus;

            launchHelperSetup();
            return;
        }

        iabHelper.queryInventoryAsync(skus, inventoryListener);
    }

    //interface for back activity to get result of queryInventory

    public interface OnPurchasedListener {
        /**
         * executes if purchased successful
         */
        public void onPurchasedSuccessfully(Purchase purchase);

        /**
         * executes if purchased failed
         */
        public void onPurchaseFailed(int responseCode, String failMessage);
    }

    public interface OnInventoryCheckListener {
        /**
         * executes if inventory was received successfully
         */
        public void onInventoryReceived(Inventory inventory);

        /**
         * executes if inventory failed to be received
         */
        public void onInventoryCheckFailed(int responseCode, String failMessage);
    }

    public interface OnConsumeListener {
        public void onConsumedSuccessfully(Purchase purchase);

        public void onConsumptionFailed(int responseCode, String failMessage);
    }

    /**
     * Each stays null until its add method is called; the purchase and inventory launch methods
     * check theirs before starting.
     */
    private OnPurchasedListener onPurchasedListener;
    private OnInventoryCheckListener onInventoryCheckListener;
    private OnConsumeListener onConsumeListener;

    //listeners
    private IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // There are three outcomes: a helper failure, a payload mismatch reported with code
            // 100 and a fixed message, or success.
            if (result.isFailure()) {
                Log.e(TAG, "Error purchasing: " + result);
                onPurchasedListener.onPurchaseFailed(result.getResponse(), result.getMessage());
            } else if (!isPurchasePayloadValid(activity, purchase)) {
                Log.e(TAG, "Error purchasing. Authenticity verification failed.");
                onPurchasedListener.onPurchaseFailed(100, "Purchase authenticity verification failed.");
            } else {
                Log.d(TAG, "Purchase successful.");
                Log.d(TAG, "SKU: " + purchase.getSku());
                onPurchasedListener.onPurchasedSuccessfully(purchase);
            }
        }
    };


    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // A failure passes on the helper's response code and message; a success passes on the
            // consumed purchase.
            if (result.isFailure()) {
                Log.e(TAG, "Error consuming: " + result);
                onConsumeListener.onConsumptionFailed(result.getResponse(), result.getMessage());
            } else {
                Log.d(TAG, "Consumed successfully.");
                Log.d(TAG, "SKU: " + purchase.getSku());
                onConsumeListener.onConsumedSuccessfully(purchase);
            }
        }
    };

    public void launchManagedProductPurchase(String sku) {
        // The sku and listener are checked before setup, so a request that could never report back
        // is not deferred.
        if (!getIsPurchasePossible(sku)) {
            return;
        }

        if (!isIabHelperSetUp) {
            Log.e(TAG, "IAB Helper not set up");
            //saving for later
            setUpReason = IabHelperSetUpReason.PURCHASE;
            skuToPurchase = sku;

            launchHelperSetup();
            return;
        }

        Log.d(TAG, "Launching managed purchase flow for sku: " + sku);
        iabHelper.launchPurchaseFlow(activity, sku, RC_BILLING, purchaseFinishedListener, generatePurchasePayload(activity));
    }

    public void launchSubscriptionPurchase(String sku) {
        if (!iabHelper.subscriptionsSupported()) {
            Log.e(TAG, "Subscription not possible");
            return;
        }

        if (!getIsPurchasePossible(sku)) {
            return;
        }

        if (!isIabHelperSetUp) {
            Log.e(TAG, "IAB Helper not set up");
            //saving for later
            setUpReason = IabHelperSetUpReason.SUBSCRIPTION;
            skuToPurchase = sku;

            launchHelperSetup();
            return;
        }

        Log.d(TAG, "Launching subscription purchase flow for sku: " + sku);
        iabHelper.launchSubscriptionPurchaseFlow(activity, sku, RC_BILLING, purchaseFinishedListener, generatePurchasePayload(activity));
    }


    private boolean getIsPurchasePossible(String sku) {
        if (sku == null) {
            Log.e(TAG, "No product sku is specified");
            return false;
        }

        if (onPurchasedListener == null) {
            Log.e(TAG, "On purchased listener not set for data model");
            return false;
        }

        return true;
    }

    public void launchConsumption(String sku, Inventory inventory) {
        // The inventory comes from an earlier inventory check, and the outcome goes to the consume
        // listener.
        iabHelper.consumeAsync(inventory.getPurchase(sku),
                mConsumeFinishedListener);
    }

    //inventory operations

    public ArrayList<SkuDetails> getSkuDetailsList(final Inventory inventory, final ArrayList<String> providedSkus) {
        // Keeps the order of providedSkus and skips skus the inventory has no details for: skus
        // [a, b] with details only for b give [b].
        ArrayList<SkuDetails> details = new ArrayList<>();

        for (String providedSku : providedSkus) {
            final SkuDetails skuDetails = inventory.getSkuDetails(providedSku);

            if (skuDetails != null) {
                details.add(skuDetails);
            }
        }

        return details;
    }

    public ArrayList<Purchase> getPurchases(final Inventory inventory, final ArrayList<String> providedSkus) {
        ArrayList<Purchase> purchases = new ArrayList<>();

        for (String providedSku : providedSkus) {

            final Purchase purchase = inventory.getPurchase(providedSku);

            if (purchase != null) {
                // A purchase whose payload differs from the current primary account is logged and
                // left out of the result.
                if (!isPurchasePayloadValid(activity, purchase)) {
                    Log.e(TAG, "Payloads \"" + purchase.getDeveloperPayload() + "\" and \"" +
                            generatePurchasePayload(activity) + "\" do not match");
                    continue;
                }

                purchases.add(purchase);
            }
        }

        return purchases;
    }

    public boolean getIsSkuOwned(final Inventory inventory, final String sku) {
        final Purchase purchase = inventory.getPurchase(sku);

        // A sku is owned only when a purchase exists and its payload matches; if either check
        // fails, the result is false.
        if (purchase == null) {
            Log.d(TAG, "No purchase for sku " + sku);
            return false;
        }

        if (!isPurchasePayloadValid(activity, purchase)) {
            Log.d(TAG, "Developer payload not valid: " + purchase.getDeveloperPayload());
            return false;
        }

        Log.d(TAG, "User has product \"" + purchase.getSku() + "\": true");
        return true;
    }

    public boolean getIsSkuAvailable(final Inventory inventory, final String sku) {
        final SkuDetails skuDetails = inventory.getSkuDetails(sku);

        // Available means the inventory holds details for the sku; ownership is not checked here.
        if (skuDetails == null) {
            Log.d(TAG, "No details on sku " + sku);
            return false;
        }

        Log.d(TAG, "Product with sku \"" + skuDetails.getSku() + "\" is available");
        return true;
    }

    /**
     * The same value is sent with each purchase and computed again for each check, so validity
     * follows the primary account at the time of the check.
     */
    private static String generatePurchasePayload(Context context) {
        // The primary account is used as developer payload
        return Utils.getPrimaryAccount(context);
    }

    private static boolean isPurchasePayloadValid(Context context, Purchase purchase) {
        final String developerPayload = generatePurchasePayload(context);
        // Compares the freshly computed account with the payload stored in the purchase; any
        // difference rejects the purchase.
        return developerPayload.equals(purchase.getDeveloperPayload());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are not passed on, so the activity still handles those
        // itself.
        if (requestCode == BillingDataModel.RC_BILLING) {
            // Pass on the activity result to the helper for handling
            iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
