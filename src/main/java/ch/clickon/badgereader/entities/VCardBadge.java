/*
 * Badge built by VCardReader. It adds the salutation, taken from the vCard's first honorific
 * suffix, and the first NOTE value.
 */
package ch.clickon.badgereader.entities;

public class VCardBadge extends Badge {
    private final String personalTitle;
    private final String note;

    /**
     * The title comes before the names and the note after the company.
     */
    public VCardBadge(String uid, String tagId, String personalTitle, String firstName, String lastName,
                      String email, String mobile, String company, String note) {
        super(uid, tagId, firstName, lastName, email, mobile, company);
        this.personalTitle = personalTitle;
        this.note = note;
    }

    public String getPersonalTitle() {
        return personalTitle;
    }

    public String getNote() {
        return note;
    }
}
