/*
 * Supplies CreateEventService instances by taking an EventApiEndpoint and an AppUserSettings from
 * their providers and passing both to CreateEventModule.provideCreateEventService. The module and
 * providers are fixed when the object is built, through the constructor or create. After that,
 * get() can be called any number of times, and each call asks both providers again.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.create.CreateEventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateEventModule_ProvideCreateEventServiceFactory implements Factory<CreateEventService>
{
    private final CreateEventModule module;
    private final Provider<EventApiEndpoint> endpointProvider;
    private final Provider<AppUserSettings> settingsProvider;

    public CreateEventModule_ProvideCreateEventServiceFactory(
        CreateEventModule module,
        Provider<EventApiEndpoint> endpointProvider,
        Provider<AppUserSettings> settingsProvider)
    {
        // These asserts only run when Java assertions are enabled. Otherwise a null argument is
        // stored silently and fails later with a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert endpointProvider != null;
        this.endpointProvider = endpointProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public CreateEventService get()
    {
        // If the module method returns null, checkNotNull throws a NullPointerException with the
        // message below, so callers never receive null.
        return Preconditions.checkNotNull(
            module.provideCreateEventService(
                endpointProvider.get(),
                settingsProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CreateEventService> create(
        CreateEventModule module,
        Provider<EventApiEndpoint> endpointProvider,
        Provider<AppUserSettings> settingsProvider)
    {
        return new CreateEventModule_ProvideCreateEventServiceFactory(module, endpointProvider, settingsProvider);
    }
}
