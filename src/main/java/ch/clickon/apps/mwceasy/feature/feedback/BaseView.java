package ch.clickon.apps.mwceasy.feature.feedback;

import android.app.Activity;

/**
 * Shared view contract. Presenters use getContext as the Activity for app-level services, and call
 * logoutUser when the session has expired.
 */
public interface BaseView {

    /**
     * Returns the context.
     */
    Activity getContext();

    /**
     * Logout user
     */
    void logoutUser();
}
