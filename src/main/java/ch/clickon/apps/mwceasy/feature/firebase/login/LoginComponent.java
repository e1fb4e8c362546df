package ch.clickon.apps.mwceasy.feature.firebase.login;

import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

/**
 * Define the login screen injector in charge of providing all the dependencies for the login
 * screen.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {FirebaseModule.class, LoginModule.class}
)
interface LoginComponent {

    // Fills the activity's fields. LoginModule has no no-arg constructor, so a LoginModule
    // instance must be passed in when the component is built.
    void inject(FirebaseLoginActivity activity);
}
