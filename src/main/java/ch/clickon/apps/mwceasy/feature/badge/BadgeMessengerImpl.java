/*
 * Supplies the user-facing texts of BadgeMessenger by resolving one string resource per method
 * through the injected Context.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.content.Context;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.R;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import javax.inject.Inject;

/**
 * Implementation class of {@link BadgeMessenger}.
 */
@PerActivity
public class BadgeMessengerImpl implements BadgeMessenger {

    /**
     * Each getter resolves its string on every call, so the text follows this context's current
     * configuration, such as its locale.
     */
    @NonNull
    private final Context context;

    @Inject
    public BadgeMessengerImpl(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public String getFileNotExistMessage() {
        return context.getString(R.string.badge_file_not_exist);
    }

    @NonNull
    @Override
    public String getNoMountedStorageMessage() {
        return context.getString(R.string.no_storage);
    }

    @NonNull
    @Override
    public String getOsVersionNotCompatibleMessage() {
        return context.getString(R.string.print_os_version_too_low);
    }

    @NonNull
    @Override
    public String getPrintFinishedMessage() {
        return context.getString(R.string.print_finished);
    }

    @NonNull
    @Override
    public String getRenderPdfViewErrorMessage() {
        return context.getString(R.string.showing_badge_error);
    }
}
