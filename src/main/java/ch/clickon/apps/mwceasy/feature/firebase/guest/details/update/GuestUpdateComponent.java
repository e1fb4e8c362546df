/*
 * Declares the per-activity graph that assembles the guest update presenter, model, repository and
 * map creator from four modules plus bindings exposed by the application component.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {FirebaseModule.class, GuestModule.class, GuestDetailsModule.class, GuestUpdateModule.class}
)
interface GuestUpdateComponent {

    // Fills the activity's injected fields; PerActivity bindings are shared within one component
    // instance.
    void inject(GuestUpdateActivity activity);
}
