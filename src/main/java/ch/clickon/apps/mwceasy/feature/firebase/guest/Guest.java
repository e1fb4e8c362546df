/*
 * Holds one guest for display: the uid is fixed and non-null from the constructor, while names and
 * company start null and check-in state false until set through setters.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

import android.support.annotation.NonNull;

public class Guest {
    @NonNull private final String uid;
    private String firstName;
    private String lastName;
    private String company;
    private boolean checkedIn;

    /**
     * Requiring the uid up front means every guest can be told apart by it before any other field
     * is set.
     */
    public Guest(@NonNull String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }
}
