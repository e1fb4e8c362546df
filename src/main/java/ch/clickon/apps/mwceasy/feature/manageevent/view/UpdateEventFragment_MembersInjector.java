/*
 * Injects four fields of an UpdateEventFragment. The injector keeps one Provider per field, and
 * injectMembers copies one value from each provider into the matching field of the given fragment.
 * The static create factory builds the injector, and injectPresenter sets only the presenter.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.UpdateEventPresenter;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateEventFragment_MembersInjector
    implements MembersInjector<UpdateEventFragment> {

  private final Provider<AppCompatActivity> compatActivityProvider;
  private final Provider<EventDataEntry> dataEntryProvider;
  private final Provider<OsVersionUtils> osVersionUtilsProvider;
  private final Provider<UpdateEventPresenter> presenterProvider;

  public UpdateEventFragment_MembersInjector(
      Provider<AppCompatActivity> compatActivityProvider,
      Provider<EventDataEntry> dataEntryProvider,
      Provider<OsVersionUtils> osVersionUtilsProvider,
      Provider<UpdateEventPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at the first injectMembers call.
    assert compatActivityProvider != null;
    this.compatActivityProvider = compatActivityProvider;
    assert dataEntryProvider != null;
    this.dataEntryProvider = dataEntryProvider;
    assert osVersionUtilsProvider != null;
    this.osVersionUtilsProvider = osVersionUtilsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateEventFragment> create(
      Provider<AppCompatActivity> compatActivityProvider,
      Provider<EventDataEntry> dataEntryProvider,
      Provider<OsVersionUtils> osVersionUtilsProvider,
      Provider<UpdateEventPresenter> presenterProvider) {
    return new UpdateEventFragment_MembersInjector(
        compatActivityProvider, dataEntryProvider, osVersionUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UpdateEventFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances are shared between fragments
    // depends on each provider's scope.
    instance.compatActivity = compatActivityProvider.get();
    instance.dataEntry = dataEntryProvider.get();
    instance.osVersionUtils = osVersionUtilsProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UpdateEventFragment instance, Provider<UpdateEventPresenter> presenterProvider) {
    // Sets only the presenter; a null instance here surfaces as a plain NullPointerException from
    // the field write.
    instance.presenter = presenterProvider.get();
  }
}
