/*
 * Badge kind with one extra field, a country. It is passed after the shared fields and stored as
 * given.
 */
package ch.clickon.badgereader.entities;

public class MwcBadge extends Badge {
    private final String country;

    public MwcBadge(String uid, String tagId, String firstName, String lastName, String email,
                    String mobile, String company, String country) {
        super(uid, tagId, firstName, lastName, email, mobile, company);
        this.country = country;
    }

    public String getCountry() {
        return country;
    }
}
