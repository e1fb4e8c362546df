/*
 * Fills an EventAddActivity's injected fields: the inherited navigator through
 * AbstractCompatActivity_MembersInjector, and the presenter field declared on EventAddActivity.
 * The providers are fixed at construction and asked again on every injectMembers call, so their
 * scoping decides whether instances are shared.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import ch.clickon.apps.mwceasy.navigation.Navigator;
import ch.clickon.apps.mwceasy.ui.AbstractCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventAddActivity_MembersInjector implements MembersInjector<EventAddActivity> {
  private final Provider<EventAddPresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public EventAddActivity_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<EventAddPresenter> presenterProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventAddActivity> create(
      Provider<Navigator> navigatorProvider, Provider<EventAddPresenter> presenterProvider) {
    return new EventAddActivity_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EventAddActivity instance) {
    // Null is rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractCompatActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, without the null check or navigator injection that injectMembers
   * performs.
   */
  public static void injectPresenter(
      EventAddActivity instance, Provider<EventAddPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
