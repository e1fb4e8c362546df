/*
 * Avoids running the same network operation twice at once by grouping running operations under
 * their simple class name. A new operation that isEqual to a running one of its class is not
 * executed, and the caller's listener is attached to the running one instead. The manager
 * registers itself on each operation it starts and removes the operation from its list when it
 * finishes, so the lists hold only unfinished operations.
 */
package ch.clickon.apps.mwceasy.data.networking;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkOperationsManager implements AbstractNetworkOperation.NetworkOperationListener {

	private static final String TAG = NetworkOperationsManager.class.getSimpleName();
	
	/**
	 * Keyed by getSimpleName(), so classes with the same simple name in different packages share
	 * one list. Lists stay in the map after they empty.
	 */
	private Map<String, List<NetworkOperation>> runningOperations;

	public NetworkOperationsManager() {
		runningOperations = new HashMap<>();
	}

	/**
	 * Both listeners are added before execute(), so callbacks fired during execution reach them.
	 */
	public void executeOperation(NetworkOperation newOperation, AbstractNetworkOperation.NetworkOperationListener listener) {
		// try to find running operation in map
		String className = newOperation.getClass().getSimpleName();
		List<NetworkOperation> list = runningOperations.get(className);

		if (list != null) {
			// search in list if newOperation is there
			for (NetworkOperation op : list) {
				if (op.isEqual(newOperation)) {
					op.addListener(listener);
					Log.i(TAG, "same type operation already running, add new listener");
					return;
				}
			}
		} else {
			list = new ArrayList<>();
			runningOperations.put(className, list);
			Log.i(TAG, "created list for operations " + className);
		}

		// newOperation is not in list, execute it
		Log.i(TAG, "starting new operation " + className);
		list.add(newOperation);
		newOperation.addListener(listener);
		newOperation.addListener(this);
		newOperation.execute();
	}


	/**
	 * className must be the simple class name. The listener is removed from every running
	 * operation of that class, not just one.
	 */
	public void unregisterListener(String className, AbstractNetworkOperation.NetworkOperationListener listener) {
		Log.i(TAG, "unregisterListener for operation " + className);
		List<NetworkOperation> list = runningOperations.get(className);
		if (list != null) {
			for (NetworkOperation op : list) {
				Log.i(TAG, "listener unregistered");
				op.removeListener(listener);
			}
		}
	}
	
	@Override
	public void onOperationStarted(NetworkOperation requester) {
		Log.i(TAG, "started new operation " + requester.getClass().getSimpleName());
	}
	
	@Override
	public void onOperationFinished(NetworkOperation requester) {
		String className = requester.getClass().getSimpleName();
		Log.i(TAG, "finished operation " + requester.getClass().getSimpleName());
		List<NetworkOperation> list = runningOperations.get(className);
		// The list exists because executeOperation created it before starting the operation.
		// Removal uses equals, not isEqual.
		list.remove(requester);
	}
}
