package ch.clickon.apps.mwceasy.gcm.payload;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of "lines" in a push message, shown by the inbox style as label and text.
 */
public class InboxLine {
    @SerializedName("label")
    private String label;
    @SerializedName("text")
    private String text;

    public InboxLine() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
