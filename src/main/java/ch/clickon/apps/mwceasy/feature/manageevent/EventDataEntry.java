/*
 * Holds everything the user enters while creating or editing an event, one instance per activity
 * scope, and can travel in a Parcel. The injected constructor seeds date and time with the current
 * moment formatted by DateTimeFormatter and derives dateMillis from those strings; the rest is
 * filled through setters. writeToParcel and the private Parcel constructor must handle the fields
 * in exactly the same order, since a Parcel has no field names.
 */
package ch.clickon.apps.mwceasy.feature.manageevent;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.VisibleForTesting;

import ch.clickon.apps.mwceasy.feature.manageevent.model.BadgeFormatModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.DurationModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.EventCategoryModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.GuestNumberModel;
import ch.clickon.apps.mwceasy.feature.manageevent.model.NameFormat;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import javax.inject.Inject;

@PerActivity
public class EventDataEntry implements Parcelable {

    /**
     * The defaults are public for tests; only the top-event default is applied in the constructor,
     * while the RSVP and QR flags rely on Java's false, which equals their constants.
     */
    @VisibleForTesting
    public static final boolean IS_TOP_ENABLED_BY_DEFAULT = true;
    @VisibleForTesting
    public static final boolean IS_RSVP_ENABLED_BY_DEFAULT = false;
    @VisibleForTesting
    public static final boolean IS_QR_ENABLED_BY_DEFAULT = false;

    private String title;
    private String description;
    /**
     * date and time hold localized display strings, while dateMillis holds the instant they
     * denote; each setter changes one alone, so callers keep them in step.
     */
    private String date;
    private String time;
    private long dateMillis;
    private DurationModel duration;
    private NameFormat nameFormat;
    private boolean isTopEvent;
    private EventCategoryModel category;
    private GuestNumberModel guestNumber;
    private BadgeFormatModel badgeFormat;
    private boolean isRsvpEnabled;
    private boolean isQrCodeEnabled;

    @Inject
    public EventDataEntry(DateTimeFormatter dateTimeFormatter) {
        date = dateTimeFormatter.getCurrentDateString();
        time = dateTimeFormatter.getCurrentTimeString();
        // Re-parsing the strings just formatted truncates to the minute, since the SHORT time
        // format carries no seconds: at 10:30:47 the stored millis correspond to 10:30:00 today.
        dateMillis = dateTimeFormatter.localizedDateAndTimeToMillis(date, time);
        isTopEvent = IS_TOP_ENABLED_BY_DEFAULT;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; booleans arrive as ints where 1 means
     * true, and each nested model is read with its own class loader.
     */
    private EventDataEntry(Parcel in) {
        title = in.readString();
        description = in.readString();
        date = in.readString();
        time = in.readString();
        dateMillis = in.readLong();
        // readParcelable returns null when null was written, so unset models survive the round
        // trip as null.
        duration = in.readParcelable(DurationModel.class.getClassLoader());
        nameFormat = in.readParcelable(NameFormat.class.getClassLoader());
        isTopEvent = in.readInt() == 1;
        category = in.readParcelable(EventCategoryModel.class.getClassLoader());
        guestNumber = in.readParcelable(GuestNumberModel.class.getClassLoader());
        badgeFormat = in.readParcelable(BadgeFormatModel.class.getClassLoader());
        isRsvpEnabled = in.readInt() == 1;
        isQrCodeEnabled = in.readInt() == 1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getDateMillis() {
        return dateMillis;
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    public DurationModel getDuration() {
        return duration;
    }

    public void setDuration(DurationModel duration) {
        this.duration = duration;
    }

    public NameFormat getNameFormat() {
        return nameFormat;
    }

    public void setNameFormat(NameFormat nameFormat) {
        this.nameFormat = nameFormat;
    }

    public boolean isTopEvent() {
        return isTopEvent;
    }

    public void setIsTopEvent(boolean isTopEvent) {
        this.isTopEvent = isTopEvent;
    }

    public EventCategoryModel getCategory() {
        return category;
    }

    public void setCategory(EventCategoryModel category) {
        this.category = category;
    }

    public GuestNumberModel getGuestNumber() {
        return guestNumber;
    }

    public void setGuestNumber(GuestNumberModel guestNumber) {
        this.guestNumber = guestNumber;
    }

    public BadgeFormatModel getBadgeFormat() {
        return badgeFormat;
    }

    public void setBadgeFormat(BadgeFormatModel badgeFormat) {
        this.badgeFormat = badgeFormat;
    }

    public boolean isRsvpEnabled() {
        return isRsvpEnabled;
    }

    public void setIsRsvpEnabled(boolean isRsvpEnabled) {
        this.isRsvpEnabled = isRsvpEnabled;
    }

    public boolean isQrCodeEnabled() {
        return isQrCodeEnabled;
    }

    public void setIsQrCodeEnabled(boolean isQrCodeEnabled) {
        this.isQrCodeEnabled = isQrCodeEnabled;
    }

    @Override
    public int describeContents() {
        // Zero: no contents need special handling such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the private constructor; inserting or moving a
        // field needs the same change there, or later fields are read from the wrong offsets.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeLong(dateMillis);
        // Unset models are null at this point; writeParcelable records the null and the reader
        // gets null back.
        dest.writeParcelable(duration, flags);
        dest.writeParcelable(nameFormat, flags);
        dest.writeInt(isTopEvent ? 1 : 0);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(guestNumber, flags);
        dest.writeParcelable(badgeFormat, flags);
        dest.writeInt(isRsvpEnabled ? 1 : 0);
        dest.writeInt(isQrCodeEnabled ? 1 : 0);
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel and to allocate
     * arrays of them.
     */
    public static final Creator<EventDataEntry> CREATOR = new Creator<EventDataEntry>() {
        @Override
        public EventDataEntry createFromParcel(Parcel in) {
            return new EventDataEntry(in);
        }

        @Override
        public EventDataEntry[] newArray(int size) {
            return new EventDataEntry[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field on its own line, for logging and debugging.
        return EventDataEntry.class.getSimpleName() + "\n"
                + "title: " + title + "\n"
                + "description: " + description + "\n"
                + "date: " + date + "\n"
                + "time: " + time + "\n"
                + "dateMillis: " + dateMillis + "\n"
                + "duration: " + duration + "\n"
                + "nameFormat: " + nameFormat + "\n"
                + "isTopEvent: " + isTopEvent + "\n"
                + "eventCategory: " + category + "\n"
                + "guestNumber: " + guestNumber + "\n"
                + "badgeFormat: " + badgeFormat + "\n"
                + "isRsvpEnabled: " + isRsvpEnabled + "\n"
                + "isQrCodeEnabled: " + isQrCodeEnabled;
    }
}
