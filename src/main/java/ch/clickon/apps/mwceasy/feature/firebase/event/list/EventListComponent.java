/*
 * Declares the per-activity graph for the event list, combining FirebaseModule and EventListModule
 * with ApplicationComponent, with a single entry point that injects an EventListFragment.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.list;

import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {FirebaseModule.class, EventListModule.class})
interface EventListComponent {
    void inject(EventListFragment eventListFragment);
}
