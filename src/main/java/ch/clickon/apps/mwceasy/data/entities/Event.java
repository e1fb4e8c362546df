/*
 * Holds one event both as parsed from server JSON by Gson and as a row in an OrmLite table named
 * after the class. Most fields carry both a SerializedName and a DatabaseField, and the FIELD_
 * constants serve as shared key and column names. Some fields exist on only one side. The nested
 * images and badge objects come only from JSON, while the badge format, permanent and writable
 * values have their own flat columns set through setters. Dates are stored as text in DATE_FORMAT,
 * with millisecond values kept in separate columns.
 */
package ch.clickon.apps.mwceasy.data.entities;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

public class Event {

	/**
	 * Resolves to the simple class name, and EventBadge uses the same value for its table name, so
	 * both refer to one table.
	 */
	public static final String DB_TABLE_NAME = Event.class.getSimpleName();

	@SuppressWarnings("SpellCheckingInspection")
	public static final String DATE_FORMAT = "yyyy.MM.dd HH:mm:ss";
	/**
	 * These serve as column names and, for most fields, as JSON keys, so renaming one changes the
	 * stored schema or the parsed key.
	 */
	public static final String FIELD_LAST_SYNCED = "last_synced";
	public static final String FIELD_BADGE_FORMAT = "badge_format";
	public static final String FIELD_BADGE_WRITABLE = "is_writable";
	public static final String FIELD_BADGE_PERMANENT = "is_permanent";
	public static final String FIELD_START_MILLIS = "start_milliseconds";
	public static final String FIELD_END_MILLIS = "end_milliseconds";
	public static final String FIELD_DURATION = "duration";
	public static final String FIELD_NAME_FORMAT = "name_format";
	public static final String FIELD_QR_CODE_ENABLED = "qr_code_enabled";
	public static final String FIELD_EDITABLE = "editable";
	public static final String FIELD_CATEGORY = "category";
	public static final String FIELD_THUMB = "thumb";
	public static final String FIELD_RSVP_ENABLED = "rsvp_enabled";
	public static final String FIELD_EXPECTED_GUEST_COUNT = "expected_guest_count";
	public static final String FIELD_TOP = "top";
	public static final String FIELD_TITLE = "title";
	public static final String FIELD_DESCRIPTION = "description";
	public static final String FIELD_START_DATE = "date";
	public static final String FIELD_END_DATE = "end_date";
	public static final String FIELD_ID = "id";
	public static final String FIELD_TARGET_URL = "target_url";
	/**
	 * Has no DatabaseField, so it is not stored. It is set through the three-argument constructor
	 * or setUiType.
	 */
	private int uiType;

	@SerializedName("id")
	@DatabaseField(columnName = FIELD_ID, id = true)
	private String id;

	@DatabaseField(columnName = FIELD_LAST_SYNCED)
	@SerializedName(FIELD_LAST_SYNCED)
	private long lastRefreshed;

	@SerializedName("date")
	@DatabaseField(columnName = FIELD_START_DATE, dataType = DataType.DATE_STRING, format = DATE_FORMAT)
	private Date startDate;

	/**
	 * Has a column but, unlike startDate, no SerializedName.
	 */
	@DatabaseField(columnName = FIELD_END_DATE, dataType = DataType.DATE_STRING, format = DATE_FORMAT)
	private Date endDate;

	@SerializedName(FIELD_START_MILLIS)
	@DatabaseField(columnName = FIELD_START_MILLIS)
	private long startMillis;

	/**
	 * Column only, with no SerializedName, unlike startMillis; setEndMillis fills it from code.
	 */
	@DatabaseField(columnName = FIELD_END_MILLIS)
	private long endMillis;

	@SerializedName(FIELD_DURATION)
	@DatabaseField(columnName = FIELD_DURATION)
	private String duration;

	@SerializedName("title")
	@DatabaseField(columnName = FIELD_TITLE)
	private String title;

	@SerializedName("description")
	@DatabaseField(columnName = FIELD_DESCRIPTION)
	private String description;

	@SerializedName("target_url")
	@DatabaseField(columnName = "target_url")
	private String targetUrl;

