/*
 * Supplies the PickOptionsService qualified as categories. It collects an EventApiEndpoint, an
 * AppUserSettings and an HtmlDecoder from three providers and passes them to
 * ManageEventModule.provideCategoriesServiceImpl. The factory keeps the providers rather than the
 * values, so every get() fetches all three again and builds a new RemoteEventCategoriesService
 * from them.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.AppUserSettings;
import ch.clickon.apps.mwceasy.feature.manageevent.data.EventApiEndpoint;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;
import ch.clickon.apps.mwceasy.utils.HtmlDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageEventModule_ProvideCategoriesServiceImplFactory implements Factory<PickOptionsService>
{
    private final ManageEventModule module;
    private final Provider<EventApiEndpoint> endpointProvider;
    private final Provider<AppUserSettings> settingsProvider;
    private final Provider<HtmlDecoder> htmlDecoderProvider;

    /**
     * The provider parameters must stay in the same order as the module method's parameters:
     * endpoint, settings, then decoder. get() forwards them positionally.
     */
    public ManageEventModule_ProvideCategoriesServiceImplFactory(ManageEventModule module, Provider<EventApiEndpoint> endpointProvider, Provider<AppUserSettings> settingsProvider, Provider<HtmlDecoder> htmlDecoderProvider)
    {
        // Each assert only runs with Java assertions enabled. Without them, a null provider is
        // stored and fails with a NullPointerException the first time get() dereferences it.
        assert module != null;
        this.module = module;
        assert endpointProvider != null;
        this.endpointProvider = endpointProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert htmlDecoderProvider != null;
        this.htmlDecoderProvider = htmlDecoderProvider;
    }

    @Override
    public PickOptionsService get()
    {
        // The three providers are asked in argument order: endpoint, settings, decoder. If the
        // module returns null, checkNotNull throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
            module.provideCategoriesServiceImpl(
                endpointProvider.get(),
                settingsProvider.get(),
                htmlDecoderProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PickOptionsService> create(
        ManageEventModule module,
        Provider<EventApiEndpoint> endpointProvider,
        Provider<AppUserSettings> settingsProvider,
        Provider<HtmlDecoder> htmlDecoderProvider)
    {
        return new ManageEventModule_ProvideCategoriesServiceImplFactory(module, endpointProvider, settingsProvider, htmlDecoderProvider);
    }
}
