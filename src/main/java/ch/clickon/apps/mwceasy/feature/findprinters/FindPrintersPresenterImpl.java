/*
 * Drives a printer search for the view. findPrinters asks PrinterModelsRepository for the models
 * to look for and hands them to FindPrintersService with a fresh callback bound to the current
 * view. It then switches the view to progress. setView has to be called first, and destroy cancels
 * the search through the service.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

public class FindPrintersPresenterImpl implements FindPrintersContract.Presenter {

    @NonNull
    private final FindPrintersMessenger messenger;
    @NonNull
    private final PrinterModelsRepository modelsService;
    @NonNull
    private final FindPrintersService findService;
    /**
     * Replaced on every findPrinters call and left package-visible so tests can reach it.
     */
    @VisibleForTesting FindPrintersService.FindPrintersCallback callback;

    private FindPrintersContract.View view;

    public FindPrintersPresenterImpl(@NonNull FindPrintersMessenger messenger, @NonNull PrinterModelsRepository modelsRepository,
                                     @NonNull FindPrintersService findService) {
        this.messenger = messenger;
        this.modelsService = modelsRepository;
        this.findService = findService;
    }

    @Override
    public void setView(@NonNull FindPrintersContract.View view) {
        this.view = view;
    }

    @Override
    public void findPrinters() {
        // Built per search, so it captures whatever view was set at that time.
        callback = new FindPrintersCallbackImpl(view, messenger);
        findService.findPrinters(modelsService.getPrinterModelsForSearch(), callback);
        // With FindPrintersServiceImpl, results are posted to the main thread, so they arrive
        // after this call and replace the progress view rather than being hidden by it.
        view.showProgressView();
    }

    @Override
    public void destroy() {
        findService.cancelFind();
    }
}
