// Stand-in for Google sign-in (play-services-auth's GoogleSignIn), a service this machine cannot reach:
// the last signed-in account is the one kept in the app's sign-in preferences. The sign-in intent's result carries
// the chosen account's name (AccountManager.KEY_ACCOUNT_NAME, as an account picker gives it); no name means cancelled.
// The account and the options are play-services-base's own classes (GoogleSignInAccount.fromAccount).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String PREFS = "com.google.android.gms.signin";
    static Context appContext;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString("email", null);
        return email == null ? null : account(email);
    }

    // The sign-in activity's result: the chosen account becomes the last signed-in one
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null)
            return Tasks.forException(new ApiException(new Status(12501))); // SIGN_IN_CANCELLED
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("email", email).commit();
        return Tasks.forResult(account(email));
    }

    static GoogleSignInAccount account(String email) {
        return GoogleSignInAccount.fromAccount(new Account(email, "com.google"));
    }
}