	@SerializedName(FIELD_NAME_FORMAT)
	@DatabaseField(columnName = FIELD_NAME_FORMAT)
	private String nameFormat;

	@SerializedName(FIELD_TOP)
	@DatabaseField(columnName = FIELD_TOP)
	private boolean isTop;

	@SerializedName(FIELD_EDITABLE)
	@DatabaseField(columnName = FIELD_EDITABLE)
	private boolean isEditable;

	@SerializedName(FIELD_QR_CODE_ENABLED)
	@DatabaseField(columnName = FIELD_QR_CODE_ENABLED)
	private boolean isQRCodeEnabled;

	@SerializedName("images")
	private Images images;

	@SerializedName(FIELD_THUMB)
	@DatabaseField(columnName = FIELD_THUMB)
	private String thumb;

	@SerializedName("badge")
	private EventBadge badge;

	@SerializedName(FIELD_CATEGORY)
	@DatabaseField(columnName = FIELD_CATEGORY)
	private int categoryId;

	@SerializedName(FIELD_RSVP_ENABLED)
	@DatabaseField(columnName = FIELD_RSVP_ENABLED)
	private boolean isRsvp;

	@SerializedName(FIELD_EXPECTED_GUEST_COUNT)
	@DatabaseField(columnName = FIELD_EXPECTED_GUEST_COUNT)
	private int expectedGuestCount;

	@DatabaseField(columnName = FIELD_BADGE_FORMAT)
	private String badgeFormat;

	@DatabaseField(columnName = FIELD_BADGE_PERMANENT)
	private boolean isBadgePermanent;

	@DatabaseField(columnName = FIELD_BADGE_WRITABLE)
	private boolean isBadgeWritable;

	public Event() {
		// default public constructor needed
	}

	public Event(String title, int uiType, int headerId) {
		// Sets only title and uiType. The id and every other field keep their defaults.
		this.title = title;
		this.uiType = uiType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Nullable
	public String getDescription() {
		return description;
	}

	public void setDescription(@Nullable String description) {
		this.description = description;
	}

	public long getLastRefreshed() {
		return lastRefreshed;
	}

	public long getStartMillis() {
		return startMillis;
	}

	public void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}

	public long getEndMillis() {
		return endMillis;
	}

	public void setEndMillis(long endMillis) {
		this.endMillis = endMillis;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getNameFormat() {
		return nameFormat;
	}

	public void setNameFormat(String nameFormat) {
		this.nameFormat = nameFormat;
	}

	public void setLastRefreshed(long lastRefreshed) {
		this.lastRefreshed = lastRefreshed;
	}

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	public boolean isEditable() {
		return isEditable;
	}

	public boolean isQRCodeEnabled() {
		return isQRCodeEnabled;
	}

	public void setIsQRCodeEnabled(boolean isQRCodeEnabled) {
		this.isQRCodeEnabled = isQRCodeEnabled;
	}

	@Nullable
	public Images getImages() {
		return images;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public EventBadge getBadge() {
		return badge;
	}

	public String getBadgeFormat() {
		return badgeFormat;
	}

	public void setBadgeFormat(String badgeFormat) {
		this.badgeFormat = badgeFormat;
	}

	public boolean isBadgePermanent() {
		return isBadgePermanent;
	}

	public void setBadgePermanent(boolean isBadgeReadOnly) {
		this.isBadgePermanent = isBadgeReadOnly;
	}

	public boolean isBadgeWritable() {
		return isBadgeWritable;
	}

	public void setBadgeWritable(boolean isBadgeWritable) {
		this.isBadgeWritable = isBadgeWritable;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public boolean isRsvp() {
		return isRsvp;
	}

	public void setIsRsvp(boolean isRsvp) {
		this.isRsvp = isRsvp;
	}

	public int getExpectedGuestCount() {
		return expectedGuestCount;
	}

	public void setExpectedGuestCount(int expectedGuestCount) {
		this.expectedGuestCount = expectedGuestCount;
	}

	public int getUiType() {
		return uiType;
	}

	public void setUiType(int uiType) {
		this.uiType = uiType;
	}

	@Override public String toString() {
		// Joins id and title with a comma, and null values print as "null".
		return getId() + ", " + getTitle();
	}
}
