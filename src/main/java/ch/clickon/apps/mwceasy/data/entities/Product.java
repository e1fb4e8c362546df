/*
 * Holds one product as parsed from server JSON by Gson, exposed through getters with no setters.
 * Status and type arrive as int codes that callers compare against the STATUS_ and TYPE_
 * constants. The FIELD_ constants name the JSON keys used by the annotations below.
 */
package ch.clickon.apps.mwceasy.data.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Product represents the details of a product as received from the server.
 */
@SuppressWarnings("unused")
public class Product {

	public static final String FIELD_SKU = "sku";
	public static final String FIELD_TITLE = "title";
	public static final String FIELD_DESCRIPTION = "description";
	public static final String FIELD_IMAGES = "images";
	public static final String FIELD_STATUS = "status";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_CONSUMPTION = "consumption";
	public static final String FIELD_TAG = "tag";

	/**
	 * Product can be bought
	 */
	public static final int STATUS_DEFAULT = 1;

	/**
	 * Product has been purchased
	 */
	public static final int STATUS_PURCHASED = 2;

	/**
	 * Further codes the status field can carry; this class attaches no behavior to any status
	 * value.
	 */
	public static final int STATUS_LOCKED = 3;

	public static final int STATUS_BUY_DISABLED = 5;

	/**
	 * Codes matched by value against getType(). Their declaration order differs from their numeric
	 * order.
	 */
	public static final int TYPE_FREE = 2;

	public static final int TYPE_PURCHASE = 1;

	public static final int TYPE_SUBSCRIPTION = 3;

	@SerializedName(FIELD_SKU)
	private String sku;

	@SerializedName(FIELD_TITLE)
	private String title;

	@SerializedName(FIELD_DESCRIPTION)
	private String description;

	@SerializedName(FIELD_IMAGES)
	private Images image;

	@SerializedName(FIELD_STATUS)
	private int status;

	@SerializedName(FIELD_TYPE)
	private int type;

	@SerializedName(FIELD_TAG)
	private String tag;

	@SerializedName(FIELD_CONSUMPTION)
	private int consumption;

	public String getSku() {
		return sku;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public Images getImage() {
		return image;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public String getTag() {
		return tag;
	}

	public int getConsumption() {
		return consumption;
	}
}
