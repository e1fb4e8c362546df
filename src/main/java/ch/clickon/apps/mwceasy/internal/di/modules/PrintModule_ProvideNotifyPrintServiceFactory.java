/*
 * Builds a NotifyPrintService for Dagger. It takes the BadgeApiEndpoint from its provider, passes
 * it to PrintModule.provideNotifyPrintService and rejects a null result.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import ch.clickon.apps.mwceasy.feature.badge.BadgeApiEndpoint;
import ch.clickon.apps.mwceasy.feature.badge.NotifyPrintService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintModule_ProvideNotifyPrintServiceFactory
    implements Factory<NotifyPrintService> {
  private final PrintModule module;

  private final Provider<BadgeApiEndpoint> badgeApiEndpointProvider;

  public PrintModule_ProvideNotifyPrintServiceFactory(
      PrintModule module, Provider<BadgeApiEndpoint> badgeApiEndpointProvider) {
    // Java asserts run only when assertions are enabled. Without them a null argument is stored
    // here and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert badgeApiEndpointProvider != null;
    this.badgeApiEndpointProvider = badgeApiEndpointProvider;
  }

  @Override
  public NotifyPrintService get() {
    // This factory keeps no instance. Each call fetches an endpoint, asks the module again and
    // throws NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideNotifyPrintService(badgeApiEndpointProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotifyPrintService> create(
      PrintModule module, Provider<BadgeApiEndpoint> badgeApiEndpointProvider) {
    return new PrintModule_ProvideNotifyPrintServiceFactory(module, badgeApiEndpointProvider);
  }
}
