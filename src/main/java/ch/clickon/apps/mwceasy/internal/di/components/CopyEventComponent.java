/*
 * Per-activity Dagger component that injects CopyEventFragment, combining ApplicationComponent's
 * bindings with ActivityModule, EventModule, ManageEventModule and CopyEventModule. It differs
 * from CreateEventComponent only in its last module and its target fragment.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.feature.manageevent.view.CopyEventFragment;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.CopyEventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.ManageEventModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, EventModule.class, ManageEventModule.class, CopyEventModule.class})
public interface CopyEventComponent {
    void inject(CopyEventFragment eventFragment);
}
