/*
 * Holds the three resource ids of one demo page; all are fixed at construction and only read
 * through getters, so an instance cannot change once built.
 */
package ch.clickon.apps.mwceasy.data.entities;

/**
 * One page of the demo walkthrough: image, title and description resources.
 */
public class DemoItem {

	private final int imageResId;
	private final int titleResId;
	private final int descriptionResId;

	public DemoItem(int imageResId, int titleResId, int descriptionResId) {
		this.imageResId = imageResId;
		this.titleResId = titleResId;
		this.descriptionResId = descriptionResId;
	}

	public int getImageResId() {
		return imageResId;
	}

	public int getTitleResId() {
		return titleResId;
	}

	public int getDescriptionResId() {
		return descriptionResId;
	}
}
