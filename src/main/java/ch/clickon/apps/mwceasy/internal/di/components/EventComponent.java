package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;

import dagger.Component;

/**
 * A scope {@link Component} for Event data.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                EventModule.class,
        }
)
public interface EventComponent {
}
