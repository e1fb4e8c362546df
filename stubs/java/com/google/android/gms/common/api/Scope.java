// TEMP stand-in for Play services Scope (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.common.api;

public class Scope {
    public Scope(String scopeUri) { }
}
