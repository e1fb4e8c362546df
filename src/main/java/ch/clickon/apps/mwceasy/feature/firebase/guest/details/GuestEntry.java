/*
 * Mutable carrier between the guest form and whatever saves or shows it; every field starts unset
 * (null, false or 0) and is filled through its setter, with no checks.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest.details;

/**
 * The values of the guest form, plus the image and salutation shown with them.
 */
public class GuestEntry {
    private String firstName;
    private String lastName;
    private String company;
    /**
     * Kept as a boolean while the stored guest uses an int status, so anything copying between
     * them must convert.
     */
    private boolean checkedIn;
    private String imageUrl;
    /**
     * Uses the int salutation codes of the stored guest; 0, the undefined code, when never set.
     */
    private int salutation;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSalutation() {
        return salutation;
    }

    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }
}
