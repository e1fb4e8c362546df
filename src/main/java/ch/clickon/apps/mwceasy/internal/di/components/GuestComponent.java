/*
 * Declares an activity-scoped component that depends on ApplicationComponent and combines the
 * activity, guest and event modules. Instead of injecting into a class, it hands two objects
 * straight to callers.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.data.TitleConstructor;
import ch.clickon.apps.mwceasy.data.services.GuestService;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule;

import dagger.Component;

/**
 * A scope {@link Component} exposing the Guest service and the title constructor.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                GuestModule.class,
                EventModule.class,
        }
)
public interface GuestComponent {
    // Returns the GuestService bound through GuestModule. In DaggerUpdateEventComponent that
    // binding is built from the application DataBase.
    GuestService guestService();

    // Exposed next to guestService() so a caller can get both from one component instance and its
    // single activity-scoped graph.
    TitleConstructor titleConstructor();
}
