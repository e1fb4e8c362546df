// TEMP stand-in for Play services Status (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.common.api;

public class Status {
}
