// Stand-in for Google sign-in's GoogleSignInAccount (a sign-in service, not runnable here): a named account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }
}
