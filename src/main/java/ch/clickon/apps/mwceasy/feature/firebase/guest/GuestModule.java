/*
 * Dagger module supplying guest-screen objects in activity scope: the event id passed in at
 * construction, a status parser, a name formatter, a salutation icon mapper, a circular image
 * loader, and a GuestImageLoader built from the last two. With @PerActivity, each provider result
 * is reused within one component instance.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class GuestModule {
    @NonNull
    private final String eventId;

    public GuestModule(@NonNull String eventId) {
        this.eventId = eventId;
    }

    @PerActivity
    @Provides @Named("EventId") String provideEventId() {
        return eventId;
    }

    @PerActivity
    @Provides GuestStatusParser provideGuestStatusDecider() {
        return new GuestStatusParserImpl();
    }

    @PerActivity
    @Provides GuestNameFormatter provideGuestNameFormatter() {
        return new GuestNameFormatterImpl();
    }

    @PerActivity
    @Provides SalutationIconMapper provideSalutationIconMapper() {
        return new SalutationIconMapperImpl();
    }

    @PerActivity
    @Provides ImageLoader provideImageLoader() {
        return new CircularImageLoader();
    }

    @PerActivity
    @Provides GuestImageLoader provideGuestImageLoader(@NonNull SalutationIconMapper iconMapper,
                                                       @NonNull ImageLoader imageLoader) {
        return new GuestImageLoaderImpl(iconMapper, imageLoader);
    }
}
