/*
 * Fills the injectable fields of GuestAddActivity from three providers. The navigator and image
 * loader fields belong to superclasses, so their setting is delegated to those classes' injectors,
 * while the presenter field is set directly.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestImageLoader;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.AbstractGuestDetailsActivity_MembersInjector;
import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuestAddActivity_MembersInjector implements MembersInjector<GuestAddActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<GuestImageLoader> imageLoaderProvider;

  private final Provider<GuestAddPresenter> presenterProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled; otherwise a null
   * surfaces later, in injectMembers.
   */
  public GuestAddActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<GuestImageLoader> imageLoaderProvider,
      Provider<GuestAddPresenter> presenterProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuestAddActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<GuestImageLoader> imageLoaderProvider,
      Provider<GuestAddPresenter> presenterProvider) {
    return new GuestAddActivity_MembersInjector(
        navigatorProvider, imageLoaderProvider, presenterProvider);
  }

  /**
   * Fields are set from the base class downward: navigator, then image loader, then presenter.
   * Each provider's get() is called at this point, so with scoped providers repeated calls return
   * the same instances.
   */
  @Override
  public void injectMembers(GuestAddActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AbstractGuestDetailsActivity_MembersInjector.injectImageLoader(instance, imageLoaderProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter. It does not check the instance for null, unlike injectMembers.
   */
  public static void injectPresenter(GuestAddActivity instance, Provider<GuestAddPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
