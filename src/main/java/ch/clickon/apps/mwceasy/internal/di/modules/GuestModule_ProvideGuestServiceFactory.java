/*
 * Supplies GuestService instances by taking a DataBase from its provider and calling
 * GuestModule.provideGuestService. The event id used is the one held by the GuestModule passed in
 * here. Each get() call builds a new DatabaseGuestServiceImpl.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.data.DataBase;
import ch.clickon.apps.mwceasy.data.services.GuestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestModule_ProvideGuestServiceFactory implements Factory<GuestService>
{
    private final GuestModule module;
    private final Provider<DataBase> dataBasesProvider;

    public GuestModule_ProvideGuestServiceFactory(
        GuestModule module,
        Provider<DataBase> dataBasesProvider)
    {
        // The asserts only apply with assertions enabled; otherwise a null argument fails later in
        // get().
        assert module != null;
        this.module = module;
        assert dataBasesProvider != null;
        this.dataBasesProvider = dataBasesProvider;
    }

    @Override
    public GuestService get()
    {
        // A null result from the module is rejected with a NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(
            module.provideGuestService(dataBasesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GuestService> create(
        GuestModule module,
        Provider<DataBase> dataBasesProvider)
    {
        return new GuestModule_ProvideGuestServiceFactory(module, dataBasesProvider);
    }
}
