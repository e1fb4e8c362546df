// TEMP stand-in for Play services PendingResult (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.common.api;

public interface PendingResult<R> {
}
