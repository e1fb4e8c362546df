// TEMP stand-in for Play services Api (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.common.api;

public class Api {
}
