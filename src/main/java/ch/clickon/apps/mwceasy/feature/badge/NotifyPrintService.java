/*
 * Reports that a visitor's badge was printed; the caller gets no result back.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.entities.Visitor;

public interface NotifyPrintService {

    void notifyPrint(@NonNull Visitor visitor);
}
