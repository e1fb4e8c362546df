// Stand-in for Google+ sign-in (Plus): the signed-in account is the first "com.google" account in
// AccountManager; the profile is made from its name (anna.smith@x gives Anna Smith).
package com.google.android.gms.plus;

import android.accounts.AccountManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public class Plus {
    public static final Api API = new Api(true);
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    public static class People {
        public Person getCurrentPerson(GoogleApiClient client) {
            String name = AccountApi.getAccountName(client);
            // The name comes from the account address, not a fetched profile.
            String[] parts = name.substring(0, name.indexOf('@') < 0 ? name.length() : name.indexOf('@')).split("\\.", 2);
            return new Person(capitalize(parts[0]), parts.length > 1 ? capitalize(parts[1]) : "");
        }

        private static String capitalize(String s) {
            return s.isEmpty() ? s : s.substring(0, 1).toUpperCase() + s.substring(1);
        }
    }

    public static class Account {
        public String getAccountName(GoogleApiClient client) {
            return AccountManager.get(client.getContext()).getAccountsByType("com.google")[0].name;
        }

        /**
         * Does nothing here; Play services forgets the chosen account so the next connect asks
         * again.
         */
        public void clearDefaultAccount(GoogleApiClient client) {
        }

        public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
            client.disconnect();
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    }
}
