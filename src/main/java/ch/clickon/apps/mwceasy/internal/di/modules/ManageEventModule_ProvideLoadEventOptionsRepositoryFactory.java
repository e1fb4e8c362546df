/*
 * Builds the LoadEventOptionsRepository from five PickOptionsService providers: name formats,
 * durations, categories, guest numbers and badge formats. On each get(), it asks every provider
 * once, in that order, and passes the five services to
 * ManageEventModule.provideLoadEventOptionsRepository. Because all five providers have the same
 * type, correctness depends entirely on each one being stored in and read from the matching field.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.options.LoadEventOptionsRepository;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageEventModule_ProvideLoadEventOptionsRepositoryFactory implements Factory<LoadEventOptionsRepository>
{
    private final ManageEventModule module;
    /**
     * All five fields share the type Provider<PickOptionsService>. Swapping two of them in the
     * constructor, in create or in get() would still compile, but would hand the repository the
     * wrong option lists.
     */
    private final Provider<PickOptionsService> nameFormatsServiceProvider;
    private final Provider<PickOptionsService> durationsServiceProvider;
    private final Provider<PickOptionsService> categoriesServiceProvider;
    private final Provider<PickOptionsService> guestNumbersServiceProvider;
    private final Provider<PickOptionsService> badgeFormatsServiceProvider;

    /**
     * The parameter order here matches the module method's parameter order, not the order in which
     * the module declares its provider methods.
     */
    public ManageEventModule_ProvideLoadEventOptionsRepositoryFactory(
        ManageEventModule module, Provider<PickOptionsService> nameFormatsServiceProvider,
        Provider<PickOptionsService> durationsServiceProvider,
        Provider<PickOptionsService> categoriesServiceProvider,
        Provider<PickOptionsService> guestNumbersServiceProvider,
        Provider<PickOptionsService> badgeFormatsServiceProvider)
    {
        // These asserts only take effect with assertions enabled; without them, a null provider is
        // kept and fails when get() calls it.
        assert module != null;
        this.module = module;
        assert nameFormatsServiceProvider != null;
        this.nameFormatsServiceProvider = nameFormatsServiceProvider;
        assert durationsServiceProvider != null;
        this.durationsServiceProvider = durationsServiceProvider;
        assert categoriesServiceProvider != null;
        this.categoriesServiceProvider = categoriesServiceProvider;
        assert guestNumbersServiceProvider != null;
        this.guestNumbersServiceProvider = guestNumbersServiceProvider;
        assert badgeFormatsServiceProvider != null;
        this.badgeFormatsServiceProvider = badgeFormatsServiceProvider;
    }

    @Override
    public LoadEventOptionsRepository get()
    {
        // The providers are called in the order name formats, durations, categories, guest
        // numbers, badge formats. For the categories provider, this may mean building a
        // RemoteEventCategoriesService on every call. A null repository from the module is
        // rejected with a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
            module.provideLoadEventOptionsRepository(
                nameFormatsServiceProvider.get(),
                durationsServiceProvider.get(),
                categoriesServiceProvider.get(),
                guestNumbersServiceProvider.get(),
                badgeFormatsServiceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This static entry point simply forwards its arguments to the constructor, so it requires
     * exactly the same argument order.
     */
    public static Factory<LoadEventOptionsRepository> create(
        ManageEventModule module,
        Provider<PickOptionsService> nameFormatsServiceProvider,
        Provider<PickOptionsService> durationsServiceProvider,
        Provider<PickOptionsService> categoriesServiceProvider,
        Provider<PickOptionsService> guestNumbersServiceProvider,
        Provider<PickOptionsService> badgeFormatsServiceProvider)
    {
        return new ManageEventModule_ProvideLoadEventOptionsRepositoryFactory(module, nameFormatsServiceProvider, durationsServiceProvider, categoriesServiceProvider, guestNumbersServiceProvider, badgeFormatsServiceProvider);
    }
}
