// Stand-in for Firebase Auth's AuthResult: the result type of a sign-in task; nothing reads it here.
package com.google.firebase.auth;

public interface AuthResult {
}
