/*
 * Per-activity Dagger component for the add-event screen. It takes the navigator from
 * ApplicationComponent and combines the Firebase, shared event-details and add-screen modules to
 * supply everything inject needs for EventAddActivity.
 */
package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventDetailsModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {
    FirebaseModule.class,
    EventDetailsModule.class,
    EventAddModule.class,
})
interface EventAddComponent {
  void inject(EventAddActivity eventAddActivity);
}
