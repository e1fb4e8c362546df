/*
 * Fills the three dependency fields of a ManageEventFragment (the activity, the event data entry
 * and the OS version helper) from providers given when the injector is made. An injector is made
 * through create or the constructor, with one provider per field, and can then inject any number
 * of fragments. Each injectMembers call asks every provider once for a value. The static inject
 * methods set a single field from a provider passed on each call and need no injector instance.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageEventFragment_MembersInjector implements MembersInjector<ManageEventFragment> {
  private final Provider<AppCompatActivity> compatActivityProvider;

  private final Provider<EventDataEntry> dataEntryProvider;

  private final Provider<OsVersionUtils> osVersionUtilsProvider;

  public ManageEventFragment_MembersInjector(
      Provider<AppCompatActivity> compatActivityProvider,
      Provider<EventDataEntry> dataEntryProvider,
      Provider<OsVersionUtils> osVersionUtilsProvider) {
    // These checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored as it is.
    assert compatActivityProvider != null;
    this.compatActivityProvider = compatActivityProvider;
    assert dataEntryProvider != null;
    this.dataEntryProvider = dataEntryProvider;
    assert osVersionUtilsProvider != null;
    this.osVersionUtilsProvider = osVersionUtilsProvider;
  }

  public static MembersInjector<ManageEventFragment> create(
      Provider<AppCompatActivity> compatActivityProvider,
      Provider<EventDataEntry> dataEntryProvider,
      Provider<OsVersionUtils> osVersionUtilsProvider) {
    return new ManageEventFragment_MembersInjector(
        compatActivityProvider, dataEntryProvider, osVersionUtilsProvider);
  }

  @Override
  public void injectMembers(ManageEventFragment instance) {
    // Rejecting null before any assignment means this method never leaves a fragment half filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.compatActivity = compatActivityProvider.get();
    instance.dataEntry = dataEntryProvider.get();
    instance.osVersionUtils = osVersionUtilsProvider.get();
  }

  public static void injectCompatActivity(ManageEventFragment instance,
      Provider<AppCompatActivity> compatActivityProvider) {
    instance.compatActivity = compatActivityProvider.get();
  }

  public static void injectDataEntry(ManageEventFragment instance,
      Provider<EventDataEntry> dataEntryProvider) {
    instance.dataEntry = dataEntryProvider.get();
  }

  public static void injectOsVersionUtils(ManageEventFragment instance,
      Provider<OsVersionUtils> osVersionUtilsProvider) {
    instance.osVersionUtils = osVersionUtilsProvider.get();
  }
}
