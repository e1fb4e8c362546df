/*
 * Hands out the SceneOneEntryValidator from ManageEventModule.provideSceneOneEntryValidator. That
 * method takes no inputs, so this factory wraps the module and rejects null.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.manageevent.SceneOneEntryValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageEventModule_ProvideSceneOneEntryValidatorFactory implements Factory<SceneOneEntryValidator> {
  private final ManageEventModule module;

  public ManageEventModule_ProvideSceneOneEntryValidatorFactory(ManageEventModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SceneOneEntryValidator get() {  
    // Each call goes back to the module method, so any reuse of one instance depends on that
    // method, not on this class.
    return Preconditions.checkNotNull(
        module.provideSceneOneEntryValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SceneOneEntryValidator> create(ManageEventModule module) {  
    return new ManageEventModule_ProvideSceneOneEntryValidatorFactory(module);
  }
}
