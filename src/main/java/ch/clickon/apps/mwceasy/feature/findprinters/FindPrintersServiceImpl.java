/*
 * Searches the network for printers, one model at a time, using the printer SDK's Printer off the
 * main thread. findPrinters cancels any earlier search, then runs FindPrintersObservable on a new
 * thread. Its batches are delivered on the main thread to FindPrintersSubscriber, which forwards
 * them to the callback. The subscriber field is the shared state: a new one is created for each
 * search. Unsubscribing it stops the retry loop and cuts off further deliveries.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.support.annotation.NonNull;

import com.brother.ptouch.sdk.NetPrinter;
import com.brother.ptouch.sdk.Printer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPrintersServiceImpl implements FindPrintersService {

    @NonNull
    private final Printer printer;
    private Subscriber<NetPrinter[]> subscriber;

    public FindPrintersServiceImpl(@NonNull Printer printer) {
        this.printer = printer;
    }

    @Override
    public void findPrinters(@NonNull List<String> models, @NonNull FindPrintersCallback callback) {
        // Without this, two searches could report into the same view at once.
        cancelFind();
        subscriber = new FindPrintersSubscriber(callback);
        // A new FindPrintersObservable is created per search, so its totalCount starts at zero
        // each time.
        Observable.create(new FindPrintersObservable(printer, models))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void cancelFind() {
        // Null only before the first search; unsubscribing an already finished subscriber has no
        // effect.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    private class FindPrintersObservable implements Observable.OnSubscribe<NetPrinter[]> {

        private static final int SEARCH_TIMES = 3;

        @NonNull
        private final Printer printer;
        @NonNull
        private final List<String> models;
        /**
         * Number of printers emitted over all models in this search; it decides between the normal
         * end and the error path.
         */
        private int totalCount;

        public FindPrintersObservable(@NonNull Printer printer, @NonNull List<String> models) {
            this.printer = printer;
            this.models = models;
        }

        @Override
        public void call(Subscriber<? super NetPrinter[]> subscriber) {
            // Example: with models [A, B], suppose A yields 2 printers on its second attempt and B
            // none in 3 attempts. One batch of 2 is emitted, totalCount becomes 2 and no error
            // follows. An empty model list ends with totalCount 0 and so takes the error path.
            for (String model : models) {
                findModel(subscriber, model);
            }
            if (totalCount == 0) {
                // The Throwable carries no message; it only routes the subscriber to
                // onNoPrintersFound.
                subscriber.onError(new Throwable());
            }
            subscriber.onCompleted();
        }

        // Retries the search for one model until printers are found or the attempts run out.
        private void findModel(Subscriber<? super NetPrinter[]> subscriber, String model) {
            // The loop also ends as soon as the search is cancelled, and only the first non-empty
            // result for a model is emitted.
            for (int i = 0; i < SEARCH_TIMES && !subscriber.isUnsubscribed(); i++) {
                NetPrinter[] foundPrinters = printer.getNetPrinters(model);
                int count = foundPrinters.length;
                if (count > 0) {
                    subscriber.onNext(foundPrinters);
                    totalCount += count;
                    break;
                }
            }
        }
    }

    /**
     * Its methods run on the main thread because of observeOn in findPrinters.
     */
    private class FindPrintersSubscriber extends Subscriber<NetPrinter[]> {

        @NonNull
        final FindPrintersCallback callback;

        public FindPrintersSubscriber(@NonNull FindPrintersCallback callback) {
            this.callback = callback;
        }

        /**
         * Nothing to do here, since each batch has already switched the view to the list.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The error raised at the end of an empty search lands here and becomes the
            // no-printers state; the stack trace is only logged.
            e.printStackTrace();
            callback.onNoPrintersFound();
        }

        @Override
        public void onNext(NetPrinter[] netPrinters) {
            // Copies into an ArrayList because Arrays.asList is fixed-size, giving the callback a
            // resizable list.
            callback.onPrintersFound(new ArrayList<>(Arrays.asList(netPrinters)));
        }
    }

    private static NetPrinter createNetPrinterOne() {
        NetPrinter printer = new NetPrinter();
        printer.modelName = "QL_710W_fake";
        printer.ipAddress = "192.168.12.118";
        printer.macAddress = "00-14-22-01-23-40";
        return printer;
    }

    private static NetPrinter createNetPrinterTwo() {
        NetPrinter printer = new NetPrinter();
        printer.modelName = "QL_720NW_fake";
        printer.ipAddress = "192.168.12.117";
        printer.macAddress = "00-14-22-01-23-45";
        return printer;
    }

    private static List<NetPrinter> NET_PRINTERS = new ArrayList<NetPrinter>() {{
        add(createNetPrinterOne());
        add(createNetPrinterTwo());
    }};
}
