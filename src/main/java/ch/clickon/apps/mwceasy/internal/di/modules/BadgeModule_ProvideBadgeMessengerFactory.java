/*
 * Dagger Factory that produces a BadgeMessenger by taking a Context from its provider and passing
 * it to BadgeModule.provideBadgeMessenger.
 */
package ch.clickon.apps.mwceasy.internal.di.modules;

import android.content.Context;

import ch.clickon.apps.mwceasy.feature.badge.BadgeMessenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeModule_ProvideBadgeMessengerFactory implements Factory<BadgeMessenger> {
  private final BadgeModule module;

  private final Provider<Context> contextProvider;

  public BadgeModule_ProvideBadgeMessengerFactory(BadgeModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls the module on every invocation, so any reuse of one instance depends on how the
   * component wraps this factory. A null result throws NullPointerException with the quoted
   * message.
   */
  @Override
  public BadgeMessenger get() {  
    return Preconditions.checkNotNull(
        module.provideBadgeMessenger(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BadgeMessenger> create(BadgeModule module, Provider<Context> contextProvider) {  
    return new BadgeModule_ProvideBadgeMessengerFactory(module, contextProvider);
  }
}
