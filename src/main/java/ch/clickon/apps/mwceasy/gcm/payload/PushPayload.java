/*
 * Holds the data of one push notification as a plain mutable bean that Gson fills from, or writes
 * to, JSON under the key given in each @SerializedName. Nested parts of the notification (images,
 * style, description and inbox lines) are their own types and are mapped by the same annotations.
 * The public constants repeat the same key strings, one for each annotated field. The no-argument
 * constructor leaves every field null, or false for the heads-up flag, until the setters or Gson
 * assign it.
 */
package ch.clickon.apps.mwceasy.gcm.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushPayload  {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("images")
    private PushImage images;
    @SerializedName("target_url")
    private String targetUrl;
    @SerializedName("target_label")
    private String targetLabel;
    @SerializedName("target_icon")
    private String targetIcon;
    @SerializedName("style")
    private PushStyle style;
    @SerializedName("description")
    private PushDescription description;
    @SerializedName("summary")
    private String summary;
    /**
     * Stays null, not an empty list, when the JSON has no lines key, so callers of getLines must
     * check for null before iterating.
     */
    @SerializedName("lines")
    private List<InboxLine> lines;
    /**
     * A missing heads_up key leaves this false, because a primitive boolean cannot hold null.
     */
    @SerializedName("heads_up")
    private boolean isHeadsUp;

    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String SUB_TITLE = "sub_title";
    public static final String STYLE = "style";
    public static final String SUMMARY = "summary";
    public static final String DESCRIPTION = "description";
    public static final String LINES = "lines";
    public static final String IMAGES = "images";
    public static final String TARGET_URL = "target_url";
    public static final String TARGET_LABEL = "target_label";
    public static final String TARGET_ICON = "target_icon";
    public static final String HEADS_UP = "heads_up";

    public PushPayload() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public PushImage getImages() {
        return images;
    }

    public void setImages(PushImage images) {
        this.images = images;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetLabel() {
        return targetLabel;
    }

    public void setTargetLabel(String targetLabel) {
        this.targetLabel = targetLabel;
    }

    public String getTargetIcon() {
        return targetIcon;
    }

    public void setTargetIcon(String targetIcon) {
        this.targetIcon = targetIcon;
    }

    public PushStyle getStyle() {
        return style;
    }

    public void setStyle(PushStyle style) {
        this.style = style;
    }

    public PushDescription getDescription() {
        return description;
    }

    public void setDescription(PushDescription description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<InboxLine> getLines() {
        return lines;
    }

    public void setLines(List<InboxLine> lines) {
        this.lines = lines;
    }

    /**
     * Named getIsHeadsUp rather than isHeadsUp. Gson reads the field itself, so this accessor name
     * has no effect on the JSON key.
     */
    public boolean getIsHeadsUp() {
        return this.isHeadsUp;
    }

    public void setIsHeadsUp(boolean headsUp) {
        this.isHeadsUp = headsUp;
    }
}
