/*
 * Supplies BadgeMessengerImpl instances to dependency injection. Each call to get builds a new
 * instance, passing a Context pulled from the held provider at that moment.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeMessengerImpl_Factory implements Factory<BadgeMessengerImpl> {
  private final Provider<Context> contextProvider;

  public BadgeMessengerImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BadgeMessengerImpl get() {
    return new BadgeMessengerImpl(contextProvider.get());
  }

  public static Factory<BadgeMessengerImpl> create(Provider<Context> contextProvider) {
    return new BadgeMessengerImpl_Factory(contextProvider);
  }
}
