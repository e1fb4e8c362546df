/*
 * Gson model for a REST reply that holds only the parsed "Status" object, exposed read-only.
 */
package ch.clickon.apps.mwceasy.data.networking.rest;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("Status")
    private ResponseStatus status;

    public ResponseStatus getStatus() {
        return status;
    }
}
