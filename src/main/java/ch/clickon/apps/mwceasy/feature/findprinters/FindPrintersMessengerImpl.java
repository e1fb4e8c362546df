/*
 * Reads the no-printers text from string resources through the injected Context, so the text
 * follows the app's resource configuration, such as its locale.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import android.content.Context;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.R;

import javax.inject.Inject;

public class FindPrintersMessengerImpl implements FindPrintersMessenger {

    @NonNull
    private final Context context;

    @Inject
    public FindPrintersMessengerImpl(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public String getNoPrintersFoundMessage() {
        return context.getString(R.string.no_printers_found);
    }
}
