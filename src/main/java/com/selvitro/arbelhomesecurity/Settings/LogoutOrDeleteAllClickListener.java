/*
 * Handles clicks on two settings buttons, chosen by action: it signs out of Google, or it launches
 * a DeleteFilesTask over both images and videos when an account and a Drive helper exist.
 */
package com.selvitro.arbelhomesecurity.Settings;

import androidx.preference.Preference;

import com.selvitro.arbelhomesecurity.Constants;
import com.selvitro.arbelhomesecurity.R;

public final class LogoutOrDeleteAllClickListener implements Preference.OnPreferenceClickListener {
    // 0 signs out, 1 deletes all old files
    public final int action;
    public final DrivePreferencesFragment fragment;

    public LogoutOrDeleteAllClickListener(DrivePreferencesFragment drivePreferencesFragment, int action) {
        this.action = action;
        this.fragment = drivePreferencesFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        switch (this.action) {
            case 0:
                // Uses the client built in InitGoogleDrive; clearing account and accountName
                // before UpdateSummary re-enables login and disables logout. When already signed
                // out, the click does nothing.
                if (fragment.account != null) {
                    fragment.mGoogleSignInClient.signOut();
                    fragment.account = null;
                    fragment.ToastMe(fragment.getString(R.string.pref_drive_message_logout));

                    fragment.accountName = "";
                    fragment.UpdateSummary();
                }
                return true;
            default:
                if (!(fragment.account == null || fragment.mDriveServiceHelper == null)) {
                    new DeleteFilesTask(fragment).execute(Constants.DriveDeleteFileTypeEnum.All);
                }
                return true;
        }
    }

}
