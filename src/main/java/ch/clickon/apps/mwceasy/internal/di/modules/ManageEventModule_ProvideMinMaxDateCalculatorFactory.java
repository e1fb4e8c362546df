/*
 * Hands out the MinMaxDateCalculator from ManageEventModule.provideMinMaxDateCalculator. That
 * method takes no arguments, so the module is the only state this factory holds.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.MinMaxDateCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageEventModule_ProvideMinMaxDateCalculatorFactory implements Factory<MinMaxDateCalculator> {
  private final ManageEventModule module;

  public ManageEventModule_ProvideMinMaxDateCalculatorFactory(ManageEventModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MinMaxDateCalculator get() {  
    // The module method runs again on every get(), and a null return throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMinMaxDateCalculator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MinMaxDateCalculator> create(ManageEventModule module) {  
    return new ManageEventModule_ProvideMinMaxDateCalculatorFactory(module);
  }
}
