// Stand-in for play-services-auth's GoogleSignInClient (see GoogleSignIn): the client of the sign-in stand-in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class GoogleSignInClient {
    final Context context;
    final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    // The sign-in activity (an account picker): its result names the account, see GoogleSignIn
    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes)
            scopes.add(scope.getScopeUri());
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putStringArrayListExtra("scopes", scopes);
    }

    public Task<Void> signOut() {
        context.getSharedPreferences(GoogleSignIn.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        return Tasks.forResult(null);
    }
}
