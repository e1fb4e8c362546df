/*
 * Inflates the create-event layouts once and swaps them in and out of one container, so only one
 * scene view is attached at a time. Each show call clears the container and re-adds a stored root.
 * This means the same View objects, with whatever the user typed, come back when a scene is shown
 * again. Every getter searches one stored scene tree by id, which works whether or not that scene
 * is attached at the moment.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import ch.clickon.apps.mwceasy.R;

public class InflationScenesManager implements ScenesManager {

    @NonNull
    private final ViewGroup contentView;

    /**
     * Scene roots are inflated in the constructor and kept for the life of this object; nothing
     * here reassigns them.
     */
    private View sceneOneView;
    private View sceneTwoView;
    private View sceneLoadingView;

    public InflationScenesManager(@NonNull LayoutInflater inflater,
                                  @NonNull ViewGroup contentView) {
        this.contentView = contentView;

        // A null parent inflates each root unattached, so it can later be added to contentView and
        // moved in and out freely.
        this.sceneOneView = inflater.inflate(R.layout.scene_create_event_one, null);
        this.sceneTwoView = inflater.inflate(R.layout.scene_create_event_two, null);
        this.sceneLoadingView = inflater.inflate(R.layout.progress_bar, null);
    }

    @Override
    public void showSceneOne() {
        // Removing first keeps at most one scene in the container, and it detaches a root that is
        // already a child before it is added again; adding a view that still has a parent would
        // throw.
        contentView.removeAllViews();
        contentView.addView(this.sceneOneView);
    }

    @Override
    public void showSceneTwo() {
        contentView.removeAllViews();
        contentView.addView(this.sceneTwoView);
    }

    @Override
    public void showSceneLoading() {
        contentView.removeAllViews();
        contentView.addView(this.sceneLoadingView);
    }

    @Override
    @NonNull
    public View getNextSceneOneView() {
        // Scene-one getters search sceneOneView and scene-two getters search sceneTwoView, so each
        // id must exist in the matching layout, not merely in the attached one.
        return this.sceneOneView.findViewById(R.id.button_next);
    }

    @Override
    @NonNull
    public TextInputLayout getTitleTextInputLayout() {
        return (TextInputLayout) this.sceneOneView.findViewById(R.id.text_input_layout_title);
    }

    @Override
    @NonNull
    public TextView getTitleTextView() {
        // The title and description fields are EditTexts but are handed out as the wider TextView
        // type the interface declares.
        return (EditText) this.sceneOneView.findViewById(R.id.edit_text_title);
    }

    @Override
    @NonNull
    public TextView getDescriptionTextView() {
        return (EditText) this.sceneOneView.findViewById(R.id.edit_text_description);
    }

    @Override
    @NonNull
    public TextView getDateTextView() {
        return (TextView) this.sceneOneView.findViewById(R.id.text_view_date);
    }

    @Override
    @NonNull
    public TextView getTimeTextView() {
        return (TextView) this.sceneOneView.findViewById(R.id.text_view_time);
    }

    @Override
    @NonNull
    public Spinner getDurationSpinner() {
        return (Spinner) this.sceneOneView.findViewById(R.id.spinner_duration);
    }

    @Override
    @NonNull
    public Spinner getSortBySpinner() {
        return (Spinner) this.sceneOneView.findViewById(R.id.spinner_sort_by);
    }

    @Override
    @NonNull
    public CheckBox getIsTopCheckBox() {
        return (CheckBox) this.sceneOneView.findViewById(R.id.checkbox_top_event);
    }

    @Override
    @NonNull
    public View getPreviousSceneTwoView() {
        return this.sceneTwoView.findViewById(R.id.button_back);
    }

    @Override
    @NonNull
    public View getDoneSceneTwoView() {
        return this.sceneTwoView.findViewById(R.id.button_done);
    }

    @Override
    @NonNull
    public Spinner getCategorySpinner() {
        return (Spinner) this.sceneTwoView.findViewById(R.id.spinner_event_category);
    }

    @Override
    @NonNull
    public SeekBar getExpectedGuestCountSeekBar() {
        return (SeekBar) this.sceneTwoView.findViewById(R.id.seek_bar_guest_number);
    }

    @Override
    @NonNull
    public TextView getExpectedGuestCountTextView() {
        return (TextView) this.sceneTwoView.findViewById(R.id.text_view_guest_number_text);
    }

    @Override
    @NonNull
    public View getExpectedGuestCountDownView() {
        return this.sceneTwoView.findViewById(R.id.image_view_decrease_guest_count);
    }

    @Override
    @NonNull
    public View getExpectedGuestCountUpView() {
        return this.sceneTwoView.findViewById(R.id.image_view_increase_guest_count);
    }

    @Override
    @NonNull
    public TextView getIsRsvpHintTextView() {
        return (TextView) this.sceneTwoView.findViewById(R.id.text_view_rsvp_hint);
    }

    @Override
    @NonNull
    public CheckBox getIsRsvpCheckBox() {
        return (CheckBox) this.sceneTwoView.findViewById(R.id.checkbox_rsvp);
    }

    @Override
    @NonNull
    public Spinner getBadgeFormatSpinner() {
        return (Spinner) this.sceneTwoView.findViewById(R.id.spinner_badge_format);
    }

    @Override
    @NonNull
    public CheckBox getIsQrCodeCheckBox() {
        return (CheckBox) this.sceneTwoView.findViewById(R.id.checkbox_qrcode);
    }
}
