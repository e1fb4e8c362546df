/*
 * Fills the dependencies of an EventUpdateActivity: injectMembers first hands the navigator
 * provider to the base-activity injector, then pulls a presenter from its provider and assigns it
 * to the activity's presenter field. The static injectPresenter performs only the second step.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventUpdateActivity_MembersInjector implements MembersInjector<EventUpdateActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventUpdatePresenter> presenterProvider;

  public EventUpdateActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<EventUpdatePresenter> presenterProvider) {  
    // These asserts run only when the JVM enables assertions; otherwise a null provider is stored
    // and fails later at get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventUpdateActivity> create(Provider<Navigator> navigatorProvider, Provider<EventUpdatePresenter> presenterProvider) {  
      return new EventUpdateActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EventUpdateActivity instance) {  
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(EventUpdateActivity instance, Provider<EventUpdatePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
