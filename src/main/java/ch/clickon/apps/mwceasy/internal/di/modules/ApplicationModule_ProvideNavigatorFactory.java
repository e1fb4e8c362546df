/*
 * Adapts ApplicationModule.provideNavigator to the Factory interface, so the graph can ask for a
 * Navigator when one is needed.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls provideNavigator again; DaggerApplicationComponent wraps it so one Navigator is
 * shared.
 */
public final class ApplicationModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNavigatorFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Navigator get() {
    // A null Navigator from the module is rejected here with a NullPointerException, so it never
    // reaches the code that injects it.
    return Preconditions.checkNotNull(
        module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideNavigatorFactory(module);
  }
}
