/*
 * Dagger Factory that builds a PdfViewFalseRendererImager by resolving a Context and passing it to
 * BadgeModule.providePdfViewFalseRendererImager.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;

import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewFalseRendererImager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeModule_ProvidePdfViewFalseRendererImagerFactory implements Factory<PdfViewFalseRendererImager> {
  private final BadgeModule module;

  private final Provider<Context> contextProvider;

  public BadgeModule_ProvidePdfViewFalseRendererImagerFactory(
      BadgeModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on every call and returns the module's result, rejecting null through
   * Preconditions.checkNotNull with the quoted message.
   */
  @Override
  public PdfViewFalseRendererImager get() {  
    return Preconditions.checkNotNull(
        module.providePdfViewFalseRendererImager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PdfViewFalseRendererImager> create(
      BadgeModule module, Provider<Context> contextProvider) {  
    return new BadgeModule_ProvidePdfViewFalseRendererImagerFactory(module, contextProvider);
  }
}
