package ch.clickon.apps.mwceasy.data.entities;

import com.j256.ormlite.field.DatabaseField;

/**
 * Holding the sku of a purchase that has not been submitted to the backend yet.
 */
@SuppressWarnings("unused")
public class PendingPurchase {

	public static final String FIELD_SKU = "sku";
	public static final String DB_TABLE_NAME = PendingPurchase.class.getSimpleName();

	/**
	 * The sku is the primary key, so each sku is pending at most once, and rows are deleted by
	 * sku.
	 */
	@DatabaseField(columnName = FIELD_SKU, id = true)
	private String sku;

	/**
	 * empty constructor for OrmLite mapping.
	 */
	public PendingPurchase() {

	}

	public PendingPurchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
