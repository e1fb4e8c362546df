/*
 * Static factory methods that assemble service implementations from their dependencies, so callers
 * can obtain an EventService, GuestService or DeleteEventService without building the concrete
 * classes themselves.
 */
package ch.clickon.apps.mwceasy;

import android.content.Context;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.services.DatabaseEventServiceImpl;
import ch.clickon.apps.mwceasy.data.services.DatabaseGuestServiceImpl;
import ch.clickon.apps.mwceasy.data.services.EventService;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventService;
import ch.clickon.apps.mwceasy.feature.manageevent.data.delete.DeleteEventServiceImpl;

public class Injection {

    /**
     * The context's application context must be an EventsApp, otherwise the cast throws
     * ClassCastException. The database handed on is null when no user has been stored yet.
     */
    public static EventService provideEventService(Context context) {
        DataBase dataBase = ((EventsApp)context.getApplicationContext()).getDataBase();
        return new DatabaseEventServiceImpl(dataBase);
    }

    public static GuestService provideGuestRepository(@NonNull DataBase dataBase, @NonNull String eventId) {
        return new DatabaseGuestServiceImpl(dataBase, eventId);
    }

    /**
     * The returned service is bound to one event id together with the endpoint and user settings
     * passed in.
     */
    public static DeleteEventService provideDeleteEventService(@NonNull EventApiEndpoint eventApiEndpoint,
                                                               @NonNull AppUserSettings userSettings,
                                                               @NonNull String eventId) {
        return new DeleteEventServiceImpl(eventApiEndpoint, userSettings, eventId);
    }
}
