package ch.clickon.apps.mwceasy.feature.feedback;

import java.util.List;

/**
 * View operations driven by the presenter. The getters and setters assume the fragment's views are
 * bound.
 */
public interface ContactSupportView extends BaseView {

    /**
     * Sets the given items to the account spinner.
     *
     * @param items the items to be set.
     */
    void setAccountItems(List<String> items);

    /**
     * Returns the current account text value of the account spinner.
     */
    String getAccount();

    /**
     * Returns the current topic text value of the topic spinner.
     */
    String getTopic();

    /**
     * Returns the current body text of the body.
     */
    String getBodyText();

    /**
     * Show the given message in a dialog.
     */
    void showMessage(String message);

    /**
     * Show a progress dialog
     */
    void showProgressDialog();

    /**
     * Hide the progress dialog
     */
    void hideProgressDialog();
}
