package ch.clickon.apps.mwceasy.feature.firebase.event.details.update;

/**
 * Exception which is thrown if the event has not been loaded.
 */
class EventNotLoadedException extends RuntimeException {

}
