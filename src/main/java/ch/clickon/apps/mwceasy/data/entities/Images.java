package ch.clickon.apps.mwceasy.data.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The "images" object of events, products and visitors as received in JSON; not persisted.
 */
public class Images {

	@SerializedName("icons")
	private Icons icons;

	public Icons getIcons() {
		return icons;
	}
}
