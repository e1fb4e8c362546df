// Stand-in for Google+ Person: the signed-in user's profile (name only; no gender, no photo).
package com.google.android.gms.plus.model.people;

public class Person {

    public static class Gender {
        public static final int OTHER = 2;
    }

    public static class Name {
        private final String givenName;
        private final String familyName;

        Name(String givenName, String familyName) {
            this.givenName = givenName;
            this.familyName = familyName;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getFamilyName() {
            return familyName;
        }
    }

    public static class Image {
        public String getUrl() {
            // Always null here; Google+ gives the profile photo URL.
            return null;
        }
    }

    private final Name name;

    public Person(String givenName, String familyName) {
        name = new Name(givenName, familyName);
    }

    public Name getName() {
        return name;
    }

    public boolean hasGender() {
        // No gender is ever reported here.
        return false;
    }

    public int getGender() {
        return Gender.OTHER;
    }

    public Image getImage() {
        return new Image();
    }
}
