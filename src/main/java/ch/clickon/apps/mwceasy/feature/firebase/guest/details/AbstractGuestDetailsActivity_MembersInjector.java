/*
 * Fills the injectable fields of an AbstractGuestDetailsActivity: first the navigator through the
 * base-class injector, then imageLoader from its provider. Each injectMembers call asks both
 * providers again, so what the fields receive depends on how those providers are scoped.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestImageLoader;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractGuestDetailsActivity_MembersInjector
    implements MembersInjector<AbstractGuestDetailsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<GuestImageLoader> imageLoaderProvider;

  public AbstractGuestDetailsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<GuestImageLoader> imageLoaderProvider) {
    // These assert statements only check when JVM assertions are enabled. Otherwise a null
    // provider surfaces later as a NullPointerException in injectMembers.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<AbstractGuestDetailsActivity> create(
      Provider<Navigator> navigatorProvider, Provider<GuestImageLoader> imageLoaderProvider) {
    return new AbstractGuestDetailsActivity_MembersInjector(navigatorProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(AbstractGuestDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    instance.imageLoader = imageLoaderProvider.get();
  }

  /**
   * Sets only imageLoader and leaves navigator untouched, for callers that inject just this field.
   */
  public static void injectImageLoader(
      AbstractGuestDetailsActivity instance, Provider<GuestImageLoader> imageLoaderProvider) {
    instance.imageLoader = imageLoaderProvider.get();
  }
}
