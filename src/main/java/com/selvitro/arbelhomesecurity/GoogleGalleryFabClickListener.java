package com.selvitro.arbelhomesecurity;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

/*! \class GoogleGalleryFabClickListener
 *  \brief the Drive gallery's button: signs in to Google Drive (the result comes back as request 454)
 */
public final class GoogleGalleryFabClickListener implements View.OnClickListener {
    private final GoogleGalleryFragment owner;

    public GoogleGalleryFabClickListener(GoogleGalleryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                        .requestEmail()
                        .build();
        owner.startActivityForResult(GoogleSignIn.getClient(owner.mContext, signInOptions).getSignInIntent(), 454);
    }
}
