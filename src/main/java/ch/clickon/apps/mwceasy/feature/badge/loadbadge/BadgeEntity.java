/*
 * Gson fills the two url fields from the pdf_url and qr_code_url keys; there are no setters, so a
 * missing key leaves null.
 */
package ch.clickon.apps.mwceasy.feature.badge.loadbadge;

import com.google.gson.annotations.SerializedName;

/**
 * The "Badge" object of the show-badge response.
 */
public class BadgeEntity {

    @SerializedName("pdf_url")
    private String pdfUrl;

    @SerializedName("qr_code_url")
    private String qrCodeUrl;

    public BadgeEntity() {
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
