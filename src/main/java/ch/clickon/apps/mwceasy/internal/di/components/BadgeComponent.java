/*
 * Per-activity Dagger component for BadgeActivity and BadgeFragment that draws singleton bindings
 * from ApplicationComponent and per-activity ones from five modules. It extends GuestComponent, so
 * it also carries every method declared there. Each instance caches its @PerActivity bindings, so
 * the activity and fragment injected through one instance share them.
 */
package ch.clickon.apps.mwceasy.internal.di.components;

import ch.clickon.apps.mwceasy.feature.badge.BadgeActivity;
import ch.clickon.apps.mwceasy.feature.badge.BadgeFragment;
import ch.clickon.apps.mwceasy.feature.badge.BadgePresenter;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.modules.ActivityModule;
import ch.clickon.apps.mwceasy.internal.di.modules.BadgeModule;
import ch.clickon.apps.mwceasy.internal.di.modules.EventModule;
import ch.clickon.apps.mwceasy.internal.di.modules.GuestModule;
import ch.clickon.apps.mwceasy.internal.di.modules.PrintModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, GuestModule.class, EventModule.class, BadgeModule.class, PrintModule.class})
public interface BadgeComponent extends GuestComponent {

    void inject(BadgeActivity badgeActivity);

    void inject(BadgeFragment badgeFragment);

    //Exposed to sub-graphs. (ChildComponent components)
    BadgePresenter badgePresenter();
}
