/*
 * Implements ScenesManager with android.transition Scenes that all share one parent ViewGroup. The
 * constructor registers three layouts as scenes, each show method swaps the parent's content to
 * one of them through TransitionManager, and each getter searches the root of the scene that holds
 * the widget. Because every scene root is that same parent, a getter finds its view only while its
 * own scene is displayed. For example, getCategorySpinner called while scene one is shown gets
 * null from findViewById, so callers fetch widgets after the matching show call.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.R;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class TransitionScenesManager implements ScenesManager {
    private Scene sceneOne;
    private Scene sceneTwo;
    private Scene sceneLoading;

    public TransitionScenesManager(@NonNull Context context, @NonNull ViewGroup parent) {
        // getSceneForLayout returns the same Scene for the same parent and layout id, and the
        // layout is not inflated here but each time the scene is entered.
        sceneOne = Scene.getSceneForLayout(parent, R.layout.scene_create_event_one, context);
        sceneTwo = Scene.getSceneForLayout(parent, R.layout.scene_create_event_two, context);
        sceneLoading = Scene.getSceneForLayout(parent, R.layout.progress_bar, context);
    }

    @Override
    public void showSceneOne() {
        // Entering a layout scene removes the parent's current children and inflates the layout
        // afresh, so the text, checks and spinner picks of the scene being left are lost. They
        // have to be read out before switching and put back afterwards.
        TransitionManager.go(sceneOne);
    }

    @Override
    public void showSceneTwo() {
        TransitionManager.go(sceneTwo);
    }

    @Override
    public void showSceneLoading() {
        // The loading scene replaces the form, so all form widgets are gone until showSceneOne or
        // showSceneTwo inflates them again.
        TransitionManager.go(sceneLoading);
    }

    @Override
    @NonNull
    public View getNextSceneOneView() {
        return sceneOne.getSceneRoot().findViewById(R.id.button_next);
    }

    @Override
    @NonNull
    public TextInputLayout getTitleTextInputLayout() {
        return (TextInputLayout) sceneOne.getSceneRoot().findViewById(R.id.text_input_layout_title);
    }

    @Override
    @NonNull
    public TextView getTitleTextView() {
        // The EditText cast checks the widget type at run time and throws ClassCastException if
        // the layout holds another kind of view under this id.
        return (EditText) sceneOne.getSceneRoot().findViewById(R.id.edit_text_title);
    }

    @Override
    @NonNull
    public TextView getDescriptionTextView() {
        return (EditText) sceneOne.getSceneRoot().findViewById(R.id.edit_text_description);
    }

    @Override
    @NonNull
    public TextView getDateTextView() {
        return (TextView) sceneOne.getSceneRoot().findViewById(R.id.text_view_date);
    }

    @Override
    @NonNull
    public TextView getTimeTextView() {
        return (TextView) sceneOne.getSceneRoot().findViewById(R.id.text_view_time);
    }

    @Override
    @NonNull
    public Spinner getDurationSpinner() {
        return (Spinner) sceneOne.getSceneRoot().findViewById(R.id.spinner_duration);
    }

    @Override
    @NonNull
    public Spinner getSortBySpinner() {
        return (Spinner) sceneOne.getSceneRoot().findViewById(R.id.spinner_sort_by);
    }

    @Override
    @NonNull
    public CheckBox getIsTopCheckBox() {
        return (CheckBox) sceneTwo.getSceneRoot().findViewById(R.id.checkbox_top_event);
    }

    @Override
    @NonNull
    public View getPreviousSceneTwoView() {
        return sceneTwo.getSceneRoot().findViewById(R.id.button_back);
    }

    @Override
    @NonNull
    public View getDoneSceneTwoView() {
        return sceneTwo.getSceneRoot().findViewById(R.id.button_done);
    }

    @Override
    @NonNull
    public Spinner getCategorySpinner() {
        return (Spinner) sceneTwo.getSceneRoot().findViewById(R.id.spinner_event_category);
    }

    @Override
    @NonNull
    public SeekBar getExpectedGuestCountSeekBar() {
        return (SeekBar) sceneTwo.getSceneRoot().findViewById(R.id.seek_bar_guest_number);
    }

    @Override
    @NonNull
    public TextView getExpectedGuestCountTextView() {
        return (TextView) sceneTwo.getSceneRoot().findViewById(R.id.text_view_guest_number_text);
    }

    @Override
    @NonNull
    public View getExpectedGuestCountDownView() {
        return sceneTwo.getSceneRoot().findViewById(R.id.image_view_decrease_guest_count);
    }

    @Override
    @NonNull
    public View getExpectedGuestCountUpView() {
        return sceneTwo.getSceneRoot().findViewById(R.id.image_view_increase_guest_count);
    }

    @Override
    @NonNull
    public TextView getIsRsvpHintTextView() {
        return (TextView) sceneTwo.getSceneRoot().findViewById(R.id.text_view_rsvp_hint);
    }

    @Override
    @NonNull
    public CheckBox getIsRsvpCheckBox() {
        return (CheckBox) sceneTwo.getSceneRoot().findViewById(R.id.checkbox_rsvp);
    }

    @Override
    @NonNull
    public Spinner getBadgeFormatSpinner() {
        return (Spinner) sceneTwo.getSceneRoot().findViewById(R.id.spinner_badge_format);
    }

    @Override
    @NonNull
    public CheckBox getIsQrCodeCheckBox() {
        return (CheckBox) sceneTwo.getSceneRoot().findViewById(R.id.checkbox_qrcode);
    }

}
