/*
 * Declares the per-activity injection graph for the guest details screen, which depends on the
 * application component and uses the guest and details modules.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {GuestModule.class, GuestDetailsModule.class})
interface GuestDetailsComponent {
    void inject(AbstractGuestDetailsActivity activity);
}
