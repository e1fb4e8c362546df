package ch.clickon.apps.mwceasy.feature.manageevent.data.options.categories;

import com.google.gson.annotations.SerializedName;

/**
 * One event category of the load-categories response. The title may hold HTML entities.
 */
public class CategoryEntity {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    public CategoryEntity() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
