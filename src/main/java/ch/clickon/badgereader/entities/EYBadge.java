package ch.clickon.badgereader.entities;

/**
 * An "NFC ID" badge: only the tag id identifies the wearer, who gets the fixed first name below.
 */
public class EYBadge extends Badge {
    public static final String FIRST_NAME = "1EY Employee";

    public EYBadge(String tagId) {
        super(null, tagId, FIRST_NAME, null, null, null, null);
    }
}
