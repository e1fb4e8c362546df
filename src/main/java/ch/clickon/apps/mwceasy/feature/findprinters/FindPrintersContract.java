/*
 * Pairs the presenter and view of the printer search: the view has to be set before findPrinters,
 * and the three show*View methods switch between progress, list and empty states, of which
 * FindPrintersFragment shows one at a time.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.support.annotation.NonNull;

import com.brother.ptouch.sdk.NetPrinter;

import java.util.List;

public interface FindPrintersContract {

    interface Presenter {

        void setView(@NonNull View view);

        void findPrinters();

        void destroy();
    }

    interface View {

        void showPrinters(@NonNull List<NetPrinter> printers);

        void showNoPrintersMessage(@NonNull String message);

        void showProgressView();

        void showPrintersListView();

        void showNoPrintersView();
    }
}
