/*
 * Dagger Factory for BadgePresenter that holds the module and one Provider for each argument of
 * provideBadgePresenter. On each get() it pulls every dependency from its provider and forwards
 * them in the module method's parameter order. The factory is built once through create or the
 * constructor. The same providers are then asked again on every get().
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.feature.badge.BadgePresenter;
import ch.clickon.apps.mwceasy.feature.badge.NotifyPrintService;
import ch.clickon.apps.mwceasy.feature.badge.loadbadge.BadgeModel;
import ch.clickon.apps.mwceasy.feature.badge.pdfdownload.PdfDownloadService;
import ch.clickon.apps.mwceasy.feature.badge.pdfrender.PdfViewRenderer;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintService;
import ch.clickon.apps.mwceasy.feature.badge.sendto.SendToService;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeModule_ProvideBadgePresenterFactory implements Factory<BadgePresenter> {
  private final BadgeModule module;

  private final Provider<GuestService> guestServiceProvider;

  private final Provider<TitleConstructor> titleConstructorProvider;

  private final Provider<BadgeModel> badgeModelProvider;

  /**
   * This field and the next both have type Provider<SendToService>. Which one serves the admin
   * route and which the guest route is decided only by position in the constructor and in the
   * get() call. Whoever wires this factory must pass the toAdmin binding first.
   */
  private final Provider<SendToService> toAdminServiceProvider;

  private final Provider<SendToService> toGuestServiceProvider;

  private final Provider<PdfDownloadService> pdfDownloadServiceProvider;

  private final Provider<PdfViewRenderer> pdfRendererProvider;

  /**
   * Must supply the PrintService qualified "brotherSdk", matching the named parameter of
   * provideBadgePresenter.
   */
  private final Provider<PrintService> printServiceProvider;

  private final Provider<NotifyPrintService> notifyPrintServiceProvider;

  private final Provider<OsVersionUtils> versionUtilsProvider;

  /**
   * The assert statements run only when Java assertions are enabled. Otherwise a null provider is
   * stored as is and fails later with a NullPointerException inside get().
   */
  public BadgeModule_ProvideBadgePresenterFactory(
      BadgeModule module,
      Provider<GuestService> guestServiceProvider,
      Provider<TitleConstructor> titleConstructorProvider,
      Provider<BadgeModel> badgeModelProvider,
      Provider<SendToService> toAdminServiceProvider,
      Provider<SendToService> toGuestServiceProvider,
      Provider<PdfDownloadService> pdfDownloadServiceProvider,
      Provider<PdfViewRenderer> pdfRendererProvider,
      Provider<PrintService> printServiceProvider,
      Provider<NotifyPrintService> notifyPrintServiceProvider,
      Provider<OsVersionUtils> versionUtilsProvider) {  
    assert module != null;
    this.module = module;
    assert guestServiceProvider != null;
    this.guestServiceProvider = guestServiceProvider;
    assert titleConstructorProvider != null;
    this.titleConstructorProvider = titleConstructorProvider;
    assert badgeModelProvider != null;
    this.badgeModelProvider = badgeModelProvider;
    assert toAdminServiceProvider != null;
    this.toAdminServiceProvider = toAdminServiceProvider;
    assert toGuestServiceProvider != null;
    this.toGuestServiceProvider = toGuestServiceProvider;
    assert pdfDownloadServiceProvider != null;
    this.pdfDownloadServiceProvider = pdfDownloadServiceProvider;
    assert pdfRendererProvider != null;
    this.pdfRendererProvider = pdfRendererProvider;
    assert printServiceProvider != null;
    this.printServiceProvider = printServiceProvider;
    assert notifyPrintServiceProvider != null;
    this.notifyPrintServiceProvider = notifyPrintServiceProvider;
    assert versionUtilsProvider != null;
    this.versionUtilsProvider = versionUtilsProvider;
  }

  /**
   * Each call asks all ten providers for a value, in the order of provideBadgePresenter's
   * parameters, so a dependency whose provider is not cached is built fresh each time. A null from
   * the module is rejected by Preconditions.checkNotNull.
   */
  @Override
  public BadgePresenter get() {  
    return Preconditions.checkNotNull(
        module.provideBadgePresenter(guestServiceProvider.get(), titleConstructorProvider.get(), badgeModelProvider.get(), toAdminServiceProvider.get(), toGuestServiceProvider.get(), pdfDownloadServiceProvider.get(), pdfRendererProvider.get(), printServiceProvider.get(), notifyPrintServiceProvider.get(), versionUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point typed as the Factory interface; it only forwards its arguments, in the same
   * order, to the constructor.
   */
  public static Factory<BadgePresenter> create(
      BadgeModule module,
      Provider<GuestService> guestServiceProvider,
      Provider<TitleConstructor> titleConstructorProvider,
      Provider<BadgeModel> badgeModelProvider,
      Provider<SendToService> toAdminServiceProvider,
      Provider<SendToService> toGuestServiceProvider,
      Provider<PdfDownloadService> pdfDownloadServiceProvider,
      Provider<PdfViewRenderer> pdfRendererProvider,
      Provider<PrintService> printServiceProvider,
      Provider<NotifyPrintService> notifyPrintServiceProvider,
      Provider<OsVersionUtils> versionUtilsProvider) {  
    return new BadgeModule_ProvideBadgePresenterFactory(
        module,
        guestServiceProvider,
        titleConstructorProvider,
        badgeModelProvider,
        toAdminServiceProvider,
        toGuestServiceProvider,
        pdfDownloadServiceProvider,
        pdfRendererProvider,
        printServiceProvider,
        notifyPrintServiceProvider,
        versionUtilsProvider);
  }
}
