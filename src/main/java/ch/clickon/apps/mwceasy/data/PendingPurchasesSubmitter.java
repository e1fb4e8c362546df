package ch.clickon.apps.mwceasy.data;

import android.app.Activity;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.billing.Inventory;
import ch.clickon.apps.mwceasy.billing.Purchase;
import ch.clickon.apps.mwceasy.data.entities.PendingPurchase;
import ch.clickon.apps.mwceasy.data.models.BillingDataModel;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.operations.AbstractJsonOperation;
import ch.clickon.apps.mwceasy.data.operations.AbstractSessionOperation;
import ch.clickon.apps.mwceasy.data.operations.SubmitPurchaseOperation;
import ch.clickon.apps.mwceasy.data.repositories.PendingPurchasesRepository;
import ch.clickon.apps.mwceasy.utils.LogOffable;

import java.util.ArrayList;
import java.util.List;

/**
 * Submits pending purchases to the server. Checks first, if the current skus are owned by the
 * logged in visitor.
 */
public class PendingPurchasesSubmitter implements BillingDataModel.OnInventoryCheckListener,
		AbstractNetworkOperation.NetworkOperationListener {

	private final Activity activity;
	private final NetworkOperationsManager operationManager;
	private final PendingPurchasesRepository repository;
	/**
	 * Read once in the constructor; purchases added to the repository later are not seen by this
	 * instance.
	 */
	private List<PendingPurchase> pendingPurchases;

	/**
	 * Constructor which already populates pending purchases
	 *
	 * @param activity Instance of Activity to pass to the child instances
	 */
	public PendingPurchasesSubmitter(Activity activity) {
		this.activity = activity;
		// The application object must be an EventsApp, otherwise this cast throws
		// ClassCastException.
		this.operationManager = ((EventsApp) activity.getApplicationContext()).getNetworkOperationsManager();
		this.repository = new PendingPurchasesRepository(activity);
		this.pendingPurchases = repository.getPendingPurchases();
	}

	/**
	 * Start the actual submitting of pending purchase by starting an inventory check where all skus,
	 * that are stored as pending purchases will be checked, if the purchase has actually been
	 * purchased. If so, it will be submitted to the server.
	 */
	public void submitPendingPurchases() {

		// With nothing pending, no billing model is created and no inventory check runs.
		if (pendingPurchases.size() > 0) {

			// get all SKUs to check if they where actually purchased.
			// if not, we need to keep pending purchases, until user is logging in again.
			List<String> pendingSkus = new ArrayList<>();
			for (PendingPurchase pendingPurchase : pendingPurchases) {
				pendingSkus.add(pendingPurchase.getSku());
			}

			// A new billing model per call, with this instance as listener, so the result comes
			// back to onInventoryReceived or onInventoryCheckFailed.
			BillingDataModel billingDataModel = new BillingDataModel(activity);
			billingDataModel.addOnInventoryCheckListener(this);
			billingDataModel.launchInventoryCheck(pendingSkus);

		}
	}

	/**
	 * Received when a valid inventory was received. If inventory has a purchase matching current
	 * pending purchase, it will be submitted to backend.
	 *
	 * @param inventory Holding inventory with purchases, that will be submitted, if matching a
	 *                  pending purchase.
	 */
	@Override
	public void onInventoryReceived(Inventory inventory) {
		// Only skus found in the inventory are submitted; the others stay in the repository for a
		// later run.
		for (PendingPurchase pendingPurchase : pendingPurchases) {
			Purchase purchase = inventory.getPurchase(pendingPurchase.getSku());
			if (purchase != null) {
				submitSinglePendingPurchase(purchase);
			}
		}
	}

	/**
	 * Nothing is deleted on a failed check, so every pending purchase is tried again next time.
	 */
	@Override
	public void onInventoryCheckFailed(int response, String message) {
		//Nothing to do here...
	}

	/**
	 * Delegate to actual object that will submit the purchase data to server and started via
	 * OperationManager.
	 *
	 * @param purchase Object containing data about the purchased SKU.
	 */
	private void submitSinglePendingPurchase(Purchase purchase) {
		SubmitPurchaseOperation operation = new SubmitPurchaseOperation(activity);
		operation.setData(purchase);
		// Each purchase runs as its own operation, and each result arrives separately in
		// onOperationFinished.
		operationManager.executeOperation(operation, this);
	}

	@Override
	public void onOperationStarted(NetworkOperation operation) {
		//Nothing to do here
	}

	/**
	 * Callback received, after the AsyncOperation was executed. Auto removes pending purchase after
	 * having been submitted successfully.
	 *
	 * @param operation Instance of the network operation used to submit purchase.
	 */
	@Override
	public void onOperationFinished(NetworkOperation operation) {
		// Operations that are not JSON operations are ignored.
		if (operation instanceof AbstractJsonOperation) {
			AbstractJsonOperation baseJsonOperation = (AbstractJsonOperation) operation;
			if (baseJsonOperation.hasNoStatusError()) {
				handleSuccessOperation(baseJsonOperation);
			} else {
				handleFailedOperation(baseJsonOperation);
			}
		}
	}

	private void handleSuccessOperation(AbstractJsonOperation baseJsonOperation) {
		if (baseJsonOperation instanceof SubmitPurchaseOperation) {
			SubmitPurchaseOperation submitPurchaseOperation = (SubmitPurchaseOperation) baseJsonOperation;
			String submittedSku = submitPurchaseOperation.getPurchase().getSku();
			// The row is removed only after the server reports no status error; any other outcome
			// keeps it pending.
			repository.deletePendingPurchaseBySku(submittedSku);
		}
	}

	private void handleFailedOperation(AbstractJsonOperation baseJsonOperation) {
		// A log off happens only for an expired session, and only if the activity implements
		// LogOffable. Other failures leave the purchase pending.
		if (baseJsonOperation instanceof AbstractSessionOperation) {
			AbstractSessionOperation sessionJsonOperation = (AbstractSessionOperation) baseJsonOperation;
			if (sessionJsonOperation.isSessionExpired()) {
				if (activity instanceof LogOffable) {
					((LogOffable) activity).doLogOff();
				}
			}
		}
	}
}
