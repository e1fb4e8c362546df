/*
 * Declares an activity-scoped component that fills a ManageEventFragment from the activity, event
 * and manage-event modules plus ApplicationComponent.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.feature.manageevent.view.ManageEventFragment;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule;

import dagger.Component;

/**
 * A scope {@link Component} to inject the {@link ManageEventFragment}.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                EventModule.class,
                ManageEventModule.class,
        }
)
public interface ManageEventComponent {
    // Unlike UpdateEventComponent, this component has no guest or update-event module. Only
    // bindings from the three listed modules and ApplicationComponent can reach the fragment.
    void inject(ManageEventFragment fragment);
}
