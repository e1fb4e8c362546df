/*
 * Fills the injected fields of FindPrintersActivity. The only one it handles is the Navigator,
 * which it passes to the superclass injector so the field declared in AbstractCompatActivity is
 * set from navigatorProvider.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPrintersActivity_MembersInjector implements MembersInjector<FindPrintersActivity> {
  private final Provider<Navigator> navigatorProvider;

  public FindPrintersActivity_MembersInjector(Provider<Navigator> navigatorProvider) {  
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later, at injection time.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FindPrintersActivity> create(Provider<Navigator> navigatorProvider) {  
      return new FindPrintersActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(FindPrintersActivity instance) {  
    // Rejects null explicitly so the failure names its cause instead of surfacing inside the
    // superclass injector.
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
  }
}
