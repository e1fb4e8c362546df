/*
 * Supplies model names for a printer search and maps a display name to a constant name.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.support.annotation.NonNull;

import java.util.List;

public interface PrinterModelsRepository {
    List<String> getPrinterModelsForSearch();
    String mapNameToEnum(@NonNull String modelName);
}
