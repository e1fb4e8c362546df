// TEMP stand-in for Play services Plus Person (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.plus.model.people;

public interface Person {
    interface Name {
        String getGivenName();
        String getFamilyName();
    }

    interface Image {
        String getUrl();
    }

    final class Gender {
        public static final int MALE = 0;
        public static final int FEMALE = 1;
        public static final int OTHER = 2;
    }

    Name getName();
    boolean hasGender();
    int getGender();
    Image getImage();
    String getDisplayName();
}
