/*
 * Dagger component for guest screens in activity scope, combining the application component's
 * bindings with FirebaseModule and GuestModule; it declares no injection methods or exposed
 * bindings.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                FirebaseModule.class,
                GuestModule.class
        })
interface GuestComponent {
}
