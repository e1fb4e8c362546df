/*
 * Asynchronous printer search by model name. FindPrintersServiceImpl calls onPrintersFound once
 * for each model that turns up printers, and onNoPrintersFound when the whole search finds none.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.support.annotation.NonNull;

import com.brother.ptouch.sdk.NetPrinter;

import java.util.List;

public interface FindPrintersService {

    void findPrinters(@NonNull List<String> models, @NonNull FindPrintersCallback callback);

    void cancelFind();

    interface FindPrintersCallback {

        void onPrintersFound(@NonNull List<NetPrinter> printers);

        void onNoPrintersFound();
    }
}
