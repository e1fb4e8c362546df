package ch.clickon.apps.mwceasy.feature.firebase.guest.list;

import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

/**
 * A dagger component for injecting dependencies into the {@link GuestListFragment} class.
 */
@PerActivity
@Component(modules = {FirebaseModule.class, GuestModule.class, GuestListModule.class}, dependencies = ApplicationComponent.class)
interface GuestListComponent
{

    /**
     * Injects a {@link GuestListFragment} component.
     * @param fragment to inject.
     */
    void inject(GuestListFragment fragment);
}
