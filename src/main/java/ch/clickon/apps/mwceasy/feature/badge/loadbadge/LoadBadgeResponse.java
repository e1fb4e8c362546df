/*
 * Gson-mapped response for a badge request, carrying the badge entity under the JSON key Badge
 * alongside the base response status.
 */
package ch.clickon.apps.mwceasy.feature.badge.loadbadge;

import ch.clickon.apps.mwceasy.data.networking.rest.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class LoadBadgeResponse extends BaseResponse {

    @SerializedName("Badge")
    private BadgeEntity badge;

    public LoadBadgeResponse() {
        super();
    }

    public BadgeEntity getBadge() {
        return badge;
    }
}
