// TEMP stand-in for Play services Plus (CONTRACTS.md surface only; dropped at merge).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api API = new Api();
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    public static class People {
        public Person getCurrentPerson(GoogleApiClient client) { return null; }
    }

    public static class Account {
        public String getAccountName(GoogleApiClient client) { return null; }
        public void clearDefaultAccount(GoogleApiClient client) { }
        public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) { return null; }
    }
}
