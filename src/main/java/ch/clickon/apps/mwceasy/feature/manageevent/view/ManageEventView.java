/*
 * Operations the event form screen offers to whatever drives it. They switch among two input
 * scenes and a loading scene, show validation results and enable each scene's forward button, fill
 * the spinners with option lists and select an entry in them, and move values between the widgets
 * and an EventDataEntry. Every reference parameter is marked @NonNull, so implementations may use
 * them without null checks.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.EventEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.model.BadgeFormatModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.DurationModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.NameFormat;

import java.util.Calendar;
import java.util.List;

public interface ManageEventView {
    void validateSceneOneInputViews(@NonNull EventEntryValidator entryValidator);
    void showSceneOne();
    void validateSceneTwoInputViews(@NonNull EventEntryValidator entryValidator);
    void showSceneTwo();
    void showSceneLoading();
    void lockRotation();
    void unlockRotation();
    void showMessage(@NonNull String message);
    void logOut();
    void enableSceneOneNextButton();
    void enableSceneTwoDoneButton();
    void openTimeDialog(@NonNull Calendar calendar, boolean is24Hour);
    /**
     * The date bounds are epoch milliseconds, the unit Calendar.getTimeInMillis returns, so a
     * caller can pass two Calendar values converted that way.
     */
    void openDateDialog(@NonNull Calendar calendar, long minDateInMillis, long maxDateInMillis);
    void setDateValue(@NonNull String date);
    void setTimeValue(@NonNull String time);
    void setDurationValues(@NonNull List<DurationModel> durationModels);
    void setSortByValues(@NonNull List<NameFormat> nameFormats);
    void setCategoryValues(@NonNull List<EventCategoryModel> eventCategoryModels);
    void setGuestNumbersCount(int expectedGuestNumbers);
    void setGuestNumberPosition(int position);
    void setGuestNumberText(@NonNull String text);
    void updateRsvpHint(@NonNull String text);
    void setBadgeFormatValues(@NonNull List<BadgeFormatModel> badgeFormatModels);
    /**
     * The save and preFill methods for one scene take the same EventDataEntry type, so one object
     * can carry entries out of a scene and back into it when that scene is shown again.
     */
    void saveSceneOneEntries(@NonNull EventDataEntry dataEntry);
    void preFillSceneOneEntries(@NonNull EventDataEntry dataEntry);
    void saveSceneTwoEntries(@NonNull EventDataEntry dataEntry);
    void preFillSceneTwoEntries(@NonNull EventDataEntry dataEntry);
    void setCategoryEntry(@NonNull EventCategoryModel eventCategoryModel);
    void setDurationEntry(@NonNull DurationModel durationModel);
    void setSortByEntry(@NonNull NameFormat nameFormat);
    void setBadgeFormatEntry(@NonNull BadgeFormatModel badgeFormatModel);
    void showOpenStoreDialog(@NonNull String message);
    void openStore();
}
