/*
 * Dagger members injector that sets the navigator field of an AbstractCompatActivity from a
 * provider, asking the provider for a Navigator on each injection.
 */
package ch.clickon.apps.mwceasy.ui;

import ch.clickon.apps.mwceasy.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractCompatActivity_MembersInjector
    implements MembersInjector<AbstractCompatActivity> {
  private final Provider<Navigator> navigatorProvider;

  public AbstractCompatActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AbstractCompatActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new AbstractCompatActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(AbstractCompatActivity instance) {
    // A null instance fails here with a clear message, before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Static variant that sets the field without an injector object; it has no null check.
   */
  public static void injectNavigator(
      AbstractCompatActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
