/*
 * Drives the in-app store screen through a chain of callbacks: it loads the product list from the
 * server, then asks the billing model for the inventory of those SKUs, then fills the list from
 * the SKU details and owned purchases. An owned in-app purchase is posted to the server and, once
 * accepted, consumed, after which the product list is reloaded and the chain starts again. Buy and
 * subscribe buttons launch billing flows whose results arrive through onActivityResult and the
 * purchase callbacks, while redeem posts the SKU with the current time. One ProgressHelper is
 * started where a step begins and stopped at each end or error path.
 */
package ch.clickon.apps.mwceasy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.AppProductSettings;
import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.billing.Inventory;
import ch.clickon.apps.mwceasy.billing.Purchase;
import ch.clickon.apps.mwceasy.billing.SkuDetails;
import ch.clickon.apps.mwceasy.data.PurchaseConsumer;
import ch.clickon.apps.mwceasy.data.models.BillingDataModel;
import ch.clickon.apps.mwceasy.data.models.ProductsDataModel;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkDataLoader;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.operations.SubmitPurchaseOperation;
import ch.clickon.apps.mwceasy.data.operations.SubmitRedeemOperation;
import ch.clickon.apps.mwceasy.ui.utils.ProductsAdapter;
import ch.clickon.apps.mwceasy.ui.utils.progress.ProgressHelper;
import ch.clickon.apps.mwceasy.utils.AnalyticsTracker;
import ch.clickon.apps.mwceasy.utils.ToolbarUpdatable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own listener for the adapter buttons, the billing purchase, inventory and consume
 * results, and product loading, so every callback works on the same instance fields.
 */
