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
                DrivePreferencesFragment drivePreferencesFragment = fragment;
                if (drivePreferencesFragment.account != null) {
                    drivePreferencesFragment.mGoogleSignInClient.signOut();
                    drivePreferencesFragment.account = null;
                    drivePreferencesFragment.ToastMe(drivePreferencesFragment.getString(R.string.pref_drive_message_logout));

                    drivePreferencesFragment.accountName = "";
                    drivePreferencesFragment.UpdateSummary();
                }
                return true;
            default:
                DrivePreferencesFragment drivePreferencesFragment2 = fragment;
                if (!(drivePreferencesFragment2.account == null || drivePreferencesFragment2.mDriveServiceHelper == null)) {
                    new DeleteFilesTask(fragment).execute(Constants.DriveDeleteFileTypeEnum.All);
                }
                return true;
        }
    }

}
