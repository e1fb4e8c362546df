/*
 * Sets EventListFragment's only injected member, the presenter, from the provider it is created
 * with. The component passes its scoped presenter provider here.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  private final Provider<EventListPresenter> presenterProvider;

  public EventListFragment_MembersInjector(Provider<EventListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventListFragment> create(
      Provider<EventListPresenter> presenterProvider) {
    return new EventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventListFragment instance) {
    // A null target is rejected explicitly with NullPointerException before the provider is asked
    // for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static variant takes the provider on each call and skips the null check.
   */
  public static void injectPresenter(
      EventListFragment instance, Provider<EventListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
