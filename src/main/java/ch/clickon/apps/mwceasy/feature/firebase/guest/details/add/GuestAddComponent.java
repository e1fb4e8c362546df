/*
 * Declares the per-activity component for the add-guest screen, drawing on ApplicationComponent
 * and four modules. Its only entry point injects GuestAddActivity.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.GuestModule;
import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

/**
 * PerActivity matches the scope on GuestAddModule's provider methods, which ties those objects to
 * one component instance.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {FirebaseModule.class, GuestModule.class, GuestDetailsModule.class, GuestAddModule.class}
)
interface GuestAddComponent {
    void inject(GuestAddActivity activity);
}
