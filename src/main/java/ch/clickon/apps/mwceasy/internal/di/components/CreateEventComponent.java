/*
 * Per-activity Dagger component that injects CreateEventFragment. It takes the same dependency and
 * first three modules as CopyEventComponent and uses CreateEventModule as the last module.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.feature.manageevent.view.CreateEventFragment;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.CreateEventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, EventModule.class, ManageEventModule.class, CreateEventModule.class})
public interface CreateEventComponent {

    void inject(CreateEventFragment createEventFragment);
}
