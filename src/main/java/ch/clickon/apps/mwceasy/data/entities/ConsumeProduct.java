/*
 * Gson-bound server reply for a consumed product: id, sku and a consumption count, with getters
 * only.
 */
package ch.clickon.apps.mwceasy.data.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Holding data replied from server, after successful product consumption.
 */
public class ConsumeProduct {

	@SerializedName("id")
	private String id;

	@SerializedName("sku")
	private String sku;

	@SerializedName("consumption")
	private int consumption;

	public String getId() {
		return id;
	}

	public String getSku() {
		return sku;
	}

	public int getConsumption() {
		return consumption;
	}
}
