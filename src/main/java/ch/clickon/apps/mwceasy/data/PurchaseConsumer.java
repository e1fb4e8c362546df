package ch.clickon.apps.mwceasy.data;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.billing.Inventory;
import ch.clickon.apps.mwceasy.data.models.BillingDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase consumer which checks for inventory before consume purchase, if inventory exists.
 */
public class PurchaseConsumer implements BillingDataModel.OnInventoryCheckListener {

	private static final String TAG = PurchaseConsumer.class.getSimpleName();
	private Activity activity;
	private String sku;
	/**
	 * Kept to report a failed inventory check directly. Consumption results reach it through the
	 * billing model instead.
	 */
	private BillingDataModel.OnConsumeListener consumeListener;
	private BillingDataModel billingDataModel;

	/**
	 * Creates the consumer and registers the listeners at the billing model.
	 *
	 * @param activity        Instance of the activity.
	 * @param sku             Sku to be consumed.
	 * @param consumeListener Instance of the consume listener, which will receive notifications.
	 */
	public PurchaseConsumer(Activity activity, String sku, BillingDataModel.OnConsumeListener consumeListener) {
		this.activity = activity;
		this.sku = sku;
		this.consumeListener = consumeListener;
		this.billingDataModel = new BillingDataModel(activity);
		this.billingDataModel.addOnInventoryCheckListener(this);
		this.billingDataModel.addOnConsumeListener(consumeListener);
	}

	/**
	 * Launches the actual consumption by starting an inventory, if there is a match of the passed
	 * SKU, it will launch the consume method at BillingModel object.
	 */
	public void launchConsumption() {
		// For a null or empty sku nothing is launched and the consume listener gets no callback.
		if (sku == null || sku.isEmpty()) {
			Log.e(TAG, "No SKU to be consumed");
			return;
		}
		List<String> skus = new ArrayList<>();
		skus.add(sku);
		Log.d(TAG, "Launch inventory check for consuming sku " + sku);
		billingDataModel.launchInventoryCheck(skus);
	}

	@Override
	public void onInventoryReceived(Inventory inventory) {
		// but if we do not own the received SKU, dont start the consumption.
		boolean isSkuOwned = billingDataModel.getIsSkuOwned(inventory, sku);
		// When the sku is not owned, only a log entry is written and the consume listener is not
		// called.
		if (isSkuOwned) {
			Log.d(TAG, sku + " is owned, launch consumption");
			billingDataModel.launchConsumption(sku, inventory);
		} else {
			Log.e(TAG, "Consume not possible, Purchase not owned");
		}
	}

	@Override
	public void onInventoryCheckFailed(int response, String message) {
		Log.e(TAG, "onInventoryCheckFailed: " + message);
		// Toast text is the inventory_check_failed string, then ", ", then the message.
		Toast.makeText(activity, activity.getString(R.string.inventory_check_failed) + ", " + message, Toast.LENGTH_LONG).show();

		// The consume listener receives the same response code and message.
		consumeListener.onConsumptionFailed(response, message);
	}
}
