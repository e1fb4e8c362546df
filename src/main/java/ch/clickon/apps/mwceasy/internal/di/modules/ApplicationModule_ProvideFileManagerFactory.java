/*
 * Supplies FileManager by calling ApplicationModule.provideFileManager on every get().
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.utils.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideFileManagerFactory implements Factory<FileManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFileManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileManager get() {
    // The module builds a new FileManagerImpl on each call, since this factory caches nothing; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFileManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideFileManagerFactory(module);
  }
}
