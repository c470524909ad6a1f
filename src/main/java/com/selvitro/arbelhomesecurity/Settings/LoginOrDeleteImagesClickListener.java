/*
 * Handles clicks on two settings buttons, chosen by action: it starts Google sign-in, or it
 * launches a DeleteFilesTask for old images once the fragment has an account and a Drive helper.
 */
package com.selvitro.arbelhomesecurity.Settings;

import androidx.preference.Preference;

import com.selvitro.arbelhomesecurity.Constants;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

public final class LoginOrDeleteImagesClickListener implements Preference.OnPreferenceClickListener {
    // 0 starts the sign-in, 1 deletes old images
    public final int action;
    public final DrivePreferencesFragment fragment;

    public LoginOrDeleteImagesClickListener(DrivePreferencesFragment drivePreferencesFragment, int action) {
        this.action = action;
        this.fragment = drivePreferencesFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        switch (this.action) {
            case 0:
                // Asks for the email and the DRIVE_FILE scope; request code 454 is what the
                // fragment's onActivityResult routes to handleSignInResult.
                GoogleSignInOptions signInOptions =
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestScopes(new Scope(Scopes.DRIVE_FILE))
                                .build();
                fragment.startActivityForResult(GoogleSignIn.getClient(fragment.mContext, signInOptions).getSignInIntent(), 454);
                return true;
            default:
                // Without an account or helper the click is consumed and nothing runs.
                if (!(fragment.account == null || fragment.mDriveServiceHelper == null)) {
                    new DeleteFilesTask(fragment).execute(Constants.DriveDeleteFileTypeEnum.Image);
                }
                return true;
        }
    }

}
