/*
 * Fills the activity's injected fields from three providers: the navigator and guest image loader
 * go through the injectors of its base classes, then the presenter goes into its own field. The
 * component creates it once and calls injectMembers from inject.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestImageLoader;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.AbstractGuestDetailsActivity_MembersInjector;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuestUpdateActivity_MembersInjector implements MembersInjector<GuestUpdateActivity> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<GuestImageLoader> imageLoaderProvider;
  private final Provider<GuestUpdatePresenter> presenterProvider;

  public GuestUpdateActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<GuestImageLoader> imageLoaderProvider,
      Provider<GuestUpdatePresenter> presenterProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuestUpdateActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<GuestImageLoader> imageLoaderProvider,
      Provider<GuestUpdatePresenter> presenterProvider) {
    return new GuestUpdateActivity_MembersInjector(navigatorProvider, imageLoaderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GuestUpdateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, then the subclass field. Each get runs now, so a scoped
    // presenter is created by the first injection if it does not exist yet.
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AbstractGuestDetailsActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and reads the provider once. Unlike injectMembers, it does not check
   * the instance for null, so a null instance fails at the field access.
   */
  public static void injectPresenter(
      GuestUpdateActivity instance, Provider<GuestUpdatePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
