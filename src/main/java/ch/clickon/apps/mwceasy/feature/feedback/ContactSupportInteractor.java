package ch.clickon.apps.mwceasy.feature.feedback;

import android.app.Activity;

/**
 * Contract for sending the support form. Results arrive later through the listener, not as a
 * return value.
 */
public interface ContactSupportInteractor {
    /**
     * Submits contact request.
     *
     * @param context    the context.
     * @param contactForm the contact form.
     * @param listener   the contact support listener.
     */
    void submit(Activity context, ContactForm contactForm, OnContactSupportListener listener);
}
