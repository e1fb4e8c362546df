package ch.clickon.apps.mwceasy.data.entities;

import com.google.gson.annotations.SerializedName;

/**
 * This model class holds the badge relevant fields of an Event as received in JSON. In the
 * database these fields are stored in the Event table.
 */
public class EventBadge {

	public static final String FORMAT = "format";
	public static final String PERMANENT = "permanent";
	public static final String WRITABLE = "writable";
	/**
	 * Points at the Event table because the badge fields are stored as columns of Event.
	 */
	public static final String DB_TABLE_NAME = Event.class.getSimpleName();

	public static final String FORMAT_CLICKON = "clickon";

	public static final String FORMAT_EY = "ey";

	/**
	 * VCard Badge
	 */
	public static final String FORMAT_VCARD = "vcard";
	
	/**
	 * MWC Badge format
	 */
	public static final String FORMAT_MWC = "mwc";

	/**
	 * Read from the JSON keys format, writable and permanent. The booleans stay false when a key
	 * is absent.
	 */
	@SerializedName(FORMAT)
	private String format;

	@SerializedName(WRITABLE)
	private boolean isWritable;

	@SerializedName(PERMANENT)
	private boolean isPermanent;

	public String getFormat() {
		return format;
	}

	public boolean isPermanent() {
		return isPermanent;
	}

	public boolean isWritable() {
		return isWritable;
	}
}
