// Stand-in for Play services' Api: names an API added to a GoogleApiClient.
package com.google.android.gms.common.api;

public class Api {
    /** True for sign-in APIs, which need a Google account on the device to connect. */
    final boolean accountRequired;

    public Api(boolean accountRequired) {
        this.accountRequired = accountRequired;
    }
}
