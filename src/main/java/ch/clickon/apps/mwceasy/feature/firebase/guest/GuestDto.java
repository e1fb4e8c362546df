/*
 * Bean shaped for the Firebase database mapper: a public no-argument constructor plus a getter and
 * setter per field, so a snapshot can be read into it and written back by property name.
 */
package ch.clickon.apps.mwceasy.feature.firebase.guest;

/**
 * A guest as stored at events/<eventId>/guests/<uid>. Status is 1 (invited) or 2 (checked in),
 * salutation 0 (undefined), 1 (Mr) or 2 (Mrs).
 */
public class GuestDto {
    private String uid;
    private String firstName;
    private String lastName;
    private String company;
    private String image;
    /**
     * Ints default to 0, so a stored guest without salutation reads as undefined, and one without
     * status reads as 0, which is neither invited nor checked in.
     */
    private int salutation;
    private int status;

    public GuestDto() {}

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSalutation() {
        return salutation;
    }

    public void setSalutation(int salutation) {
        this.salutation = salutation;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
