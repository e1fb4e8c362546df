package ch.clickon.apps.mwceasy.gcm.payload;

import com.google.gson.annotations.SerializedName;

/**
 * The "images" object of a push message: small icon drawable name, large icon url and big
 * picture url.
 */
public class PushImage {
    @SerializedName("icon")
    private String icon;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("picture")
    private String pictureUrl;

    public PushImage() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
