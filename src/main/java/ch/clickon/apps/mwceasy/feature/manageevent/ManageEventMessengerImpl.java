/*
 * Turns Android string resources into the messages the event management feature shows to users.
 * There is one message for each option list that can fail to load (name formats, durations,
 * categories, expected guest counts and badge formats) and one for a date that lies in the past.
 * Each getter looks up its text through the injected Context when it is called.
 */
package ch.clickon.apps.mwceasy.feature.manageevent;

import android.content.Context;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import javax.inject.Inject;

@PerActivity
public class ManageEventMessengerImpl implements ManageEventMessenger {

    @NonNull
    private final Context context;

    @Inject
    public ManageEventMessengerImpl(@NonNull Context context) {
        // The Context is kept for the lifetime of this object, and every getter reads its string
        // from it.
        this.context = context;
    }

    @NonNull
    @Override
    public String getNameFormatsLoadFailedMessage() {
        return context.getString(R.string.load_name_format_options_failed);
    }

    @NonNull
    @Override
    public String getDurationsLoadFailedMessage() {
        return context.getString(R.string.load_duration_options_failed);
    }

    @NonNull
    @Override
    public String getCategoriesLoadFailedMessage() {
        return context.getString(R.string.load_event_category_options_failed);
    }

    @NonNull
    @Override
    public String getGuestCountLoadFailedMessage() {
        return context.getString(R.string.load_expected_guest_count_options_failed);
    }

    @NonNull
    @Override
    public String getBadgeFormatsLoadFailedMessage() {
        return context.getString(R.string.load_badge_format_options_failed);
    }

    @NonNull
    @Override
    public String getPassedDateEnteredMessage() {
        // Unlike the other getters, this reports an invalid date entered by the user, not an
        // option list that failed to load.
        return context.getString(R.string.validate_select_future_date);
    }
}
