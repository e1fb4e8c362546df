/*
 * Joins first and last name with one space, e.g. "X" and "Y" give "X Y".
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.NonNull;

class GuestNameFormatterImpl implements GuestNameFormatter {
    @Override
    public @NonNull String getTitle(@NonNull String firstName, @NonNull String lastName) {
        return firstName + " " + lastName;
    }
}
