/*
 * Submits a contact form as a network operation and translates the operation's lifecycle and
 * outcome into OnContactSupportListener calls. submit stores the listener, gets the operations
 * manager from the application object, and builds a ContactSupportOperation carrying the form. It
 * then executes that operation with this instance as its listener. When the operation finishes,
 * onFinished is signalled first; for a contact operation, exactly one of success, session expired
 * or failure follows.
 */
package ch.clickon.apps.mwceasy.feature.feedback;

import android.app.Activity;

import ch.clickon.apps.mwceasy.EventsApp;
import ch.clickon.apps.mwceasy.data.networking.AbstractNetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperation;
import ch.clickon.apps.mwceasy.data.networking.NetworkOperationsManager;
import ch.clickon.apps.mwceasy.data.operations.ContactSupportOperation;

public class ContactSupportInteractorImpl implements ContactSupportInteractor,
        AbstractNetworkOperation.NetworkOperationListener {

    /**
     * Replaced on each submit, so with overlapping submissions every callback goes to the most
     * recent listener.
     */
    private OnContactSupportListener listener;

    @Override
    public void submit(Activity activity, ContactForm contactForm,
                       OnContactSupportListener listener) {
        this.listener = listener;
        // Requires the application object to be an EventsApp; any other type makes this cast throw
        // ClassCastException.
        EventsApp eventsApp = (EventsApp) activity.getApplicationContext();
        NetworkOperationsManager operationManager = eventsApp.getNetworkOperationsManager();
        NetworkOperation operation = getOperation(activity, contactForm);
        operationManager.executeOperation(operation, this);
    }

    private NetworkOperation getOperation(Activity activity,
                                          ContactForm contactForm) {
        ContactSupportOperation operation = new ContactSupportOperation(activity);
        operation.setData(contactForm);
        return operation;
    }

    @Override
    public void onOperationStarted(NetworkOperation operation) {
        listener.onStarted();
    }

    @Override
    public void onOperationFinished(NetworkOperation operation) {
        listener.onFinished();
        // Other operation types still end the progress display but produce no result callback.
        if (operation instanceof ContactSupportOperation) {
            ContactSupportOperation contactOperation = (ContactSupportOperation) operation;
            handleContactSupportOperation(contactOperation);
        }
    }

    private void handleContactSupportOperation(ContactSupportOperation contactOperation) {
        String message = contactOperation.getStatusMessage();
        // The checks run in this order: a clean status means success, then an expired session
        // means logout, and anything else is a failure. Success and failure both carry the
        // operation's status message.
        if (contactOperation.hasNoStatusError()) {
            listener.onSuccess(message);
        } else if (contactOperation.isSessionExpired()){
            listener.onSessionExpired();
        } else {
            listener.onFailure(message);
        }
    }

}
