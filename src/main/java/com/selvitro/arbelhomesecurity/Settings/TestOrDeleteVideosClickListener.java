/*
 * Handles clicks for the test and delete-videos buttons: action 0 consumes the click without
 * effect, and any other action runs a video DeleteFilesTask when the fragment has an account and a
 * Drive helper.
 */
package com.selvitro.arbelhomesecurity.Settings;

import androidx.preference.Preference;

import com.selvitro.arbelhomesecurity.Constants;

public final class TestOrDeleteVideosClickListener implements Preference.OnPreferenceClickListener {
    // 0 does nothing, 1 deletes old videos
    public final int action;
    public final DrivePreferencesFragment fragment;

    public TestOrDeleteVideosClickListener(DrivePreferencesFragment drivePreferencesFragment, int action) {
        this.action = action;
        this.fragment = drivePreferencesFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        switch (this.action) {
            case 0:
                return true;
            default:
                // Returning true in both branches marks the click as handled, even when nothing
                // runs.
                if (!(fragment.account == null || fragment.mDriveServiceHelper == null)) {
                    new DeleteFilesTask(fragment).execute(Constants.DriveDeleteFileTypeEnum.Video);
                }
                return true;
        }
    }

}
