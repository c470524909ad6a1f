// Stand-in for play-services-auth's GoogleSignInAccount (see GoogleSignIn): a signed-in account and its scopes.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final Set<Scope> scopes = new HashSet<>();

    GoogleSignInAccount(String email, Set<String> scopeUris) {
        this.email = email;
        if (scopeUris != null)
            for (String uri : scopeUris)
                scopes.add(new Scope(uri));
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }

    public Set<Scope> getGrantedScopes() {
        return scopes;
    }
}
