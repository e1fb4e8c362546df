/*
 * Dagger members injector for AbstractEventDetailsActivity. It holds a Navigator provider, and on
 * injectMembers it hands that provider to AbstractCompatActivity_MembersInjector so the inherited
 * navigator field is filled; no field declared on this class is injected.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details;

import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractEventDetailsActivity_MembersInjector
    implements MembersInjector<AbstractEventDetailsActivity> {
  private final Provider<Navigator> navigatorProvider;

  public AbstractEventDetailsActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AbstractEventDetailsActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new AbstractEventDetailsActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(AbstractEventDetailsActivity instance) {
    // A null instance is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
  }
}
