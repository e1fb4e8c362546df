/*
 * Dagger module supplying the EventMapEntryAppender implementation; through @PerActivity, a scoped
 * component reuses one instance.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class EventDetailsModule {

    @PerActivity
    @Provides
    EventMapEntryAppender provideEventMapEntryAppender() {
        return new EventMapEntryAppenderImpl();
    }
}
