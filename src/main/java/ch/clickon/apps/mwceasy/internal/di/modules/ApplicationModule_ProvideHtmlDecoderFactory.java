/*
 * Supplies HtmlDecoder by calling ApplicationModule.provideHtmlDecoder on each get().
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.utils.HtmlDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideHtmlDecoderFactory implements Factory<HtmlDecoder> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHtmlDecoderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HtmlDecoder get() {
    // Each call reaches the module again and receives a new HtmlDecoderImpl; a null result is
    // turned into NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHtmlDecoder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HtmlDecoder> create(ApplicationModule module) {
    return new ApplicationModule_ProvideHtmlDecoderFactory(module);
  }
}
