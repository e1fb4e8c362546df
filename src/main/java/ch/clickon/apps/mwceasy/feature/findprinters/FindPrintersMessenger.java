/*
 * Supplies the user-facing text for the search, so that the callback and presenter need no Android
 * Context.
 */
package ch.clickon.apps.mwceasy.feature.findprinters;

public interface FindPrintersMessenger {

    String getNoPrintersFoundMessage();
}
