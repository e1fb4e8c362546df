/*
 * Hides how the event form's three screens (two input scenes and a loading view) are built and
 * swapped. It hands out the widgets inside them so callers can read values and attach listeners,
 * and ScenesManagerFactory picks the implementation.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

public interface ScenesManager {
    void showSceneOne();
    void showSceneTwo();
    void showSceneLoading();
    @NonNull View getNextSceneOneView();
    @NonNull TextInputLayout getTitleTextInputLayout();
    @NonNull TextView getTitleTextView();
    @NonNull TextView getDescriptionTextView();
    @NonNull TextView getDateTextView();
    @NonNull TextView getTimeTextView();
    @NonNull Spinner getDurationSpinner();
    @NonNull Spinner getSortBySpinner();
    /**
     * From here on the getters cover scene two's widgets; in TransitionScenesManager they resolve
     * only while scene two is on screen.
     */
    @NonNull CheckBox getIsTopCheckBox();
    @NonNull View getDoneSceneTwoView();
    @NonNull View getPreviousSceneTwoView();
    @NonNull Spinner getCategorySpinner();
    @NonNull SeekBar getExpectedGuestCountSeekBar();
    @NonNull TextView getExpectedGuestCountTextView();
    @NonNull View getExpectedGuestCountDownView();
    @NonNull View getExpectedGuestCountUpView();
    @NonNull TextView getIsRsvpHintTextView();
    @NonNull CheckBox getIsRsvpCheckBox();
    @NonNull Spinner getBadgeFormatSpinner();
    @NonNull CheckBox getIsQrCodeCheckBox();
}
