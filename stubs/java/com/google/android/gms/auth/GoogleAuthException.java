// TEMP stand-in for Play services GoogleAuthException (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
}
