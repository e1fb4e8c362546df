/*
 * Key names for the Firebase data: a users node, an events node with its child fields, and guest
 * fields with integer status codes.
 */
package ch.clickon.apps.mwceasy.feature.firebase.commons;

public class PropertyNameConstants {
    public static final String USERS = "users";

    public static final String EVENTS = "events";
    public static final String EVENT_UID = "uid";
    public static final String EVENT_OWNER = "owner";
    public static final String EVENT_TITLE = "title";
    public static final String EVENT_SHARED_WITH = "sharedWith";
    public static final String EVENT_GUESTS = "guests";

    /**
     * Guest and event uid keys hold the same string and differ only by the node they are read
     * from.
     */
    public static final String GUEST_UID = "uid";
    public static final String GUEST_SALUTATION = "salutation";
    public static final String GUEST_LAST_NAME = "lastName";
    public static final String GUEST_FIRST_NAME = "firstName";
    public static final String GUEST_COMPANY = "company";
    public static final String GUEST_IMAGE = "image";
    public static final String GUEST_STATUS = "status";
    /**
     * Values stored under the guest status key: 1 means invited and 2 means checked in.
     */
    public static final int GUEST_STATUS_INVITED = 1;
    public static final int GUEST_STATUS_CHECKED_IN = 2;
}
