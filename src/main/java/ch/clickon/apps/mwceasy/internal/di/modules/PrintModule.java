/*
 * Wires badge printing and printer discovery for one activity scope. One Brother Printer feeds
 * both the SDK print service and the printer search service. Two PrintService bindings, one over
 * the Brother SDK and one over the platform PrintManager, are told apart by @Named.
 * PrinterModelsRepository is used both by PrinterInfoMapper and by the find-printers presenter.
 * Context, OsVersionUtils, BadgeMessenger and BadgeApiEndpoint have no @Provides method here, so
 * the component that installs this module must bind them.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;
import android.print.PrintManager;
import android.support.annotation.NonNull;

import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.BadgeMessenger;
import ch.clickon.apps.mwceasy.feature.badge.NotifyPrintService;
import ch.clickon.apps.mwceasy.feature.badge.NotifyPrintServiceImpl;
import ch.clickon.apps.mwceasy.feature.badge.print.BrotherPrintInfoRepository;
import ch.clickon.apps.mwceasy.feature.badge.print.BrotherPrintInfoRepositoryImpl;
import ch.clickon.apps.mwceasy.feature.badge.print.BrotherSdkPrintServiceImpl;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintAdapter;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintManagerServiceImpl;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintManagerWrapper;
import ch.clickon.apps.mwceasy.feature.badge.print.PrintService;
import ch.clickon.apps.mwceasy.feature.badge.print.PrinterInfoMapper;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersContract;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersMessenger;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersMessengerImpl;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersPresenterImpl;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersService;
import ch.clickon.apps.mwceasy.feature.findprinters.FindPrintersServiceImpl;
import ch.clickon.apps.mwceasy.feature.findprinters.PrinterModelsRepository;
import ch.clickon.apps.mwceasy.feature.findprinters.PrinterModelsRepositoryImpl;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import com.brother.ptouch.sdk.Printer;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class PrintModule {

  @PerActivity
  @Provides
  Printer provideBrotherPrinter() {
    return new Printer();
  }

  @PerActivity
  @Provides
  BrotherPrintInfoRepository provideBrotherPrintInfo(@NonNull Context context) {
    return new BrotherPrintInfoRepositoryImpl(context);
  }

  @PerActivity
  @Provides
  PrinterInfoMapper providePrinterInfoMapper(@NonNull PrinterModelsRepository printerModelsRepository,
                                             @NonNull BrotherPrintInfoRepository brotherPrintInfoRepository) {
    return new PrinterInfoMapper(printerModelsRepository, brotherPrintInfoRepository);
  }

  @PerActivity
  @Provides
  @Named("brotherSdk")
  PrintService provideBrotherSdkPrintService(@NonNull Printer printer,
                                             @NonNull PrinterInfoMapper printerInfoMapper,
                                             @NonNull OsVersionUtils osVersionUtils) {
    return new BrotherSdkPrintServiceImpl(printer, printerInfoMapper, osVersionUtils);
  }

  @PerActivity
  @Provides
  PrintManager providePrintManager(@NonNull Context context) {
    // getSystemService returns Object, so the cast to PrintManager is needed for the PRINT_SERVICE
    // key.
    return (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
  }

  @PerActivity
  @Provides
  PrintManagerWrapper providePrintManagerWrapper(@NonNull PrintManager printManager) {
    // Wrapping the platform PrintManager gives PrintManagerServiceImpl a class it depends on
    // instead of the system service itself.
    return new PrintManagerWrapper(printManager);
  }

  @PerActivity
  @Provides
  PrintAdapter providePrintAdapter() {
    return new PrintAdapter();
  }

  @PerActivity
  @Provides
  @Named("printManager")
  PrintService providePrintManagerService(@NonNull PrintManagerWrapper printManagerWrapper,
                                          @NonNull OsVersionUtils osVersionUtils,
                                          @NonNull BadgeMessenger messenger,
                                          @NonNull PrintAdapter printAdapter) {
    return new PrintManagerServiceImpl(printManagerWrapper, osVersionUtils, messenger, printAdapter);
  }

  @PerActivity
  @Provides
  NotifyPrintService provideNotifyPrintService(@NonNull BadgeApiEndpoint badgeApiEndpoint) {
    return new NotifyPrintServiceImpl(badgeApiEndpoint);
  }

  @PerActivity
  @Provides
  FindPrintersMessenger provideFindPrintersMessenger(@NonNull Context context) {
    return new FindPrintersMessengerImpl(context);
  }

  @PerActivity
  @Provides
  PrinterModelsRepository providePrinterModelsService(@NonNull Context context) {
    return new PrinterModelsRepositoryImpl(context);
  }

  @PerActivity
  @Provides
  FindPrintersService provideFindPrintersService(@NonNull Printer printer) {
    return new FindPrintersServiceImpl(printer);
  }

  @PerActivity
  @Provides
  FindPrintersContract.Presenter provideFindPrintersPresenterImpl(@NonNull FindPrintersMessenger messenger,
                                                                  @NonNull PrinterModelsRepository modelsService,
                                                                  @NonNull FindPrintersService findService) {
    return new FindPrintersPresenterImpl(messenger, modelsService, findService);
  }
}
