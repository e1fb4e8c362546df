/*
 * Badge kind that adds a personal title, a country and a note to the shared fields, each stored as
 * given.
 */
package ch.clickon.badgereader.entities;

public class ClickOnBadge extends Badge {
    private final String personalTitle;
    private final String country;
    private final String note;

    /**
     * The title comes before the names, and the country and note come after the company. The
     * shared fields go to Badge in its own order.
     */
    public ClickOnBadge(String uid, String tagId, String personalTitle, String firstName, String lastName,
                        String email, String mobile, String company, String country, String note) {
        super(uid, tagId, firstName, lastName, email, mobile, company);
        this.personalTitle = personalTitle;
        this.country = country;
        this.note = note;
    }

    public String getPersonalTitle() {
        return personalTitle;
    }

    public String getCountry() {
        return country;
    }

    public String getNote() {
        return note;
    }
}
