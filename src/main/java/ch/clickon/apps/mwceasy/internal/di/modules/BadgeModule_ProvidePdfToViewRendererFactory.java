/*
 * Dagger Factory for PdfViewRenderer. On each get() it resolves a SizeUnitsConverter, a
 * BadgeMessenger, a PdfViewFalseRendererImager and an OsVersionUtils. It passes them to
 * BadgeModule.providePdfToViewRenderer, which obtains the renderer from PdfViewRendererFactory.
 * The factory itself stores only the module and the four providers.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.BadgeMessenger;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewFalseRendererImager;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderer;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;
import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeModule_ProvidePdfToViewRendererFactory implements Factory<PdfViewRenderer> {
  private final BadgeModule module;

  private final Provider<SizeUnitsConverter> converterProvider;

  private final Provider<BadgeMessenger> messengerProvider;

  /**
   * Fed by the imager binding of the same module, so building a renderer also calls
   * providePdfViewFalseRendererImager unless the component reuses that instance.
   */
  private final Provider<PdfViewFalseRendererImager> imagerProvider;

  private final Provider<OsVersionUtils> osVersionUtilsProvider;

  public BadgeModule_ProvidePdfToViewRendererFactory(
      BadgeModule module,
      Provider<SizeUnitsConverter> converterProvider,
      Provider<BadgeMessenger> messengerProvider,
      Provider<PdfViewFalseRendererImager> imagerProvider,
      Provider<OsVersionUtils> osVersionUtilsProvider) {  
    assert module != null;
    this.module = module;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
    assert imagerProvider != null;
    this.imagerProvider = imagerProvider;
    assert osVersionUtilsProvider != null;
    this.osVersionUtilsProvider = osVersionUtilsProvider;
  }

  /**
   * Calls the four providers left to right in the module's parameter order. checkNotNull turns a
   * null renderer from the static factory into an immediate NullPointerException.
   */
  @Override
  public PdfViewRenderer get() {  
    return Preconditions.checkNotNull(
        module.providePdfToViewRenderer(converterProvider.get(), messengerProvider.get(), imagerProvider.get(), osVersionUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that mirrors the constructor's argument order.
   */
  public static Factory<PdfViewRenderer> create(
      BadgeModule module,
      Provider<SizeUnitsConverter> converterProvider,
      Provider<BadgeMessenger> messengerProvider,
      Provider<PdfViewFalseRendererImager> imagerProvider,
      Provider<OsVersionUtils> osVersionUtilsProvider) {  
    return new BadgeModule_ProvidePdfToViewRendererFactory(
        module,
        converterProvider,
        messengerProvider,
        imagerProvider,
        osVersionUtilsProvider);
  }
}
