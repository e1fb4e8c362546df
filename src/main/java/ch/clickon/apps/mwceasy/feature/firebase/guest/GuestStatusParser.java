/*
 * Two-way conversion between the numeric guest status and a checked-in boolean.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

public interface GuestStatusParser {
    boolean getIsCheckedIn(int status);
    int getStatus(boolean isCheckedIn);
}
