/*
 * Handles the outcome of a Google sign-in task. On success it stores the account in the fragment,
 * builds an OAuth2 credential for the Drive file scope with that account selected, shows toasts,
 * and sets accountName from the e-mail. On failure it shows the error in a toast.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.util.Collections;

public final class TvFragment$SignInListener implements OnSuccessListener, OnFailureListener {
    public final TvFragment fragment;

    public TvFragment$SignInListener(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        TvFragment tvFragment = this.fragment;
        // The cast is outside the try block, so a result of any other type throws instead of being
        // logged.
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) result;
        try {
            tvFragment.ToastMe(tvFragment.getString(R.string.tvfragment_signedin_as) + googleSignInAccount.getEmail());
            tvFragment.account = googleSignInAccount;
            // This uses the same drive.file scope that TvFragment$1 requests when sign-in starts.
            GoogleAccountCredential.usingOAuth2(tvFragment.mContext, Collections.singleton("https://www.googleapis.com/auth/drive.file")).setSelectedAccount(googleSignInAccount.getAccount());
            tvFragment.ToastMe(tvFragment.getString(R.string.pref_drive_message_signin));
            // This is the last step in the try block, so an exception in any earlier step leaves
            // accountName at its previous value while account may already be set.
            tvFragment.accountName = tvFragment.account.getEmail();
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        TvFragment tvFragment = this.fragment;
        // exc.toString() appends the exception's class name and message to the localized text.
        tvFragment.ToastMe(tvFragment.getString(R.string.pref_drive_message_unable_signin) + exc.toString());
    }
}
