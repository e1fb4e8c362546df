/*
 * Supplies the PickOptionsService qualified as durations. It takes a ResourcesHelper from its
 * provider and calls ManageEventModule.provideLocalDurationServiceImpl. Each get() asks the
 * provider again and builds a new LocalDurationServiceImpl, so two calls yield two separate
 * service objects.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.ResourcesHelper;
import ch.clickon.apps.mwceasy.feature.manageevent.data.options.PickOptionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageEventModule_ProvideLocalDurationServiceImplFactory implements Factory<PickOptionsService>
{
    private final ManageEventModule module;
    private final Provider<ResourcesHelper> resHelperProvider;

    public ManageEventModule_ProvideLocalDurationServiceImplFactory(
        ManageEventModule module,
        Provider<ResourcesHelper> resHelperProvider)
    {
        // The asserts only run with assertions enabled; in a normal run, a null provider shows up
        // as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert resHelperProvider != null;
        this.resHelperProvider = resHelperProvider;
    }

    @Override
    public PickOptionsService get()
    {
        // If the module returns null, checkNotNull throws a NullPointerException with the message
        // below instead of returning it.
        return Preconditions.checkNotNull(
            module.provideLocalDurationServiceImpl(resHelperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PickOptionsService> create(
        ManageEventModule module,
        Provider<ResourcesHelper> resHelperProvider)
    {
        return new ManageEventModule_ProvideLocalDurationServiceImplFactory(module, resHelperProvider);
    }
}
