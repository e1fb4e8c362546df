/*
 * Sets FindPrintersFragment's presenter from a provider, either through injectMembers on an
 * instance or through the static injectPresenter helper. Each call asks the provider again, so the
 * provider's scope decides whether the fragment gets a shared presenter or a new one.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPrintersFragment_MembersInjector implements MembersInjector<FindPrintersFragment> {
  private final Provider<FindPrintersContract.Presenter> presenterProvider;

  public FindPrintersFragment_MembersInjector(Provider<FindPrintersContract.Presenter> presenterProvider) {  
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindPrintersFragment> create(Provider<FindPrintersContract.Presenter> presenterProvider) {  
      return new FindPrintersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FindPrintersFragment instance) {  
    // Explicit check, so that injecting into null reports a clear message instead of failing on
    // the field write.
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.presenter = presenterProvider.get();  
  }

  /**
   * Unlike injectMembers, this helper does no null check on instance.
   */
  public static void injectPresenter(FindPrintersFragment instance, Provider<FindPrintersContract.Presenter> presenterProvider) {    instance.presenter = presenterProvider.get();
  }
}
