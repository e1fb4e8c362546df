/*
 * Holds fixed printer model data in three lists that line up by index: search names, display names
 * and constant names.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PrinterModelsRepositoryImpl implements PrinterModelsRepository {
    private final List<String> modelsFindNames = new ArrayList<String>() {{
        add("QL-710W");
        add("QL-720NW");
    }};

    /**
     * Entry i here pairs with entry i of modelEnums, so both lists must keep the same order and
     * length.
     */
    private final List<String> modelsNames= new ArrayList<String>() {{
        add("Brother QL-710W");
        add("Brother QL-720NW");
    }};

    private final List<String> modelEnums= new ArrayList<String>() {{
        add("QL_710W");
        add("QL_720NW");
    }};

    public PrinterModelsRepositoryImpl(@NonNull final Context context) {
    }

    @Override
    public List<String> getPrinterModelsForSearch() {
        return modelsFindNames;
    }

    /**
     * Finds an exact, case-sensitive match and returns the constant at that index; "Brother
     * QL-720NW" gives "QL_720NW", while "QL-720NW" gives null.
     */
    @Override
    public String mapNameToEnum(@NonNull String modelName) {
        for (int i =0; i < modelsNames.size(); i++) {
            if (modelsNames.get(i).equals(modelName)) {
                return modelEnums.get(i);
            }
        }
        return null;
    }

}
