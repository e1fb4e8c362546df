/*
 * Declares the activity-scoped component behind DaggerUpdateEventComponent, combining five modules
 * with ApplicationComponent. Its builder requires the activity, guest and update-event modules
 * plus ApplicationComponent, while the event and manage-event modules can be left to defaults.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.feature.manageevent.view.UpdateEventFragment;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.UpdateEventModule;

import dagger.Component;

/**
 * A scope {@link Component} to inject the {@link UpdateEventFragment}.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                EventModule.class,
                GuestModule.class,
                ManageEventModule.class,
                UpdateEventModule.class,
        }
)
public interface UpdateEventComponent {
    // The only injection target. Each call fills the fragment's activity, event data entry, OS
    // utils and presenter fields, and the presenter is shared between calls on the same component.
    void inject(UpdateEventFragment fragment);
}
