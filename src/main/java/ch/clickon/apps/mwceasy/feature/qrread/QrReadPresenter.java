/*
 * Entry points that the QR scan screen calls: once on resume, and once for each scanned visitor
 * id.
 */
package ch.clickon.apps.mwceasy.feature.qrread;

public interface QrReadPresenter {
    void resume();

    void onQrScanned(String id);
}
