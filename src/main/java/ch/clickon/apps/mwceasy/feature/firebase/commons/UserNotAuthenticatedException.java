package ch.clickon.apps.mwceasy.feature.firebase.commons;

/**
 * Exception thrown when access to Firebase requires the user to be authenticated,
 * but the user is not actually authenticated.
 */
public class UserNotAuthenticatedException extends RuntimeException { }
