/*
 * Gson model of the categories REST response, adding the category entity list to the base
 * response's status.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.data.options.categories;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadCategoriesResponse extends BaseResponse {

    /**
     * Holds null when the JSON has no "items" key. Callers substitute an empty list in that case.
     */
    @SerializedName("items")
    private List<CategoryEntity> list;

    public List<CategoryEntity> getList() {
        return list;
    }
}
