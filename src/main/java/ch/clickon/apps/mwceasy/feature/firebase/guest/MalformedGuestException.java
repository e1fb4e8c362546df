/*
 * Unchecked exception thrown when a guest record lacks its uid and cannot become a Guest.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

class MalformedGuestException extends RuntimeException {
}
