/*
 * Supplies non-null texts for failed loads of durations, name formats, categories, guest counts or
 * badge formats, and for an entered past date.
 */
package ch.clickon.apps.mwceasy.feature.manageevent;

import android.support.annotation.NonNull;

public interface ManageEventMessenger {

    @NonNull
    String getDurationsLoadFailedMessage();

    @NonNull
    String getNameFormatsLoadFailedMessage();

    @NonNull
    String getCategoriesLoadFailedMessage();

    @NonNull
    String getGuestCountLoadFailedMessage();

    @NonNull
    String getBadgeFormatsLoadFailedMessage();

    @NonNull
    String getPassedDateEnteredMessage();
}
