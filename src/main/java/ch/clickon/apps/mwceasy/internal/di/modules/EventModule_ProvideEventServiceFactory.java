/*
 * Supplies EventService instances by taking a DataBase from its provider and handing it to
 * EventModule.provideEventService. Each get() call builds a new DatabaseEventServiceImpl around
 * whatever DataBase the provider returns at that moment.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.services.EventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideEventServiceFactory implements Factory<EventService>
{
    private final EventModule module;
    private final Provider<DataBase> dataBasesProvider;

    public EventModule_ProvideEventServiceFactory(
        EventModule module,
        Provider<DataBase> dataBasesProvider)
    {
        // The asserts only run with assertions enabled, so in a normal run a null provider shows
        // up later as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert dataBasesProvider != null;
        this.dataBasesProvider = dataBasesProvider;
    }

    @Override
    public EventService get()
    {
        // checkNotNull throws a NullPointerException with the message below if the module returns
        // null.
        return Preconditions.checkNotNull(
            module.provideEventService(dataBasesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventService> create(
        EventModule module,
        Provider<DataBase> dataBasesProvider)
    {
        return new EventModule_ProvideEventServiceFactory(module, dataBasesProvider);
    }
}