public class ProductsFragment extends AbstractFragment implements
        ProductsAdapter.OnProductButtonClickListener,
        BillingDataModel.OnPurchasedListener,
        BillingDataModel.OnInventoryCheckListener,
        AbstractNetworkDataLoader.DataLoadListener,
        BillingDataModel.OnConsumeListener {

    private static final String TAG = ProductsFragment.class.getSimpleName();
    public static final String FRAGMENT_TAG = ProductsFragment.class.getSimpleName();

    private ListView listView;

    private BillingDataModel billingDataModel;
    private ProductsDataModel productsDataModel;
    private ProgressHelper progressHelper;

    private View contentView;
    private SwipeRefreshLayout swipeableLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateToolbar();

        billingDataModel = new BillingDataModel(activity);
        // Consume callbacks are not registered here; they reach this fragment through the
        // PurchaseConsumer created in launchConsumption.
        billingDataModel.addOnPurchaseListener(this);
        billingDataModel.addOnInventoryCheckListener(this);

        productsDataModel = new ProductsDataModel(activity);
        // This fragment's onLoadFinished is the step that leads from the product load to the
        // inventory check.
        productsDataModel.setDataLoadListener(this);

        progressHelper = new ProgressHelper(activity);
    }

    private void updateToolbar() {
        if (activity instanceof ToolbarUpdatable) {
            ((ToolbarUpdatable) activity).setToolbarTitle(R.string.store);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with the activity's inflater, no parent and attachToRoot false, so the fragment
        // manager attaches the returned view; the inflater passed in is not used.
        contentView = activity.getLayoutInflater().inflate(
                R.layout.fragment_products, null, false);
        listView = (ListView) contentView.findViewById(R.id.lvProducts);

        swipeableLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipable_content);
        swipeableLayout.setColorSchemeResources(R.color.swipe_progress);
        swipeableLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh shows the swipe indicator and reruns the whole chain from the
                // product list, not only the inventory check.
                progressHelper.startSwipeLoader(swipeableLayout);
                loadProducts();
            }
        });

        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The content loader starts before loading so it covers the product load, the inventory
        // check and the display; it is stopped in onInventoryReceived or on a failure path.
        progressHelper.startContentLoader(contentView);

        loadProducts();
    }

    private void loadProducts() {
        productsDataModel.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the billing model receives the result of purchase flows launched from this
        // fragment.
        billingDataModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onInventoryReceived(Inventory inventory) {
        // The loader stops before display, so any purchase submission that follows runs without a
        // spinner, since that listener's start callback shows none.
        progressHelper.stopLoader();

        ArrayList<String> providedSkus = productsDataModel.getProductSkus();
        // Both billing lookups get the server's SKU list as the products of interest.
        List<SkuDetails> skuDetailsList = billingDataModel.getSkuDetailsList(inventory, providedSkus);
        List<Purchase> purchases = billingDataModel.getPurchases(inventory, providedSkus);
        displayItems(skuDetailsList, purchases);

        // Runs after displayItems, so the list is already shown when a submission starts.
        handleUnregisteredPurchases(purchases);
    }

    /**
     * Walks the owned purchases and submits only the first one whose type is in-app, then stops;
     * other types are only logged, and a null or empty list does nothing. With owned [subscription
     * A, in-app B, in-app C], only B is submitted, and C is picked up on the reload that follows
     * B's consumption.
     */
    private void handleUnregisteredPurchases(List<Purchase> purchases) {
        if (purchases != null && purchases.size() > 0) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);

                Log.d(TAG, "Owned purchase sku: " + purchase.getSku()
                        + ", type: " + purchase.getItemType());

                if (isInAppPurchaseType(purchase)) {
                    submitPurchase(purchase);
                    break;
                }
            }
        }
    }

    @Override
    public void onInventoryCheckFailed(int response, String message) {
        // isAdded guards this because getString needs the fragment attached to its activity.
        if (isAdded()) {
            progressHelper.stopLoader();
            Toast.makeText(activity, getString(R.string.inventory_check_failed)
                    + ", " + message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPurchasedSuccessfully(Purchase purchase) {
        AppProductSettings appProductSettings = new AppProductSettings(activity);
        // The SKU is marked purchased in local settings before server registration, so the flag is
        // set even when the submission below is skipped for lack of network.
        appProductSettings.setProductPurchased(purchase.getSku(), true);

        // The content loader stays on through registration, consumption and the reload that ends
        // in onInventoryReceived.
        progressHelper.startContentLoader(contentView);

        submitPurchase(purchase);
    }

    @Override
    public void onPurchaseFailed(int response, String message) {
        // A response of -1005 shows no toast; every other failure shows the billing message.
        if (response != -1005) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPurchaseClicked(String sku) {
        AnalyticsTracker.reportBuyButtonClicked(TAG, sku);
        billingDataModel.launchManagedProductPurchase(sku);
    }

    @Override
    public void onSubscribeClicked(String sku) {
        AnalyticsTracker.reportBuyButtonClicked(TAG, sku);
        billingDataModel.launchSubscriptionPurchase(sku);
    }

    @Override
    public void onRedeemClicked(String sku) {
        // Redeem bypasses billing and sends the SKU with the current time in milliseconds since
        // the epoch.
        submitRedeem(sku, new Date().getTime());
    }

    private void submitPurchase(Purchase purchase) {
        // With no network available, the method returns without sending anything or calling any
        // listener.
        if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            SubmitPurchaseOperation operation = new SubmitPurchaseOperation(activity);
            operation.setData(purchase);

            NetworkOperationsManager operationManager = ((EventsApp) activity.getApplicationContext())
                    .getNetworkOperationsManager();
            // The operation runs on the manager held by the EventsApp application object, which
            // reports back to the listener passed with it.
            operationManager.executeOperation(operation, submitPurchaseListener);
        }
    }

    private void submitRedeem(String sku, long date) {
        if (AbstractNetworkDataLoader.isNetworkAvailable(activity)) {
            SubmitRedeemOperation operation = new SubmitRedeemOperation(activity);
            operation.setData(sku, date);

            NetworkOperationsManager operationManager = ((EventsApp) activity.getApplicationContext())
                    .getNetworkOperationsManager();
            operationManager.executeOperation(operation, submitRedeemListener);
        }
    }

    /**
     * Handles server registration: an accepted in-app purchase is consumed, an accepted purchase
     * of any other type just reloads the products, an expired session logs out, and any other
     * status only stops the loader.
     */
    private AbstractNetworkOperation.NetworkOperationListener submitPurchaseListener =
            new AbstractNetworkOperation.NetworkOperationListener() {

                @Override
                public void onOperationStarted(NetworkOperation operation) {

                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    if (operation instanceof SubmitPurchaseOperation) {
                        SubmitPurchaseOperation submitPurchaseOperation = (SubmitPurchaseOperation) operation;
                        if (submitPurchaseOperation.hasNoStatusError()) {
                            Purchase purchase = submitPurchaseOperation.getPurchase();

                            Log.d(TAG, "registered purchase type: " + purchase.getItemType());

                            if (isInAppPurchaseType(purchase)) {
                                Log.d(TAG, "Consume in-app purchase");
                                launchConsumption(purchase);
                            } else {
                                Log.d(TAG, "Don't consume, subscriptions not consumable");
                                loadProducts();
                            }
                        } else if (submitPurchaseOperation.isSessionExpired()) {
                            doLogout();
                        } else {
                            progressHelper.stopLoader();
                        }
                    }
                }
            };

    /**
     * Shows its own loader for the redeem request and stops it on finish before checking the
     * result. The two checks are independent: an expired session logs out, and a result without
     * status error reloads the products.
     */
    private AbstractNetworkOperation.NetworkOperationListener submitRedeemListener =
            new AbstractNetworkOperation.NetworkOperationListener() {

                @Override
                public void onOperationStarted(NetworkOperation operation) {
                    progressHelper.startContentLoader(contentView);
                }

                @Override
                public void onOperationFinished(NetworkOperation operation) {
                    progressHelper.stopLoader();

                    if (operation instanceof SubmitRedeemOperation) {
                        SubmitRedeemOperation submitRedeemOperation = (SubmitRedeemOperation) operation;
                        if (submitRedeemOperation.isSessionExpired()) {
                            doLogout();
                        }
                        if (submitRedeemOperation.hasNoStatusError()) {
                            productsDataModel.loadData();
                        }
                    }
                }
            };

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished(int error) {

        // ERROR_NONE moves on to the inventory check, which keeps the loader running until
        // onInventoryReceived; any code other than session expiry just stops the loader and shows
        // no message.
        switch (error) {
            case AbstractNetworkDataLoader.ERROR_NONE:

                launchInventoryCheck();

                break;
            case AbstractNetworkDataLoader.ERROR_SESSION_EXPIRED:
                // session expired

                doLogout();

                break;
            default:

                progressHelper.stopLoader();

                break;
        }
    }

    private void displayItems(List<SkuDetails> skuDetailsList, List<Purchase> purchases) {
        // A new adapter is built on each inventory result, so every reload replaces the list
        // contents and its button listener.
        ProductsAdapter adapter = new ProductsAdapter(activity, R.layout.list_item_product, skuDetailsList);
        adapter.setPurchases(purchases);
        adapter.setProducts(productsDataModel.getProducts());
        adapter.addOnBuyClickListener(this);

        listView.setAdapter(adapter);
    }

    private void launchInventoryCheck() {
        // The check covers only the product SKUs from the most recent load.
        billingDataModel.launchInventoryCheck(productsDataModel.getProductSkus());
    }

    @Override
    public void onConsumedSuccessfully(Purchase purchase) {
        Log.d(TAG, "Consumed successfully: " + purchase);

        // Success and failure both reload, so the list and owned purchases are refreshed however
        // consumption ends.
        productsDataModel.loadData();
    }

    @Override
    public void onConsumptionFailed(int response, String message) {
        Log.e(TAG, "Consuming failed: " + message + ", " + response);

        productsDataModel.loadData();
    }

    private boolean isInAppPurchaseType(Purchase purchase) {
        // Only the item type "inapp" counts as consumable; any other type is treated as not
        // consumable.
        return purchase.getItemType().equals("inapp");
    }

    private void launchConsumption(Purchase purchase) {
        String sku = purchase.getSku();
        // The consumer gets this fragment as its listener, which is how onConsumedSuccessfully and
        // onConsumptionFailed are reached.
        PurchaseConsumer consumer = new PurchaseConsumer(activity, sku, this);
        consumer.launchConsumption();
    }

}
