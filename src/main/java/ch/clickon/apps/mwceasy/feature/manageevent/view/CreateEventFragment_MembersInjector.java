/*
 * Fills the injected fields of a CreateEventFragment from four providers: compatActivity,
 * dataEntry, osVersionUtils and presenter. create just wraps the constructor. injectMembers takes
 * one value from each provider per call, in that order. injectPresenter sets only the presenter
 * field, from a provider supplied at call time. Apart from those providers, the injector keeps no
 * state between calls.
 */
package ch.clickon.apps.mwceasy.feature.manageevent.view;

import android.support.v7.app.AppCompatActivity;

import ch.clickon.apps.mwceasy.feature.manageevent.EventDataEntry;
import ch.clickon.apps.mwceasy.feature.manageevent.presenter.CreateEventPresenterImpl;
import ch.clickon.apps.mwceasy.utils.OsVersionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEventFragment_MembersInjector
        implements MembersInjector<CreateEventFragment> {
    private final Provider<AppCompatActivity> compatActivityProvider;
    private final Provider<EventDataEntry> dataEntryProvider;
    private final Provider<OsVersionUtils> osVersionUtilsProvider;
    private final Provider<CreateEventPresenterImpl> presenterProvider;

    public CreateEventFragment_MembersInjector(
            Provider<AppCompatActivity> compatActivityProvider,
            Provider<EventDataEntry> dataEntryProvider,
            Provider<OsVersionUtils> osVersionUtilsProvider,
            Provider<CreateEventPresenterImpl> presenterProvider) {
        // These asserts are checked only when assertions are enabled. Without them a null provider
        // is stored and fails at its first get.
        assert compatActivityProvider != null;
        this.compatActivityProvider = compatActivityProvider;
        assert dataEntryProvider != null;
        this.dataEntryProvider = dataEntryProvider;
        assert osVersionUtilsProvider != null;
        this.osVersionUtilsProvider = osVersionUtilsProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CreateEventFragment> create(
            Provider<AppCompatActivity> compatActivityProvider,
            Provider<EventDataEntry> dataEntryProvider,
            Provider<OsVersionUtils> osVersionUtilsProvider,
            Provider<CreateEventPresenterImpl> presenterProvider) {
        return new CreateEventFragment_MembersInjector(
                compatActivityProvider, dataEntryProvider, osVersionUtilsProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CreateEventFragment instance) {
        // The explicit check replaces an anonymous NullPointerException at the first field write
        // with one that carries a message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again; whether the instance is shared depends on the
        // provider, since nothing is cached here.
        instance.compatActivity = compatActivityProvider.get();
        instance.dataEntry = dataEntryProvider.get();
        instance.osVersionUtils = osVersionUtilsProvider.get();
        // Because instance is typed CreateEventFragment, this writes the subclass's presenter
        // field; the fragment copies it to the base class in onActivityCreated.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets presenter only and leaves compatActivity, dataEntry and osVersionUtils untouched.
     */
    public static void injectPresenter(
            CreateEventFragment instance, Provider<CreateEventPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
