/*
 * Dagger Factory for FileDownloader that needs only the module, because provideFileDownloader
 * takes no arguments.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.FileDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BadgeModule_ProvideFileDownloaderFactory implements Factory<FileDownloader> {
  private final BadgeModule module;

  public BadgeModule_ProvideFileDownloaderFactory(BadgeModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Each call builds a new FileDownloaderImpl through the module, and checkNotNull rejects a null
   * result.
   */
  @Override
  public FileDownloader get() {  
    return Preconditions.checkNotNull(
        module.provideFileDownloader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileDownloader> create(BadgeModule module) {  
    return new BadgeModule_ProvideFileDownloaderFactory(module);
  }
}
