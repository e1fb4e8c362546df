package ch.clickon.apps.mwceasy.data.networking.rest;

import com.google.gson.annotations.SerializedName;

/**
 * The "Status" object of every reply: {"code": int, "message": string}. Codes 200-299 mean OK.
 */
public class ResponseStatus {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
