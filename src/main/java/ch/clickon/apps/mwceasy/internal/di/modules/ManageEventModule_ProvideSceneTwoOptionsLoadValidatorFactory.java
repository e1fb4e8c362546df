/*
 * Hands out the SceneTwoOptionsLoadValidator from
 * ManageEventModule.provideSceneTwoOptionsLoadValidator. That method takes no arguments, so each
 * get() is one module call followed by a null check.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneTwoOptionsLoadValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageEventModule_ProvideSceneTwoOptionsLoadValidatorFactory implements Factory<SceneTwoOptionsLoadValidator> {
  private final ManageEventModule module;

  public ManageEventModule_ProvideSceneTwoOptionsLoadValidatorFactory(ManageEventModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneTwoOptionsLoadValidator get() {  
    // checkNotNull turns a null from the module into a NullPointerException, so consumers can
    // count on a non-null validator.
    return Preconditions.checkNotNull(
        module.provideSceneTwoOptionsLoadValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SceneTwoOptionsLoadValidator> create(ManageEventModule module) {  
    return new ManageEventModule_ProvideSceneTwoOptionsLoadValidatorFactory(module);
  }
}
