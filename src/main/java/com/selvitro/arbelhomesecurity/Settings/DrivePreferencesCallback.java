/*
 * Receives the results of Google sign-in and Drive folder lookups for the settings fragment and
 * acts on them through the fragment's public fields. On a mode 1 success it builds an authorized
 * Drive client for the signed-in account, stores a DriveServiceHelper on the fragment, starts a
 * folder-id lookup and refreshes the summaries. Any failure delivered to onFailure shows a toast
 * with the exception, whatever the mode.
 */
package com.selvitro.arbelhomesecurity.Settings;

import android.util.Log;

import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.utils.DriveServiceHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.util.Collections;

public final class DrivePreferencesCallback implements OnSuccessListener, OnFailureListener {
    // 1 handles a successful sign-in, the other modes ignore their result
    public final int mode;
    /**
     * Owner whose account, helper and account name this callback sets.
     */
    public final DrivePreferencesFragment fragment;

    public DrivePreferencesCallback(DrivePreferencesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 1:
                // The cast holds because mode 1 is registered only on the task from
                // GoogleSignIn.getSignedInAccountFromIntent.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;

                try {
                    googleSignInAccount.getEmail();

                    fragment.account = googleSignInAccount;

                    // Same credential and client setup as the fragment's InitGoogleDrive, limited
                    // to the DRIVE_FILE scope and using the app name and
                    // DriveServiceHelper.RootUrl.
                    GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(fragment.mContext, Collections.singleton(DriveScopes.DRIVE_FILE));
                    credential.setSelectedAccount(googleSignInAccount.getAccount());
                    Drive googleDriveService = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName(fragment.mContext.getString(R.string.app_name)).setRootUrl(DriveServiceHelper.RootUrl(fragment.mContext)).build();

                    fragment.mDriveServiceHelper = new DriveServiceHelper(googleDriveService);

                    Task<String> folderIdTask = fragment.mDriveServiceHelper.GetFolderIdFromDrive();

                    // The lookup result goes to a mode 3 callback, which falls to the default
                    // branch and is ignored; failures are only logged.
                    folderIdTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DrivePreferencesCallback(fragment, 3));
                    folderIdTask.addOnFailureListener(e -> Log.e("arbelhomesecurityTAG", e.toString()));

                    fragment.ToastMe(fragment.getString(R.string.pref_drive_message_signin));

                    // accountName must be set before UpdateSummary, which disables login and
                    // enables logout only for a non-empty name.
                    fragment.accountName = fragment.account.getEmail();

                    fragment.UpdateSummary();

                } catch (Exception e) {
                    // A failure partway through leaves any fields already set, such as account, in
                    // place.
                    Log.e("arbelhomesecurityTAG", e.toString());
                }
                break;
            default:
                break;
        }
    }

    public final void onFailure(Exception exc) {
        fragment.ToastMe(fragment.getString(R.string.pref_drive_message_unable_signin) + exc.toString());
    }
}
