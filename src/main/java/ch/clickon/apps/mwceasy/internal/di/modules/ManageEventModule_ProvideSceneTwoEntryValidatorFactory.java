/*
 * Hands out the SceneTwoEntryValidator from ManageEventModule.provideSceneTwoEntryValidator. That
 * method takes no arguments, so this factory only stores the module and checks the return value.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.SceneTwoEntryValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageEventModule_ProvideSceneTwoEntryValidatorFactory implements Factory<SceneTwoEntryValidator> {
  private final ManageEventModule module;

  public ManageEventModule_ProvideSceneTwoEntryValidatorFactory(ManageEventModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneTwoEntryValidator get() {  
    // The module method is called again on every get(), and a null return throws.
    return Preconditions.checkNotNull(
        module.provideSceneTwoEntryValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SceneTwoEntryValidator> create(ManageEventModule module) {  
    return new ManageEventModule_ProvideSceneTwoEntryValidatorFactory(module);
  }
}
