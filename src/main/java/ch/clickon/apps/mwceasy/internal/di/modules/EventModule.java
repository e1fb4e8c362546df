/*
 * Binds event storage and the remote event API. EventService is backed by a
 * DatabaseEventServiceImpl over the injected DataBase, and EventApiEndpoint is obtained from
 * RestClient using the injected Context.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.networking.rest.RestClient;
import ch.clickon.apps.mwceasy.data.services.DatabaseEventServiceImpl;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;

import dagger.Provides;

@dagger.Module
public class EventModule
{
    @PerActivity
    @Provides EventService provideEventService(DataBase dataBases)
    {
        return new DatabaseEventServiceImpl(dataBases);
    }

    @PerActivity
    @Provides EventApiEndpoint provideEventApiEndpoint(Context context)
    {
        // The endpoint is not built here: RestClient's static accessor decides how it is set up
        // for the given Context.
        return RestClient.getEventApiEndpoint(context);
    }
}
