package ch.clickon.apps.mwceasy.feature.firebase.user;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * The signed-in user as written to users/<uid>. Every getter becomes a stored property, so the
 * photo is kept as a String.
 */
public class User {
    @NonNull private final String uid;
    private String email;
    private String displayName;
    private String photoUri;

    public User(@NonNull String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri == null ? null : photoUri.toString();
    }
}
