/*
 * Immutable base class for the person fields that every badge kind shares. Subclasses pass these
 * fields up through the protected constructor and add their own. The constructor stores every
 * value as given without checks, so any field may be null, as VCardReader passes for missing data.
 */
package ch.clickon.badgereader.entities;

/**
 * Person data read from an NFC badge. The tag id is the hex string of the tag's hardware id.
 */
public abstract class Badge {
    private final String uid;
    private final String tagId;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String mobile;
    private final String company;

    /**
     * All parameters are Strings passed by position, so two swapped arguments still compile.
     * Subclasses must keep this order.
     */
    protected Badge(String uid, String tagId, String firstName, String lastName, String email,
                    String mobile, String company) {
        this.uid = uid;
        this.tagId = tagId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.company = company;
    }

    public String getUid() {
        return uid;
    }

    public String getTagId() {
        return tagId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }
}
