/*
 * Supplies two objects: the mapper that turns a guest DTO into a form entry, and the appender that
 * writes an entry into a map. Both are built with the injected GuestStatusParser and scoped per
 * activity.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestStatusParser;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class GuestDetailsModule {

    @PerActivity
    @Provides
    GuestEntryMapper provideGuestEntryMapper(@NonNull GuestStatusParser statusParser) {
        return new GuestEntryMapperImpl(statusParser);
    }

    @PerActivity
    @Provides
    GuestMapEntryAppender provideGuestMapEntryAppender(@NonNull GuestStatusParser statusParser) {
        return new GuestMapEntryAppenderImpl(statusParser);
    }
}
