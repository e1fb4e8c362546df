/*
 * Shows a two-step event form and a loading view inside one container, and relays user input to
 * ManageEventPresenter, which drives the steps through the view callbacks here. Setup follows the
 * lifecycle: onAttach keeps the host activity, onCreateView keeps the inflater and binds the
 * container, and onActivityCreated injects, builds the ScenesManager and restores saved state.
 * Each show call swaps the scene and re-reads its widgets into fields, so methods that touch a
 * scene's widgets work only after that scene was shown. Entries flow from widgets into an
 * EventDataEntry through the save methods, and back through the preFill and set methods.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.EventEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.model.BadgeFormatModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.DurationModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.NameFormat;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.ManageEventPresenter;
import ch.clickon.apps.mwceasy.internal.di.HasComponent;
import ch.clickon.apps.mwceasy.internal.di.components.ManageEventComponent;
import ch.clickon.apps.mwceasy.ui.AbstractFragment;
import ch.clickon.apps.mwceasy.ui.dialogs.ConfirmDialog;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public abstract class ManageEventFragment extends AbstractFragment
        implements ManageEventView, View.OnClickListener {

    public static final String FRAGMENT_TAG = ManageEventFragment.class.getSimpleName();

    private static final String INSTANCE_STATE_PARAM_DATA_ENTRY = "data_entry";
    private static final String INSTANCE_STATE_PARAM_SCENE = "scene";

    @Inject
    protected AppCompatActivity compatActivity;

    @Inject
    protected OsVersionUtils osVersionUtils;

    /**
     * Scene number read back from saved state. It stays 0 when there was no bundle or no saved
     * value; this class only stores it.
     */
    protected int restoredScene;

    /**
     * Kept from onCreateView because the ScenesManager, built later in onActivityCreated, needs
     * it.
     */
    private LayoutInflater inflater;
    private ScenesManager scenesManager;

    /**
     * Each adapter is created by its setXxxValues method and then searched by the matching
     * setXxxEntry method, so the values call must come first or the entry call hits a null
     * adapter.
     */
    private ArrayAdapter<DurationModel> durationsAdapter;
    private ArrayAdapter<NameFormat> nameFormatAdapter;
    private ArrayAdapter<EventCategoryModel> categoriesAdapter;
    private ArrayAdapter<BadgeFormatModel> badgeFormatsAdapter;

    @Inject
    protected EventDataEntry dataEntry;
    /**
     * The click, seek bar and dialog callbacks and onSaveInstanceState all read this field, but
     * this class never assigns it; it must be set before any of them run.
     */
    protected ManageEventPresenter presenter;
    protected SceneOneViewsValidator sceneOneViewsValidator;
    protected SceneTwoViewsValidator sceneTwoViewsValidator;

    protected TextInputLayout tliTitle;
    protected TextView tvTitle;
    protected TextView tvDescription;
    protected TextView tvViewDate;
    protected TextView tvViewTime;
    protected Spinner sDuration;
    protected Spinner sSortBy;
    protected CheckBox cbTop;
    protected View vPreviousSceneTwo;
    protected View vDoneSceneTwo;
    protected Spinner sCategory;
    protected SeekBar sbGuestNumber;
    protected TextView tvGuestNumberText;
    protected TextView tvRsvpHint;
    protected Spinner sBadgeFormat;
    protected CheckBox cbRsvp;
    protected CheckBox cbQrCode;
    /**
     * Forwards every progress change and ignores fromUser, so setGuestNumberPosition also reaches
     * presenter.guestNumberChanged; touch start and stop need no handling.
     */
    protected final SeekBar.OnSeekBarChangeListener guestNumberChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            presenter.guestNumberChanged(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Nothing
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Nothing
        }
    };
    protected View vNextSceneOne;

    @BindView(R.id.scenes_content)
    ViewGroup scenesContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because the scenes are inflated later, in onActivityCreated, not here.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_create_event, container, false);
        // Fills scenesContent, which must be set before onActivityCreated hands it to the
        // ScenesManager and before showMessage anchors a snackbar on it.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must be an AppCompatActivity or this cast throws. activity then
        // serves as the context for dialogs, adapters and validators.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection runs before restoreState so that a restored EventDataEntry replaces the
        // injected one; in the opposite order, injection would overwrite the restored entry.
        getComponent().inject(this);

        // Relies on inflater and scenesContent from onCreateView, which the lifecycle runs before
        // this method.
        scenesManager = ScenesManagerFactory.getScenesManager(activity, inflater, osVersionUtils, scenesContent);

        restoreState(savedInstanceState);
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoredScene = savedInstanceState.getInt(INSTANCE_STATE_PARAM_SCENE, 0);
            EventDataEntry savedDataEntry = savedInstanceState.getParcelable(INSTANCE_STATE_PARAM_DATA_ENTRY);

            // With no saved entry, the injected dataEntry stays in place.
            if (savedDataEntry != null) {
                this.dataEntry = savedDataEntry;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Called first so that whatever it updates is in place before the scene number and entry
        // are read into the bundle.
        presenter.saveState();

        int scene = presenter.getCurrentScene();
        outState.putInt(INSTANCE_STATE_PARAM_SCENE, scene);

        EventDataEntry dataEntry = presenter.getDataEntry();
        outState.putParcelable(INSTANCE_STATE_PARAM_DATA_ENTRY, dataEntry);

        super.onSaveInstanceState(outState);
    }

    /**
     * View Methods
     */
    @Override
    public void showSceneOne() {
        scenesManager.showSceneOne();

        // Widget fields and listeners are reassigned on every call, and a new validator is built
        // each time, bound to the title layout just read.
        initSceneOneViews();
        initSceneOneInputsValidator();
    }

    @Override
    public void showSceneTwo() {
        scenesManager.showSceneTwo();

        initSceneTwoViews();
        initSceneTwoInputsValidator();
    }

    @Override
    public void enableSceneOneNextButton() {
        // vNextSceneOne is set only by showSceneOne, so this needs scene one to have been shown at
        // least once.
        vNextSceneOne.setEnabled(true);
    }

    @Override
    public void enableSceneTwoDoneButton() {
        // The same rule applies for scene two. initSceneTwoViews never enables Done itself, so it
        // keeps its layout state until this call.
        vDoneSceneTwo.setEnabled(true);
    }

    @Override
    public void showSceneLoading() {
        scenesManager.showSceneLoading();
    }

    private void initSceneOneViews() {
        // Next button
        this.vNextSceneOne = scenesManager.getNextSceneOneView();
        vNextSceneOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sceneOneNextClicked();
            }
        });

        this.tvTitle = scenesManager.getTitleTextView();
        this.tliTitle = scenesManager.getTitleTextInputLayout();

        this.tvDescription = scenesManager.getDescriptionTextView();

        this.tvViewDate = scenesManager.getDateTextView();
        // Date and time share this fragment's onClick, which tells them apart by view id.
        tvViewDate.setOnClickListener(this);

        this.tvViewTime = scenesManager.getTimeTextView();
        tvViewTime.setOnClickListener(this);

        // Duration dropdown
        this.sDuration = scenesManager.getDurationSpinner();

        // Sort by dropdown
        this.sSortBy = scenesManager.getSortBySpinner();

        this.cbTop = scenesManager.getIsTopCheckBox();

    }

    private void initSceneTwoViews() {
        // Previous button
        this.vPreviousSceneTwo = scenesManager.getPreviousSceneTwoView();
        // Previous is re-enabled every time scene two is shown, unlike Done, which waits for
        // enableSceneTwoDoneButton.
        this.vPreviousSceneTwo.setEnabled(true);
        vPreviousSceneTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sceneTwoPreviousClicked();
            }
        });

        // Done button
        this.vDoneSceneTwo = scenesManager.getDoneSceneTwoView();
        vDoneSceneTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.doneClicked();
            }
        });

        // Category dropdown
        this.sCategory = scenesManager.getCategorySpinner();

        // Guest number seekbar
        this.sbGuestNumber = scenesManager.getExpectedGuestCountSeekBar();
        sbGuestNumber.setOnSeekBarChangeListener(guestNumberChangeListener);

        // Approximate guest number
        this.tvGuestNumberText = scenesManager.getExpectedGuestCountTextView();
        // Both step buttons also go through onClick; they are not kept in fields because only
        // their ids are needed.
        scenesManager.getExpectedGuestCountDownView().setOnClickListener(this);
        scenesManager.getExpectedGuestCountUpView().setOnClickListener(this);

        // Guest must RSVP
        this.tvRsvpHint = scenesManager.getIsRsvpHintTextView();

        // Badge format dropdown
        this.sBadgeFormat = scenesManager.getBadgeFormatSpinner();

        // Guest must RSVP checkbox
        this.cbRsvp = scenesManager.getIsRsvpCheckBox();

        // QR code checkbox
        this.cbQrCode = scenesManager.getIsQrCodeCheckBox();
    }

    protected void initSceneOneInputsValidator() {
        // Reads the tliTitle field, so initSceneOneViews must run first, as showSceneOne does.
        this.sceneOneViewsValidator = new SceneOneViewsValidator(activity);

        // Views
        sceneOneViewsValidator.setTitleView(tliTitle);
    }

    protected void initSceneTwoInputsValidator() {
        // Scene two's validator is given no views here.
        this.sceneTwoViewsValidator = new SceneTwoViewsValidator(activity);
    }

    @Override
    public void saveSceneOneEntries(@NonNull EventDataEntry dataEntry) {
        // Title
        dataEntry.setTitle(tvTitle.getText().toString());

        // Description
        dataEntry.setDescription(tvDescription.getText().toString());

        // Date
        String dateEntry = tvViewDate.getText().toString();
        // Date and time are stored twice: as the displayed localized strings, and combined into
        // milliseconds below.
        dataEntry.setDate(dateEntry);

        // Time
        String timeEntry = tvViewTime.getText().toString();
        dataEntry.setTime(timeEntry);

        // Date and time in milliseconds
        DateTimeFormatter formatter = new DateTimeFormatter();
        // The conversion parses the displayed text, so it depends on setDateValue and setTimeValue
        // having written text in the form DateTimeFormatter reads.
        long millis = formatter.localizedDateAndTimeToMillis(dateEntry, timeEntry);
        dataEntry.setDateMillis(millis);

        // Sorting
        dataEntry.setNameFormat((NameFormat) sSortBy.getSelectedItem());

        // Duration
        dataEntry.setDuration((DurationModel) sDuration.getSelectedItem());

        // Top event state
        dataEntry.setIsTopEvent(cbTop.isChecked());
    }

    @Override
    public void saveSceneTwoEntries(@NonNull EventDataEntry dataEntry) {
        // Category
        dataEntry.setCategory((EventCategoryModel) sCategory.getSelectedItem());

        // Expected guest number
        dataEntry.setGuestNumber(presenter.getSelectedGuestNumber());

        // Badge format
        dataEntry.setBadgeFormat((BadgeFormatModel) sBadgeFormat.getSelectedItem());

        // Guest must RSVP state
        dataEntry.setIsRsvpEnabled(cbRsvp.isChecked());

        // QR code state
        dataEntry.setIsQrCodeEnabled(cbQrCode.isChecked());
    }

    @Override
    public void preFillSceneOneEntries(@NonNull EventDataEntry dataEntry) {
        // Only the text fields and the top checkbox are restored here; spinners get their
        // selection from the setXxxEntry methods once their values are set.
        this.tvTitle.setText(dataEntry.getTitle());
        this.tvDescription.setText(dataEntry.getDescription());
        this.tvViewDate.setText(dataEntry.getDate());
        this.tvViewTime.setText(dataEntry.getTime());
        this.cbTop.setChecked(dataEntry.isTopEvent());
    }

    @Override
    public void preFillSceneTwoEntries(@NonNull EventDataEntry dataEntry) {
        // Only the two checkboxes are restored here; category, badge format and guest count go
        // through their own setters.
        this.cbRsvp.setChecked(dataEntry.isRsvpEnabled());
        this.cbQrCode.setChecked(dataEntry.isQrCodeEnabled());
    }

    @Override
    public void setDateValue(@NonNull String selectedDate) {
        tvViewDate.setText(selectedDate);
    }

    @Override
    public void setTimeValue(@NonNull String selectedTime) {
        tvViewTime.setText(selectedTime);
    }

    @Override
    public void openDateDialog(@NonNull Calendar calendar, long minMillis, long maxMillis) {
        // Calendar.MONTH is zero-based, the same as the picker, so the month passes through
        // unchanged both ways; for example, March goes in as 2 and comes back to dateEntered as 2.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                presenter.dateEntered(year, monthOfYear, dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Limit selectable dates to the given range
        datePickerDialog.getDatePicker().setMinDate(minMillis);
        // Both bounds are epoch milliseconds; days outside them cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(maxMillis);

        datePickerDialog.show();
    }

    @Override
    public void openTimeDialog(@NonNull Calendar calendar, boolean is24HourClock) {
        // is24HourClock only changes how the picker displays time; onTimeSet reports hourOfDay
        // from 0 to 23 either way.
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                presenter.timeEntered(hourOfDay, minute);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourClock);

        timePickerDialog.show();
    }

    @Override
    public void setSortByValues(@NonNull List<NameFormat> list) {
        // The item layout draws the closed spinner, and the dropdown resource draws each row of
        // the open list.
        nameFormatAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_name_format, list);
        nameFormatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sSortBy.setAdapter(nameFormatAdapter);
    }

    @Override
    public void setSortByEntry(@NonNull NameFormat nameFormat) {
        // getPosition matches with equals against the list given to setSortByValues, so the model
        // must compare equal to one of those items.
        int position = nameFormatAdapter.getPosition(nameFormat);
        sSortBy.setSelection(position);
    }

    @Override
    public void setDurationValues(@NonNull List<DurationModel> list) {
        durationsAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_duration, list);

        durationsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sDuration.setAdapter(durationsAdapter);
    }

    @Override
    public void setDurationEntry(@NonNull DurationModel model) {
        int position = durationsAdapter.getPosition(model);
        sDuration.setSelection(position);
    }

    @Override
    public void setCategoryValues(@NonNull List<EventCategoryModel> list) {
        categoriesAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_event_category, list);
        categoriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sCategory.setAdapter(categoriesAdapter);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void setCategoryEntry(@NonNull EventCategoryModel category) {
        int position = categoriesAdapter.getPosition(category);
        sCategory.setSelection(position);
    }

    @Override
    public void setGuestNumbersCount(int aMax) {
        // Progress then ranges from 0 to aMax inclusive.
        this.sbGuestNumber.setMax(aMax);
    }

    @Override
    public void setGuestNumberText(@NonNull String text) {
        // The presenter supplies the number as text, and the string resource wraps it into the
        // full label.
        String label = getString(R.string.approximate_guest_number_entered_hint, text);
        this.tvGuestNumberText.setText(label);
    }

    @Override
    public void setGuestNumberPosition(int position) {
        // Fires guestNumberChangeListener, which reports this position back to the presenter.
        this.sbGuestNumber.setProgress(position);
    }

    @Override
    public void setBadgeFormatValues(@NonNull List<BadgeFormatModel> list) {
        badgeFormatsAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item_badge_format, list);
        badgeFormatsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sBadgeFormat.setAdapter(badgeFormatsAdapter);
    }

    @Override
    public void setBadgeFormatEntry(@NonNull BadgeFormatModel model) {
        int position = badgeFormatsAdapter.getPosition(model);
        this.sBadgeFormat.setSelection(position);
    }

    @Override
    public void updateRsvpHint(@NonNull String hostEmail) {
        // hostEmail fills the format argument of the hint resource.
        tvRsvpHint.setText(getString(R.string.guest_must_rsvp_input_hint_, hostEmail));
    }

    @Override
    public void validateSceneOneInputViews(@NonNull EventEntryValidator entryValidator) {
        // Needs showSceneOne to have built sceneOneViewsValidator first.
        sceneOneViewsValidator.validateInputs(entryValidator);
    }

    @Override
    public void validateSceneTwoInputViews(@NonNull EventEntryValidator entryValidator) {
        sceneTwoViewsValidator.validateInputs(entryValidator);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Anchored to the scenes container, which stays in place while scenes are swapped inside
        // it.
        Snackbar.make(scenesContent, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showOpenStoreDialog(@NonNull String message) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(activity.getString(R.string.confirm_open_product_list),
                message, R.string.yes, R.string.no);
        // Only a confirm listener is set, so a no answer triggers nothing here.
        confirmDialog.setOnConfirmListener(new ConfirmDialog.IOnConfirmListener() {
            @Override
            public void onConfirmed() {
                openStore();
            }
        });

        confirmDialog.show(getFragmentManager(), null);
    }

    @Override
    public void logOut() {
        doLogout();
    }

    @Override
    public void lockRotation() {
        // SCREEN_ORIENTATION_LOCKED exists from API 18, so on older versions the call is skipped
        // and rotation stays free.
        if (osVersionUtils.isApi18()) {
            lockRotationApi18();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void lockRotationApi18() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    @Override
    public void unlockRotation() {
        // Hands orientation back to the sensor, not to whatever orientation was requested before
        // locking.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * View.OnClickListener Methods
     */
    @Override
    public void onClick(View view) {
        // Date, time and the two guest step buttons register this fragment as their listener; any
        // other id falls through and is ignored.
        switch (view.getId()) {
            case R.id.text_view_date:
                this.presenter.dateClicked();
                break;
            case R.id.text_view_time:
                this.presenter.timeClicked();
                break;
            case R.id.image_view_decrease_guest_count:
                this.presenter.guestNumberDownClicked();
                break;
            case R.id.image_view_increase_guest_count:
                this.presenter.guestNumberUpClicked();
                break;
        }
    }

    private ManageEventComponent getComponent() {
        // The host activity must implement HasComponent, or this cast fails.
        return ((HasComponent<ManageEventComponent>) getActivity()).getComponent();
    }
}
