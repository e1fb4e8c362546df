package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

import ch.clickon.apps.mwceasy.feature.firebase.commons.FirebaseModule;
import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventDetailsModule;
import ch.clickon.apps.mwceasy.internal.di.PerActivity;
import ch.clickon.apps.mwceasy.internal.di.components.ApplicationComponent;

import dagger.Component;

/**
 * Component for the event edit. It consists of the EventDetailsModule,
 * EventUpdateModule and the FirebaseModule.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        FirebaseModule.class,
        EventDetailsModule.class,
        EventUpdateModule.class
    }
)
/* package */ interface EventUpdateComponent {

  // EventUpdateModule has no no-arg constructor, so it must be supplied with the event id and view
  // when the component is built, one per activity.
  void inject(EventUpdateActivity activity);

}
