/*
 * Dagger Factory for PdfDownloadService. Its get() draws a FileDownloader, a FileManager and a
 * BadgeMessenger from their providers and hands them, in that order, to
 * BadgeModule.providePdfDownloadService. That method combines them into a PdfDownloadServiceImpl.
 * The factory keeps only the module and the three providers between calls.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.BadgeMessenger;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.FileDownloader;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.PdfDownloadService;
import ch.clickon.apps.mwceasy.utils.FileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeModule_ProvidePdfDownloadServiceFactory implements Factory<PdfDownloadService> {
  private final BadgeModule module;

  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<BadgeMessenger> badgeMessengerProvider;

  /**
   * The asserts check each argument for null only when assertions are enabled. The providers are
   * stored but not resolved, so nothing is built until get() is called.
   */
  public BadgeModule_ProvidePdfDownloadServiceFactory(
      BadgeModule module,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<BadgeMessenger> badgeMessengerProvider) {  
    assert module != null;
    this.module = module;
    assert fileDownloaderProvider != null;
    this.fileDownloaderProvider = fileDownloaderProvider;
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
    assert badgeMessengerProvider != null;
    this.badgeMessengerProvider = badgeMessengerProvider;
  }

  /**
   * Provider order matches the module method's parameters: downloader, file manager, messenger. A
   * null result throws NullPointerException with the quoted message instead of reaching the
   * caller.
   */
  @Override
  public PdfDownloadService get() {  
    return Preconditions.checkNotNull(
        module.providePdfDownloadService(fileDownloaderProvider.get(), fileManagerProvider.get(), badgeMessengerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that mirrors the constructor's argument order.
   */
  public static Factory<PdfDownloadService> create(
      BadgeModule module,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<BadgeMessenger> badgeMessengerProvider) {  
    return new BadgeModule_ProvidePdfDownloadServiceFactory(
        module,
        fileDownloaderProvider,
        fileManagerProvider,
        badgeMessengerProvider);
  }
}
