/*
 * Ties guest data access to a single event. The event id given to the constructor is stored and
 * passed, together with the injected DataBase, to every DatabaseGuestServiceImpl this module
 * creates. The module also wraps the injected EventService in a TitleConstructor.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.DatabaseGuestServiceImpl;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

@dagger.Module
public class GuestModule
{
    /**
     * The annotation adds no runtime check; the constructor stores whatever it receives, including
     * null.
     */
    @NonNull
    private String eventId;

    public GuestModule(@NonNull String eventId)
    {
        this.eventId = eventId;
    }

    @PerActivity
    @Provides GuestService provideGuestService(DataBase dataBases)
    {
        // Every guest service from this module instance uses the same eventId, so a different
        // event needs a new GuestModule.
        return new DatabaseGuestServiceImpl(dataBases, eventId);
    }

    @PerActivity
    @Provides TitleConstructor provideTitleConstructor(EventService eventService)
    {
        return new TitleConstructor(eventService);
    }
}
