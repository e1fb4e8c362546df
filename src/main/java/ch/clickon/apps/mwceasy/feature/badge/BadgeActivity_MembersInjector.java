/*
 * Dagger members injector for BadgeActivity. injectMembers rejects a null instance with a
 * NullPointerException, then fills only the navigator field inherited from AbstractCompatActivity,
 * delegating to that class's injector with the stored provider.
 */
package ch.clickon.apps.mwceasy.feature.badge;

import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeActivity_MembersInjector implements MembersInjector<BadgeActivity> {
  private final Provider<Navigator> navigatorProvider;

  public BadgeActivity_MembersInjector(Provider<Navigator> navigatorProvider) {  
    // This check runs only when Java assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BadgeActivity> create(Provider<Navigator> navigatorProvider) {  
      return new BadgeActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(BadgeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
  }
}
