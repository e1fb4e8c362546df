/*
 * Drives a two-step event form with a third loading scene, tracking which scene is shown in
 * currentScene and keeping the user's input in one shared EventDataEntry. initialize shows
 * whichever scene the constructor was given; showSceneOne and showSceneTwo load their option lists
 * from the repository and enable the scene's forward button through an options-load validator. The
 * Next, Previous and Done handlers first copy the view's input into the entry, then validate it,
 * and only move on when it is valid. Guest numbers are held as a list plus a selected index that
 * the up and down buttons step through. Subclasses supply performDone and may override the apply
 * steps.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.data.entities.User;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.EventEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.IllegalSceneArgumentException;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.OptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.model.BadgeFormatModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.DurationModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.GuestNumberModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.NameFormat;
import ch.clickon.apps.mwceasy.feature.manageevent.view.ManageEventView;

import java.util.Calendar;
import java.util.List;

public abstract class ManageEventPresenterImpl implements ManageEventPresenter {

    /**
     * Scene ids held in currentScene; initialize and saveState throw IllegalSceneArgumentException
     * for any other value.
     */
    public static final int SCENE_ONE = 0;
    public static final int SCENE_TWO = 1;
    public static final int SCENE_LOADING = 2;

    @NonNull
    protected final ManageEventView view;
    @NonNull
    protected final LoadEventOptionsRepository repository;
    /**
     * Holds one of the three scene ids. It starts from the constructor argument and is later reset
     * by showSceneOne, showSceneTwo and LoadingSceneShower.
     */
    @VisibleForTesting int currentScene;
    @NonNull
    private final ManageEventMessenger messenger;
    @NonNull
    private final GetUserService userService;
    /**
     * Shared by both scenes. Each scene saves into it and pre-fills from it, so input survives
     * moving between scenes and restoring state.
     */
    @NonNull
    protected final EventDataEntry dataEntry;
    @NonNull
    private final MinMaxDateCalculator minMaxDateCalculator;
    @NonNull
    protected final DateTimeFormatter dateTimeFormatter;
    @NonNull
    private final EventEntryValidator sceneOneEntryValidator;
    @NonNull
    private final EventEntryValidator sceneTwoEntryValidator;
    @NonNull
    private final SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator;
    @NonNull
    private final SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator;

    /**
     * Package-visible inner helpers that switch to and from the loading scene. They are fields
     * rather than private methods, so they can be replaced with test doubles.
     */
    @VisibleForTesting LoadingSceneShower loadingSceneShower;
    @VisibleForTesting LoadingSceneHider loadingSceneHider;

    /**
     * Stays null until guest numbers have loaded. guestNumberPosition indexes into it and starts
     * at 0.
     */
    @VisibleForTesting List<GuestNumberModel> guestNumbers;
    @VisibleForTesting int guestNumberPosition;

    public ManageEventPresenterImpl(@NonNull ManageEventView view,
                                    @NonNull LoadEventOptionsRepository repository,
                                    int scene,
                                    @NonNull ManageEventMessenger messenger,
                                    @NonNull GetUserService userService,
                                    @NonNull EventDataEntry dataEntry,
                                    @NonNull MinMaxDateCalculator minMaxDateCalculator,
                                    @NonNull DateTimeFormatter dateTimeFormatter,
                                    @NonNull EventEntryValidator sceneOneEntryValidator,
                                    @NonNull EventEntryValidator sceneTwoEntryValidator,
                                    @NonNull SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator,
                                    @NonNull SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator) {
        this.view = view;
        this.repository = repository;
        this.currentScene = scene;
        this.messenger = messenger;
        this.userService = userService;
        this.dataEntry = dataEntry;
        this.minMaxDateCalculator = minMaxDateCalculator;
        this.dateTimeFormatter = dateTimeFormatter;
        this.sceneOneEntryValidator = sceneOneEntryValidator;
        this.sceneTwoEntryValidator = sceneTwoEntryValidator;
        this.sceneOneOptionsLoadValidator = sceneOneOptionsLoadValidator;
        this.sceneTwoOptionsLoadValidator = sceneTwoOptionsLoadValidator;

        loadingSceneShower = new LoadingSceneShower();
        loadingSceneHider = new LoadingSceneHider();
    }

    /**
     * Shows the scene given to the constructor. Scenes one and two also start their option loads
     * here.
     */
    @Override
    public void initialize() {
        switch (currentScene) {
            case SCENE_ONE:
                showSceneOne();
                break;
            case SCENE_TWO:
                showSceneTwo();
                break;
            case SCENE_LOADING:
                loadingSceneShower.showSceneLoading();
                break;
            default:
                throw new IllegalSceneArgumentException();
        }
    }

    /**
     * Copies what is on screen for the current scene into dataEntry, so that a later initialize
     * can pre-fill it again.
     */
    @Override
    public void saveState() {
        switch (currentScene) {
            case SCENE_ONE:
                view.saveSceneOneEntries(dataEntry);
                break;
            case SCENE_TWO:
                view.saveSceneTwoEntries(dataEntry);
                break;
            case SCENE_LOADING:
                // scene loading does not have entries to be saved
                break;
            default:
                throw new IllegalSceneArgumentException();
        }
    }

    /**
     * Sets the scene first, then shows and pre-fills it. The validator callback is registered
     * before the loads start, so a load that finishes at once still finds the callback in place. A
     * failed load only shows a message and leaves its loaded flag unset.
     */
    private void showSceneOne() {
        currentScene = SCENE_ONE;

        view.showSceneOne();
        view.preFillSceneOneEntries(dataEntry);

        sceneOneOptionsLoadValidator.setCallback(new OptionsLoadValidator.OptionsLoadValidatorCallback() {
            @Override
            public void onAllOptionsLoaded() {
                view.enableSceneOneNextButton();
            }
        });
        repository.loadNameFormats(new LoadEventOptionsRepository.LoadNameFormatsCallback() {
            @Override
            public void onLoadSuccess(@NonNull List<NameFormat> nameFormats) {
                sceneOneOptionsLoadValidator.setNameFormatsLoaded(true);

                applyLoadedNameFormats(nameFormats);
            }

            @Override
            public void onLoadFailure() {
                view.showMessage(messenger.getNameFormatsLoadFailedMessage());
            }
        });
        repository.loadDurations(new LoadEventOptionsRepository.LoadDurationsCallback() {
            @Override
            public void onLoadSuccess(@NonNull List<DurationModel> durations) {
                sceneOneOptionsLoadValidator.setDurationsLoaded(true);

                applyLoadedDurations(durations);
            }

            @Override
            public void onLoadFailure() {
                view.showMessage(messenger.getDurationsLoadFailedMessage());
            }
        });
    }

    /**
     * The list is set before the saved choice is selected, because the saved entry can only be
     * picked once it is among the offered values.
     */
    protected void applyLoadedNameFormats(@NonNull List<NameFormat> nameFormats) {
        view.setSortByValues(nameFormats);

        NameFormat nameFormat = dataEntry.getNameFormat();
        if (nameFormat != null) {
            view.setSortByEntry(nameFormat);
        }
    }

    /**
     * Same order as for name formats: fill the values, then reselect any duration already in
     * dataEntry.
     */
    protected void applyLoadedDurations(@NonNull List<DurationModel> durations) {
        view.setDurationValues(durations);

        DurationModel duration = dataEntry.getDuration();
        if (duration != null) {
            view.setDurationEntry(duration);
        }
    }

    /**
     * Loads three option lists that the scene-two validator tracks. It also looks up the user for
     * the RSVP hint, which the validator does not track, so a failed lookup neither blocks Done
     * nor shows a message. LoadingSceneHider also calls this to leave the loading scene.
     */
    protected void showSceneTwo() {
        currentScene = SCENE_TWO;

        view.showSceneTwo();
        view.preFillSceneTwoEntries(dataEntry);

        sceneTwoOptionsLoadValidator.setCallback(new OptionsLoadValidator.OptionsLoadValidatorCallback() {
            @Override
            public void onAllOptionsLoaded() {
                view.enableSceneTwoDoneButton();
            }
        });
        repository.loadCategories(new LoadEventOptionsRepository.LoadCategoriesCallback() {
            @Override
            public void onLoadSuccess(@NonNull List<EventCategoryModel> categories) {
                sceneTwoOptionsLoadValidator.setCategoriesLoaded(true);

                applyLoadedCategories(categories);
            }

            @Override
            public void onLoadFailure() {
                view.showMessage(messenger.getCategoriesLoadFailedMessage());
            }
        });
        repository.loadGuestNumbers(new LoadEventOptionsRepository.LoadGuestNumbersCallback() {
            @Override
            public void onLoadSuccess(@NonNull List<GuestNumberModel> guestNumbers) {
                sceneTwoOptionsLoadValidator.setGuestNumbersLoaded(true);

                applyLoadedGuestNumbers(guestNumbers);
            }

            @Override
            public void onLoadFailure() {
                view.showMessage(messenger.getGuestCountLoadFailedMessage());
            }
        });
        repository.loadBadgeFormats(new LoadEventOptionsRepository.LoadBadgeFormatsCallback() {
            @Override
            public void onLoadSuccess(@NonNull List<BadgeFormatModel> badgeFormats) {
                sceneTwoOptionsLoadValidator.setBadgeFormatsLoaded(true);

                applyLoadedBadgeFormats(badgeFormats);
            }

            @Override
            public void onLoadFailure() {
                view.showMessage(messenger.getBadgeFormatsLoadFailedMessage());
            }
        });

        userService.loadUser(new GetUserService.GetUserServiceCallback() {
            @Override
            public void onUserLoaded(@NonNull User user) {
                view.updateRsvpHint(user.getUsername());
            }

            @Override
            public void onUserLoadFailed() {
                // ignore
            }
        });
    }

    /**
     * Fills the category values before restoring the saved category, for the same reason as the
     * scene-one lists.
     */
    protected void applyLoadedCategories(@NonNull List<EventCategoryModel> categories) {
        view.setCategoryValues(categories);

        EventCategoryModel category = dataEntry.getCategory();
        if (category != null) {
            view.setCategoryEntry(category);
        }
    }

    protected void applyLoadedBadgeFormats(@NonNull List<BadgeFormatModel> badgeFormats) {
        view.setBadgeFormatValues(badgeFormats);

        BadgeFormatModel badgeFormat = dataEntry.getBadgeFormat();
        if (badgeFormat != null) {
            view.setBadgeFormatEntry(badgeFormat);
        }
    }

    /**
     * The list is stored before anything reads it, because getSelectedGuestNumberPosition and
     * guestNumberChanged both index into it.
     */
    protected void applyLoadedGuestNumbers(@NonNull List<GuestNumberModel> guestNumbers) {
        this.guestNumbers = guestNumbers;

        // Passes the highest valid index, not the size. For example, five options give 4, which
        // covers positions 0 to 4.
        view.setGuestNumbersCount(guestNumbers.size() - 1);

        GuestNumberModel guestNumber = dataEntry.getGuestNumber();
        if (guestNumber != null) {
            // Restores the saved guest number: the index and its label text are updated, then the
            // view's position, so all three stay in step.
            int position = getSelectedGuestNumberPosition(guestNumber);
            guestNumberChanged(position);
            view.setGuestNumberPosition(position);
        }
    }

    /**
     * Linear search using equals that returns the first match. It falls back to index 0 when the
     * saved model is not in the list, for example when the options have changed since it was
     * saved.
     */
    protected int getSelectedGuestNumberPosition(@NonNull GuestNumberModel guestNumber) {
        int result = 0;
        for (int i = 0; i < guestNumbers.size(); i++) {
            if (guestNumber.equals(guestNumbers.get(i))) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public int getCurrentScene() {
        return currentScene;
    }

    @NonNull
    @Override
    public EventDataEntry getDataEntry() {
        return dataEntry;
    }

    /**
     * The view's input is saved before validating, so the validator checks what is on screen.
     * validateSceneOneInputViews receives the validator, and the scene changes only if
     * isEntryValid is true.
     */
    @Override
    public void sceneOneNextClicked() {
        view.saveSceneOneEntries(dataEntry);

        sceneOneEntryValidator.setEventDataEntry(dataEntry);
        view.validateSceneOneInputViews(sceneOneEntryValidator);

        if (sceneOneEntryValidator.isEntryValid()) {
            showSceneTwo();
        }
    }

    /**
     * Going back also requires a valid scene two, using the same save-then-validate steps as Done.
     */
    @Override
    public void sceneTwoPreviousClicked() {
        view.saveSceneTwoEntries(dataEntry);

        sceneTwoEntryValidator.setEventDataEntry(dataEntry);
        view.validateSceneTwoInputViews(sceneTwoEntryValidator);

        if (sceneTwoEntryValidator.isEntryValid()) {
            showSceneOne();
        }
    }

    /**
     * performDone is reached only when scene two validates; what it does is up to the subclass.
     */
    @Override
    public void doneClicked() {
        view.saveSceneTwoEntries(dataEntry);

        sceneTwoEntryValidator.setEventDataEntry(dataEntry);
        view.validateSceneTwoInputViews(sceneTwoEntryValidator);

        if (sceneTwoEntryValidator.isEntryValid()) {
            performDone();
        }
    }

    @Override
    public void dateClicked() {
        openDateDialog();
    }

    @Override
    public void timeClicked() {
        openTimeDialog();
    }

    /**
     * Does nothing before the list has loaded or at the first entry. Otherwise it steps down one
     * and updates both the label and the view's position.
     */
    @Override
    public void guestNumberDownClicked() {
        if (guestNumbers == null || guestNumberPosition <= 0) {
            return;
        }

        int newPosition = guestNumberPosition - 1;
        guestNumberChanged(newPosition);
        view.setGuestNumberPosition(newPosition);
    }

    /**
     * The upper guard is the last index. With three options, position 2 is a no-op and position 1
     * moves to 2.
     */
    @Override
    public void guestNumberUpClicked() {
        if (guestNumbers == null || guestNumberPosition >= guestNumbers.size() - 1) {
            return;
        }

        int newPosition = guestNumberPosition + 1;
        guestNumberChanged(newPosition);
        view.setGuestNumberPosition(newPosition);
    }

    /**
     * Also called from the view. The position must be a valid index and the list must already be
     * loaded, because neither is checked here before get is called.
     */
    @Override
    public void guestNumberChanged(int position) {
        guestNumberPosition = position;

        GuestNumberModel guestNumber = guestNumbers.get(position);
        view.setGuestNumberText(guestNumber.getLabel());
    }

    /**
     * Returns null until guest numbers have loaded; after that it returns the entry at the current
     * index.
     */
    @Override
    public GuestNumberModel getSelectedGuestNumber() {
        GuestNumberModel result = null;

        if (guestNumbers != null) {
            result = guestNumbers.get(guestNumberPosition);
        }

        return result;
    }

    /**
     * A date before now, as judged by the formatter against the current Calendar, reopens the
     * picker with a message so the user picks again. Only an accepted date is formatted into the
     * view.
     */
    @Override
    public void dateEntered(int year, int monthOfYear, int dayOfMonth) {
        boolean isPastDate = dateTimeFormatter.isPastDate(Calendar.getInstance(), year, monthOfYear, dayOfMonth);
        if (isPastDate) {
            openDateDialog();
            view.showMessage(messenger.getPassedDateEnteredMessage());
        } else {
            String selectedDate = dateTimeFormatter.toLocalizedDate(year, monthOfYear, dayOfMonth);
            view.setDateValue(selectedDate);
        }
    }

    /**
     * Times are not range-checked. They are only converted to the localized text shown in the
     * view.
     */
    @Override
    public void timeEntered(int hourOfDay, int minute) {
        String selectedTime = dateTimeFormatter.toLocalizedTime(hourOfDay, minute);
        view.setTimeValue(selectedTime);
    }

    /**
     * Starts the picker at the date already entered, by turning its localized text back into a
     * Calendar. Both bounds are computed from the current time on every call.
     */
    private void openDateDialog() {
        String inputDate = dataEntry.getDate();
        Calendar calendar = dateTimeFormatter.localizedDateToCalendar(inputDate);

        long min = minMaxDateCalculator.getMinDateMillis(Calendar.getInstance());
        long max = minMaxDateCalculator.getMaxDateMillis(Calendar.getInstance());

        view.openDateDialog(calendar, min, max);
    }

    /**
     * The formatter's 24-hour flag is passed along, so the picker matches the format
     * toLocalizedTime produces.
     */
    private void openTimeDialog() {
        String inputTime = dataEntry.getTime();
        Calendar calendar = dateTimeFormatter.localizedTimeToCalendar(inputTime);

        view.openTimeDialog(calendar, dateTimeFormatter.is24HourClock());
    }

    /**
     * Called only from doneClicked, after scene two has validated.
     */
    public abstract void performDone();

    /**
     * Marks the loading scene as current and locks rotation while it is shown.
     */
    class LoadingSceneShower {
        public void showSceneLoading() {
            currentScene = SCENE_LOADING;
            view.showSceneLoading();
            view.lockRotation();
        }
    }

    /**
     * Leaves loading by showing scene two again, which reloads its options, and then releases the
     * rotation lock.
     */
    class LoadingSceneHider {
        public void hideSceneLoading() {
            showSceneTwo();
            view.unlockRotation();
        }
    }
}
