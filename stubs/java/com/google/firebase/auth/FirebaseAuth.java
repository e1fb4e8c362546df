// Stand-in for Firebase Auth: e-mail/password accounts kept in memory for the process, and the signed-in user.
// As the service does, it refuses an e-mail that is not an address and a new password under six characters.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthException("The email address is badly formatted."));
        }
        if (!users.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthInvalidUserException(
                    "There is no user record corresponding to this identifier."));
        }
        // A wrong password gives a plain FirebaseAuthException; Firebase raises
        // FirebaseAuthInvalidCredentialsException.
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthException("The password is invalid."));
        }
        currentUser = users.get(email);
        // The AuthResult is null here, where Firebase supplies one.
        return Tasks.forResult(null);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // A malformed e-mail, short password or taken e-mail fail with a plain
        // FirebaseAuthException here, where Firebase raises more specific subclasses.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthException("The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException(
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (users.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException(
                    "The email address is already in use by another account."));
        }
        users.put(email, new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email));
        passwords.put(email, password);
        currentUser = users.get(email);
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
