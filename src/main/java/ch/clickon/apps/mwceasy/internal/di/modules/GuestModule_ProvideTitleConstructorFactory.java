/*
 * Supplies TitleConstructor instances by taking an EventService from its provider and passing it
 * to GuestModule.provideTitleConstructor. Each get() asks the provider again, so the EventService
 * used depends on what that provider returns at each call.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.EventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestModule_ProvideTitleConstructorFactory implements Factory<TitleConstructor>
{
    private final GuestModule module;
    private final Provider<EventService> eventServiceProvider;

    public GuestModule_ProvideTitleConstructorFactory(
        GuestModule module,
        Provider<EventService> eventServiceProvider)
    {
        // These checks only run with Java assertions enabled; without them, a null provider is
        // stored and breaks on the first get().
        assert module != null;
        this.module = module;
        assert eventServiceProvider != null;
        this.eventServiceProvider = eventServiceProvider;
    }

    @Override
    public TitleConstructor get()
    {
        // If the module returns null, checkNotNull throws a NullPointerException with the message
        // below rather than passing null on.
        return Preconditions.checkNotNull(
            module.provideTitleConstructor(eventServiceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TitleConstructor> create(
        GuestModule module,
        Provider<EventService> eventServiceProvider)
    {
        return new GuestModule_ProvideTitleConstructorFactory(module, eventServiceProvider);
    }
}
