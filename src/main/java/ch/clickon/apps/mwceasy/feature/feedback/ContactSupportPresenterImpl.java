/*
 * Mediates between the contact-support view and the interactor. When the view is created, it fills
 * the account spinner with unique email accounts found through the view's activity. On send, it
 * captures account, topic and body into a ContactForm and submits it. As the interactor's
 * listener, it maps start and finish to the progress loader, both success and failure to a message
 * dialog, and an expired session to logout.
 */
package ch.clickon.apps.mwceasy.feature.feedback;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.utils.Utils;

import java.util.List;

public class ContactSupportPresenterImpl implements ContactSupportPresenter, OnContactSupportListener {

    private final ContactSupportView view;
    private final ContactSupportInteractor interactor;

    public ContactSupportPresenterImpl(ContactSupportView view) {
        this.view = view;
        // Each presenter creates and owns its own interactor instance.
        interactor = new ContactSupportInteractorImpl();
    }

    @Override
    public void viewCreated() {
        setAccounts();
    }

    private void setAccounts() {
        List<String> accounts = Utils.getUniqueEmailAccounts(view.getContext());
        view.setAccountItems(accounts);
    }

    @Override
    public void sendClicked() {
        ContactForm form = getContactForm();
        interactor.submit(view.getContext(), form, this);
    }

    @NonNull
    private ContactForm getContactForm() {
        // Values are read at click time and copied into the form as they are, including a null
        // account from an empty spinner.
        ContactForm form = new ContactForm();
        form.setEmail(view.getAccount());
        form.setTopic(view.getTopic());
        form.setBody(view.getBodyText());
        return form;
    }

    @Override
    public void onStarted() {
        view.showProgressDialog();
    }

    @Override
    public void onFinished() {
        view.hideProgressDialog();
    }

    @Override
    public void onSuccess(String message) {
        view.showMessage(message);
    }

    @Override
    public void onFailure(String message) {
        view.showMessage(message);
    }

    @Override
    public void onSessionExpired() {
        view.logoutUser();
    }
}
