package ch.clickon.apps.mwceasy.feature.firebase.event.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.event.details.EventDetailsView;

/**
 * The view of {@link EventAddPresenter}
 */
interface EventAddView extends EventDetailsView {
}
