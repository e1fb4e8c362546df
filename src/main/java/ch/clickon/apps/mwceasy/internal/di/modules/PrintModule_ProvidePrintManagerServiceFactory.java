/*
 * Assembles the PrintService for Dagger from four dependencies, each held as a Provider: a
 * PrintManagerWrapper, OsVersionUtils, a BadgeMessenger and a PrintAdapter. get() pulls one value
 * from each provider and hands all four to PrintModule.providePrintManagerService. It then rejects
 * a null result with a NullPointerException. The static create method takes the same arguments in
 * the same order as the constructor and simply forwards them.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.BadgeMessenger;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintAdapter;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintManagerWrapper;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintService;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvidePrintManagerServiceFactory
    implements Factory<PrintService> {
  private final PrintModule module;

  private final Provider<PrintManagerWrapper> printManagerWrapperProvider;

  private final Provider<OsVersionUtils> osVersionUtilsProvider;

  private final Provider<BadgeMessenger> messengerProvider;

  private final Provider<PrintAdapter> printAdapterProvider;

  public PrintModule_ProvidePrintManagerServiceFactory(
      PrintModule module,
      Provider<PrintManagerWrapper> printManagerWrapperProvider,
      Provider<OsVersionUtils> osVersionUtilsProvider,
      Provider<BadgeMessenger> messengerProvider,
      Provider<PrintAdapter> printAdapterProvider) {
    // Each assert checks only when Java assertions are enabled. Otherwise a null provider is
    // stored silently and surfaces as a NullPointerException the first time get() calls it.
    assert module != null;
    this.module = module;
    assert printManagerWrapperProvider != null;
    this.printManagerWrapperProvider = printManagerWrapperProvider;
    assert osVersionUtilsProvider != null;
    this.osVersionUtilsProvider = osVersionUtilsProvider;
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
    assert printAdapterProvider != null;
    this.printAdapterProvider = printAdapterProvider;
  }

  @Override
  public PrintService get() {
    // Arguments are evaluated left to right and passed positionally, in the order wrapper, OS
    // utilities, messenger, adapter. That order must match the module method's parameters. Nothing
    // is cached, so every get() asks all four providers and the module again.
    return Preconditions.checkNotNull(
        module.providePrintManagerService(
            printManagerWrapperProvider.get(),
            osVersionUtilsProvider.get(),
            messengerProvider.get(),
            printAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrintService> create(
      PrintModule module,
      Provider<PrintManagerWrapper> printManagerWrapperProvider,
      Provider<OsVersionUtils> osVersionUtilsProvider,
      Provider<BadgeMessenger> messengerProvider,
      Provider<PrintAdapter> printAdapterProvider) {
    return new PrintModule_ProvidePrintManagerServiceFactory(
        module,
        printManagerWrapperProvider,
        osVersionUtilsProvider,
        messengerProvider,
        printAdapterProvider);
  }
}
