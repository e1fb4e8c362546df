package ch.clickon.apps.mwceasy.gcm.payload;

import com.google.gson.annotations.SerializedName;

/**
 * The "description" object of a push message: the text shown by the big text style.
 */
public class PushDescription {
    @SerializedName("display")
    private String display;

    public PushDescription() {
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
