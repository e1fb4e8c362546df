package ch.clickon.apps.mwceasy.data.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Image urls inside "images", e.g. {"thumb": url, "medium": url}; not persisted.
 */
public class Icons {

	@SerializedName("thumb")
	private String thumb;

	@SerializedName("medium")
	private String medium;

	public String getThumb() {
		return thumb;
	}

	public String getMedium() {
		return medium;
	}
}
