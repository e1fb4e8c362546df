/*
 * Supplies SizeUnitsConverter by calling ApplicationModule.provideSizeUnitsConverter on each
 * get().
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSizeUnitsConverterFactory implements Factory<SizeUnitsConverter> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSizeUnitsConverterFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SizeUnitsConverter get() {
    // The module builds a new SizeUnitsConverterImpl around the stored application on every call;
    // this factory keeps none, and a null would throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSizeUnitsConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SizeUnitsConverter> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSizeUnitsConverterFactory(module);
  }
}
