/*
 * Loads one stored event by id, copies its values into the shared data entry, and then has the
 * view show them for the current scene. The five option lists load separately and can arrive
 * before or after the event, and a null list field means that list has not arrived yet. If the
 * event comes first, each raw option value is parked in a pending field. The matching applyLoaded
 * override later resolves it against the list before handing the list to the superclass.
 * Subclasses decide how the start date is filled.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.data.entities.Event;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.exception.NullEventException;
import ch.clickon.apps.mwceasy.feature.manageevent.DateTimeFormatter;
import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.EventEntryValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.ManageEventMessenger;
import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;
import ch.clickon.apps.mwceasy.feature.manageevent.data.user.GetUserService;
import ch.clickon.apps.mwceasy.feature.manageevent.model.BadgeFormatModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.DurationModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.GuestNumberModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.NameFormat;
import ch.clickon.apps.mwceasy.feature.manageevent.view.ManageEventView;

import java.util.List;

abstract class ModifyEventPresenterImpl extends ManageEventPresenterImpl {

    /**
     * Each option list stays null until its load result arrives, and preFillDataEntry checks for
     * null to decide whether to resolve a value at once or park it as pending.
     */
    private List<DurationModel> durations;
    private List<NameFormat> nameFormats;
    protected List<EventCategoryModel> categories;
    private List<GuestNumberModel> guestNumbers;
    private List<BadgeFormatModel> badgeFormats;

    @NonNull
    protected final String eventId;
    @NonNull
    protected final EventService eventService;
    /**
     * Null until getEventById succeeds, and it is assigned before any prefill step runs, so all
     * fill steps can read it.
     */
    protected Event event;

    @VisibleForTesting
    String pendingDurationValue;
    @VisibleForTesting
    String pendingNameFormatValue;
    @VisibleForTesting
    String pendingBadgeFormatValue;
    /**
     * The two int pending fields use 0 to mean nothing is pending, so a category id or guest count
     * of 0 is never resolved on the late-load path.
     */
    @VisibleForTesting
    int pendingCategoryValue;
    @VisibleForTesting
    int pendingGuestCountValue;

    ModifyEventPresenterImpl(
            @NonNull ManageEventView view,
            @NonNull LoadEventOptionsRepository loadEventOptionsRepository,
            int currentScene,
            @NonNull ManageEventMessenger messenger,
            @NonNull GetUserService getUserService,
            @NonNull EventDataEntry dataEntry,
            @NonNull MinMaxDateCalculator dateCalculator,
            @NonNull DateTimeFormatter dateTimeFormatter,
            @NonNull EventEntryValidator sceneOneEntryValidator,
            @NonNull EventEntryValidator sceneTwoEntryValidator,
            @NonNull String eventId,
            @NonNull EventService eventService,
            @NonNull SceneOneOptionsLoadValidator sceneOneOptionsLoadValidator,
            @NonNull SceneTwoOptionsLoadValidator sceneTwoOptionsLoadValidator
    ) {
        super(view, loadEventOptionsRepository, currentScene, messenger, getUserService, dataEntry,
                dateCalculator, dateTimeFormatter, sceneOneEntryValidator, sceneTwoEntryValidator,
                sceneOneOptionsLoadValidator, sceneTwoOptionsLoadValidator);
        this.eventId = eventId;
        this.eventService = eventService;
    }

    @Override
    public void initialize() {
        // Superclass setup runs first and the event lookup starts after it, so the lookup result
        // can land before or after any option list; the null checks and pending fields cover both
        // orders.
        super.initialize();
        loadEvent();
    }

    private void loadEvent() {
        eventService.getEventById(
                eventId,
                new EventService.GetEventCallback() {
                    @Override
                    public void onSuccess(@NonNull Event event) {
                        // Stored before prefill because every fill step, including the subclass's
                        // preFillDateDataEntry, reads the event from this field.
                        ModifyEventPresenterImpl.this.event = event;
                        // The data entry is filled before the views, because view prefill reads
                        // the values already set on dataEntry.
                        preFillDataEntry();
                        preFillViews();
                    }

                    // A missing event throws NullEventException out of the callback, and no
                    // message or fallback is shown to the user.
                    @Override
                    public void onNotFound() {
                        // Event not found.
                        throw new NullEventException();
                    }
                }
        );
    }

    private void preFillViews() {
        // Ask the view to prefill all its data entry views.
        // For instance, select the value in the spinner, write the
        // title and so on...
        switch (currentScene) {
            // Only scenes one and two have entries to prefill. Any other scene leaves the views
            // untouched.
            case SCENE_ONE:
                view.preFillSceneOneEntries(dataEntry);
                break;
            case SCENE_TWO:
                view.preFillSceneTwoEntries(dataEntry);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the plain fields straight from the event. For each option-backed field it either
     * finds the matching model now and pushes it to the view, or stores the raw value until that
     * list arrives.
     */
    private void preFillDataEntry() {
        // Start date and time
        preFillDateDataEntry();

        // Title
        dataEntry.setTitle(event.getTitle());

        // Description
        dataEntry.setDescription(event.getDescription());

        // Top event
        dataEntry.setIsTopEvent(event.isTop());

        // RSVP
        dataEntry.setIsRsvpEnabled(event.isRsvp());

        // QR-code
        dataEntry.setIsQrCodeEnabled(event.isQRCodeEnabled());

        // Duration
        if (durations == null) {
            // Wait for the durations to be loaded
            pendingDurationValue = event.getDuration();
        } else {
            // Pre-fill data entry object and update the view
            updateDurationDataEntry(durations, event.getDuration());
            // Only this branch pushes the resolved value to the view here; the late path in
            // applyLoadedDurations itself only changes dataEntry.
            view.setDurationEntry(dataEntry.getDuration());
        }

        // Sort by
        if (nameFormats == null) {
            pendingNameFormatValue = event.getNameFormat();
        } else {
            updateNameFormatsDataEntry(nameFormats, event.getNameFormat());
            view.setSortByEntry(dataEntry.getNameFormat());
        }

        // Category
        if (categories == null) {
            pendingCategoryValue = event.getCategoryId();
        } else {
            updateCategoryDataEntry(categories, event.getCategoryId());
            view.setCategoryEntry(dataEntry.getCategory());
        }

        // Guest number
        if (guestNumbers == null) {
            pendingGuestCountValue = event.getExpectedGuestCount();
        } else {
            updateGuestNumberDataEntry(guestNumbers, event.getExpectedGuestCount());
            // The guest number goes to the view as a list position rather than a model, and,
            // unlike the other fields, that position is also fed to the inherited
            // guestNumberChanged handler.
            int position = getSelectedGuestNumberPosition(dataEntry.getGuestNumber());
            guestNumberChanged(position);
            view.setGuestNumberPosition(position);
        }

        // Badge format
        if (badgeFormats == null) {
            pendingBadgeFormatValue = event.getBadgeFormat();
        } else {
            updateBadgeFormatDataEntry(badgeFormats, event.getBadgeFormat());
            view.setBadgeFormatEntry(dataEntry.getBadgeFormat());
        }
    }

    /**
     * Called first in preFillDataEntry, with event already set, so implementations can read the
     * event's start time.
     */
    protected abstract void preFillDateDataEntry();

    @Override
    protected void applyLoadedDurations(@NonNull List<DurationModel> models) {
        durations = models;
        // A value is pending only if the event arrived before this list. It is resolved and then
        // cleared, so a second call with a new list does not apply it again.
        if (pendingDurationValue != null) {
            updateDurationDataEntry(models, pendingDurationValue);
            pendingDurationValue = null;
        }
        super.applyLoadedDurations(models);
    }

    @Override
    protected void applyLoadedNameFormats(@NonNull List<NameFormat> models) {
        nameFormats = models;
        if (pendingNameFormatValue != null) {
            updateNameFormatsDataEntry(models, pendingNameFormatValue);
            pendingNameFormatValue = null;
        }
        super.applyLoadedNameFormats(models);
    }

    @Override
    protected void applyLoadedCategories(@NonNull List<EventCategoryModel> models) {
        categories = models;
        if (pendingCategoryValue != 0) {
            updateCategoryDataEntry(models, pendingCategoryValue);
            pendingCategoryValue = 0;
        }
        super.applyLoadedCategories(models);
    }

    @Override
    protected void applyLoadedGuestNumbers(@NonNull List<GuestNumberModel> models) {
        guestNumbers = models;
        if (pendingGuestCountValue != 0) {
            updateGuestNumberDataEntry(models, pendingGuestCountValue);
            pendingGuestCountValue = 0;
        }
        super.applyLoadedGuestNumbers(models);
    }

    @Override
    protected void applyLoadedBadgeFormats(@NonNull List<BadgeFormatModel> models) {
        badgeFormats = models;
        if (pendingBadgeFormatValue != null) {
            updateBadgeFormatDataEntry(models, pendingBadgeFormatValue);
            pendingBadgeFormatValue = null;
        }
        super.applyLoadedBadgeFormats(models);
    }

    /**
     * Linear scan with an exact string match: the first matching model is set and the loop stops.
     * If nothing matches, the duration on dataEntry is left as it was.
     */
    private void updateDurationDataEntry(@NonNull List<DurationModel> durations, @NonNull String duration) {
        for (DurationModel model : durations) {
            if (model.getValue().equals(duration)) {
                dataEntry.setDuration(model);
                break;
            }
        }
    }

    private void updateNameFormatsDataEntry(@NonNull List<NameFormat> formats, @NonNull String format) {
        for (NameFormat model : formats) {
            if (model.getValue().equals(format)) {
                dataEntry.setNameFormat(model);
                break;
            }
        }
    }

    private void updateCategoryDataEntry(@NonNull List<EventCategoryModel> categories, int categoryId) {
        for (EventCategoryModel model : categories) {
            // Option values are numeric strings parsed on every comparison, and a non-numeric
            // value throws NumberFormatException. Example: values "5", "10", "20" with categoryId
            // 10 fail on "5", match on "10", set the second model and stop.
            int currentId = Integer.parseInt(model.getValue());
            if (currentId == categoryId) {
                dataEntry.setCategory(model);
                break;
            }
        }
    }

    private void updateGuestNumberDataEntry(@NonNull List<GuestNumberModel> numbers, int number) {
        for (GuestNumberModel model : numbers) {
            // Same parse-and-compare as categories. If no value equals the event's guest count,
            // dataEntry keeps its previous guest number.
            int currentNumber = Integer.parseInt(model.getValue());
            if (currentNumber == number) {
                dataEntry.setGuestNumber(model);
                break;
            }
        }
    }

    private void updateBadgeFormatDataEntry(@NonNull List<BadgeFormatModel> badges, @NonNull String badge) {
        for (BadgeFormatModel model : badges) {
            if (model.getValue().equals(badge)) {
                dataEntry.setBadgeFormat(model);
                break;
            }
        }
    }

}
