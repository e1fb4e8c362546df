/*
 * Turns search results from FindPrintersService into view updates. A batch of printers is handed
 * to the view and the list is shown. An empty search gets the no-printers text from the messenger
 * and the empty-state view.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.support.annotation.NonNull;

import com.brother.ptouch.sdk.NetPrinter;

import java.util.List;

public class FindPrintersCallbackImpl implements FindPrintersService.FindPrintersCallback {

    @NonNull
    private final FindPrintersContract.View view;
    @NonNull
    private final FindPrintersMessenger messenger;

    public FindPrintersCallbackImpl(@NonNull FindPrintersContract.View view, @NonNull FindPrintersMessenger messenger) {
        this.view = view;
        this.messenger = messenger;
    }

    @Override
    public void onPrintersFound(@NonNull List<NetPrinter> printers) {
        // FindPrintersServiceImpl can call this once per model, and the fragment appends each
        // batch, so repeated calls grow the list rather than replace it.
        view.showPrinters(printers);
        view.showPrintersListView();
    }

    @Override
    public void onNoPrintersFound() {
        view.showNoPrintersMessage(messenger.getNoPrintersFoundMessage());
        view.showNoPrintersView();
    }
}
