/*
 * Hands out the SceneOneOptionsLoadValidator from
 * ManageEventModule.provideSceneOneOptionsLoadValidator. That method takes no arguments, so each
 * get() is one call into the module plus a null check.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.data.options.SceneOneOptionsLoadValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageEventModule_ProvideSceneOneOptionsLoadValidatorFactory implements Factory<SceneOneOptionsLoadValidator> {
  private final ManageEventModule module;

  public ManageEventModule_ProvideSceneOneOptionsLoadValidatorFactory(ManageEventModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneOneOptionsLoadValidator get() {  
    // A null from the module becomes a NullPointerException carrying the message below, rather
    // than being returned.
    return Preconditions.checkNotNull(
        module.provideSceneOneOptionsLoadValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SceneOneOptionsLoadValidator> create(ManageEventModule module) {  
    return new ManageEventModule_ProvideSceneOneOptionsLoadValidatorFactory(module);
  }
}
