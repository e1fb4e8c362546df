package ch.clickon.apps.mwceasy.feature.firebase.guest.details.add;

import ch.clickon.apps.mwceasy.feature.firebase.guest.details.GuestDetailsView;

/**
 * Just extends the view for the add-use-case
 */
interface GuestAddView extends GuestDetailsView {

}
