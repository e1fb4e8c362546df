/*
 * Dagger members injector for BadgeFragment. injectMembers first rejects a null instance, then
 * fills the presenter, size converter and messenger fields from their providers in that order. The
 * static methods each set one field for callers that inject fields individually. Whether each
 * get() returns a shared or a new object depends on the providers' bindings.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import ch.clickon.apps.mwceasy.utils.SizeUnitsConverter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeFragment_MembersInjector implements MembersInjector<BadgeFragment> {
  private final Provider<BadgePresenter> presenterProvider;

  private final Provider<SizeUnitsConverter> sizeUnitsConverterProvider;

  private final Provider<BadgeMessenger> messengerProvider;

  public BadgeFragment_MembersInjector(Provider<BadgePresenter> presenterProvider, Provider<SizeUnitsConverter> sizeUnitsConverterProvider, Provider<BadgeMessenger> messengerProvider) {  
    // These asserts take effect only when Java assertions are enabled; without them a null
    // provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert sizeUnitsConverterProvider != null;
    this.sizeUnitsConverterProvider = sizeUnitsConverterProvider;
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
  }

  public static MembersInjector<BadgeFragment> create(Provider<BadgePresenter> presenterProvider, Provider<SizeUnitsConverter> sizeUnitsConverterProvider, Provider<BadgeMessenger> messengerProvider) {  
      return new BadgeFragment_MembersInjector(presenterProvider, sizeUnitsConverterProvider, messengerProvider);
  }

  @Override
  public void injectMembers(BadgeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields stay null until this runs, which is why BadgeFragment injects itself before
    // touching the presenter.
    instance.presenter = presenterProvider.get();
    instance.sizeUnitsConverter = sizeUnitsConverterProvider.get();
    instance.messenger = messengerProvider.get();
  }

  public static void injectPresenter(BadgeFragment instance, Provider<BadgePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSizeUnitsConverter(BadgeFragment instance, Provider<SizeUnitsConverter> sizeUnitsConverterProvider) {
    instance.sizeUnitsConverter = sizeUnitsConverterProvider.get();
  }

  public static void injectMessenger(BadgeFragment instance, Provider<BadgeMessenger> messengerProvider) {
    instance.messenger = messengerProvider.get();
  }
}
