package ch.clickon.apps.mwceasy.feature.badge;

/**
 * A guest's badge: the PDF to show and print, and the QR code image.
 */
public class Badge {

    private String pdfUrl;
    private String qrCodeUrl;

    public Badge() {
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
