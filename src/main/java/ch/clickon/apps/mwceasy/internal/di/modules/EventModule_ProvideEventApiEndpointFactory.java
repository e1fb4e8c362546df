/*
 * Supplies EventApiEndpoint instances by taking a Context from its provider and passing it to
 * EventModule.provideEventApiEndpoint, which delegates to RestClient. Each get() asks the provider
 * for the Context again and calls the module method anew.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;

import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventModule_ProvideEventApiEndpointFactory implements Factory<EventApiEndpoint>
{
    private final EventModule module;
    private final Provider<Context> contextProvider;

    public EventModule_ProvideEventApiEndpointFactory(
        EventModule module,
        Provider<Context> contextProvider)
    {
        // These asserts only run with assertions enabled, so a null provider would otherwise
        // surface at the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public EventApiEndpoint get()
    {
        // A null endpoint from the module is turned into a NullPointerException with the message
        // below instead of being returned.
        return Preconditions.checkNotNull(
            module.provideEventApiEndpoint(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventApiEndpoint> create(
        EventModule module,
        Provider<Context> contextProvider)
    {
        return new EventModule_ProvideEventApiEndpointFactory(module, contextProvider);
    }
}
