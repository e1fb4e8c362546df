// TEMP stand-in for Play services ConnectionResult (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.common;

public class ConnectionResult {
}
