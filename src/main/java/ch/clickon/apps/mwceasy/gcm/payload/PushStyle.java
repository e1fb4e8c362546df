package ch.clickon.apps.mwceasy.gcm.payload;

import com.google.gson.annotations.SerializedName;

/**
 * The "style" object of a push message; type is "BigTextStyle", "BigPictureStyle" or
 * "InboxStyle".
 */
public class PushStyle {
    @SerializedName("type")
    private String type;

    public PushStyle() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
