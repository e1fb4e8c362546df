/*
 * Fills the injectable fields of a FirebaseLoginActivity from two providers: the navigator is set
 * through the base activity's own injector first, then the login presenter is assigned directly.
 * The presenter is fetched from its provider on each call, so whether the same instance comes back
 * depends on that provider.
 */
package ch.clickon.apps.mwceasy.feature.firebase.login;

import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseLoginActivity_MembersInjector implements MembersInjector<FirebaseLoginActivity>  {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<LoginPresenter> presenterProvider;

  public FirebaseLoginActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<LoginPresenter> presenterProvider) {  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FirebaseLoginActivity> create(
      Provider<Navigator> navigatorProvider, Provider<LoginPresenter> presenterProvider) {  
      return new FirebaseLoginActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FirebaseLoginActivity instance) {  
    // A null activity fails fast here instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    ((FirebaseLoginActivity) instance).presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, for callers that inject fields one at a time; the field is assigned
   * directly, so it must stay visible to this package.
   */
  public static void injectPresenter(
      FirebaseLoginActivity instance, Provider<LoginPresenter> presenterProvider) {
    
    instance.presenter = presenterProvider.get();
  }
}
