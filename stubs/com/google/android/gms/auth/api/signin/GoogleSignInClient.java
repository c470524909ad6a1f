// Stand-in for play-services-auth's GoogleSignInClient (see GoogleSignIn): the client of the sign-in stand-in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignInClient {
    final Context context;
    final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }
}
