/*
 * Serves as both the Gson target for a guest in JSON and the OrmLite row of its cache table. A
 * field with @SerializedName takes the JSON key of that name, and one with @DatabaseField maps to
 * the given column, so most fields go straight from the reply to the table. dbStatus, keyword and
 * the two flat image columns are filled only by setters, and the nested images and properties
 * objects have no column. Getters and setters are plain field access with no checks or conversion.
 */
package ch.clickon.apps.mwceasy.data.entities;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * A guest of an event as received in JSON and cached through OrmLite. The OrmLite id is the local
 * entryId, so the visitor id ("id") can be replaced by the server id and the row updated.
 */
public class Visitor {

	/**
	 * Taken from the simple class name, so it reads Visitor and follows any rename of the class.
	 */
	public static final String DB_TABLE_NAME = Visitor.class.getSimpleName();

	/**
	 * Not a database column; 1 marks a section label row of the list.
	 */
	private int uiType;

	/**
	 * OrmLite fills this on insert, so it stays 0 on a visitor built by Gson or the constructor
	 * until the row is created; there is no setter, so only OrmLite assigns it.
	 */
	@DatabaseField(columnName = "entry_id", generatedId = true)
	private int entryId;

	/**
	 * Named visitorId in Java but "id" both in JSON and as the column name; the key column is
	 * entry_id.
	 */
	@SerializedName("id")
	@DatabaseField(columnName = "id")
	private String visitorId;

	@SerializedName("event_id")
	@DatabaseField(columnName = "event_id")
	private String eventId;

	@SerializedName("title")
	@DatabaseField(columnName = "title")
	private String title;

	@SerializedName("firstname")
	@DatabaseField(columnName = "firstname")
	private String firstName;

	@SerializedName("lastname")
	@DatabaseField(columnName = "lastname")
	private String lastName;

	@SerializedName("email")
	@DatabaseField(columnName = "email")
	private String email;

	@SerializedName("phone")
	@DatabaseField(columnName = "phone")
	private String phone;

	@SerializedName("company")
	@DatabaseField(columnName = "company")
	private String company;

	@SerializedName("country_code")
	@DatabaseField(columnName = "country_code")
	private String country;

	@SerializedName("description")
	@DatabaseField(columnName = "description")
	private String description;

	@SerializedName("nfc_id")
	@DatabaseField(columnName = "nfc_id")
	private String nfcTagId;

	@SerializedName("salutation")
	@DatabaseField(columnName = "salutation")
	private String salutation;

	/**
	 * A missing JSON key leaves 0 here, since Gson keeps the default the no-argument constructor
	 * leaves.
	 */
	@SerializedName("plus_invited")
	@DatabaseField(columnName = "plus_invited")
	private int plusInvited;

	@SerializedName("plus_arrived")
	@DatabaseField(columnName = "plus_arrived")
	private int plusArrived;

	/**
	 * Read through hasArrived(), not a get or is method; a missing key leaves false.
	 */
	@SerializedName("arrived")
	@DatabaseField(columnName = "arrived")
	private boolean hasArrived;

	@SerializedName("vip")
	@DatabaseField(columnName = "vip")
	private boolean isVip;

	/**
	 * Has only a setter, so the value is written into the row but read nowhere in this class.
	 */
	@SerializedName("status")
	@DatabaseField(columnName = "status")
	private int status;

	@SerializedName("realtime")
	@DatabaseField(columnName = "realtime")
	private boolean isRealTime;

	/**
	 * Local sync state: 0 synced, 1 added, 2 edited, 3 arrival changed. Not part of the JSON.
	 */
	@DatabaseField(columnName = "db_status")
	private int dbStatus;

	/**
	 * Filled only through setKeyword; it has no JSON name and no getter, so it is written with the
	 * row but not read back through this class.
	 */
	@DatabaseField(columnName = "keyword")
	private String keyword;

	/**
	 * A visitor read back from the table has image null, because that field has no column, so
	 * these two url columns are where the image links persist.
	 */
	@DatabaseField(columnName = "image_thumb")
	private String imageThumb;

	@DatabaseField(columnName = "image_medium")
	private String imageMedium;

	/**
	 * JSON only; copied into imageThumb and imageMedium before the insert.
	 */
	@SerializedName("images")
	private Images image;

	/**
	 * JSON only; copied into the flat fields before the insert.
	 */
	@SerializedName("properties")
	private Properties properties;

	public Visitor() {
		// needed by OrmLite and Gson
	}

	public int getEntryId() {
		return entryId;
	}

	public String getVisitorId() {
		return visitorId;
	}

	public void setVisitorId(String visitorId) {
		this.visitorId = visitorId;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNfcTagId() {
		return nfcTagId;
	}

	public void setNfcTagId(String nfcTagId) {
		this.nfcTagId = nfcTagId;
	}

	public String getSalutation() {
		return salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public int getPlusInvited() {
		return plusInvited;
	}

	public void setPlusInvited(int plusInvited) {
		this.plusInvited = plusInvited;
	}

	public int getPlusArrived() {
		return plusArrived;
	}

	public void setPlusArrived(int plusArrived) {
		this.plusArrived = plusArrived;
	}

	public boolean hasArrived() {
		return hasArrived;
	}

	public void setHasArrived(boolean hasArrived) {
		this.hasArrived = hasArrived;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRealTime(boolean isRealTime) {
		this.isRealTime = isRealTime;
	}

	public int getDbStatus() {
		return dbStatus;
	}

	public void setDbStatus(int dbStatus) {
		this.dbStatus = dbStatus;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getImageThumb() {
		return imageThumb;
	}

	public void setImageThumb(String imageThumb) {
		this.imageThumb = imageThumb;
	}

	public String getImageMedium() {
		return imageMedium;
	}

	public void setImageMedium(String imageMedium) {
		this.imageMedium = imageMedium;
	}

	public Images getImage() {
		return image;
	}

	public Properties getProperties() {
		return properties;
	}

	/**
	 * 0 by default, so a visitor from JSON or from the table is an ordinary row until setUiType(1)
	 * marks it as a section label.
	 */
	public int getUiType() {
		return uiType;
	}

	public void setUiType(int uiType) {
		this.uiType = uiType;
	}
}
