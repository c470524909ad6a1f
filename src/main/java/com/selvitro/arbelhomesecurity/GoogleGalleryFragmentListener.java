/*
 * Carries results of Google sign-in and Drive tasks back into GoogleGalleryFragment, choosing what
 * to do by the mode given at construction. Mode 0 takes a newly signed-in account, builds the
 * fragment's Drive helper and starts a folder lookup whose result returns as mode 3; every other
 * success reruns the fragment's permission check and listing. onFailure ignores the mode and shows
 * one sign-in error toast.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;
import android.widget.Toast;

import com.selvitro.arbelhomesecurity.utils.DriveServiceHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.util.Collections;

public final class GoogleGalleryFragmentListener implements OnSuccessListener, OnFailureListener {

    /**
     * Callers pass 0 for a sign-in result, 2 and 3 for folder lookups, and 1 and 17 only as
     * failure listeners.
     */
    private final int mode;
    private final GoogleGalleryFragment owner;


    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;

                try {
                    googleSignInAccount.getEmail();
                    owner.account = googleSignInAccount;
                    // Same drive.file scope and root URL as onResume, so a fresh sign-in yields
                    // the same kind of client.
                    GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(owner.mContext, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                    credential.setSelectedAccount(googleSignInAccount.getAccount());
                    Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName(owner.mContext.getString(R.string.app_name)).setRootUrl(DriveServiceHelper.RootUrl(owner.mContext)).build();
                    owner.mDriveServiceHelper = new DriveServiceHelper(drive);
                    Task<String> task = owner.mDriveServiceHelper.GetFolderIdFromDrive();

                    // Success of this lookup lands in the default branch and restarts the listing;
                    // the listing is not started directly from here.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new GoogleGalleryFragmentListener(owner, 3)).addOnFailureListener(new GoogleGalleryFragmentListener(owner, 3));

                    String ss2 = owner.getString(R.string.pref_drive_message_signin);
                    try {
                        // The toast is skipped once the activity is finishing; a null activity
                        // after detach throws, and that exception is swallowed.
                        if (!(owner.getActivity().isFinishing())) {
                            Toast.makeText(owner.getContext(), ss2, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception E) {
                    }

                    owner.account.getEmail();

                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                }
                break;
            // Case 2 and default act the same, so mode 3 or any other mode also restarts the
            // listing.
            case 2:
                owner.RestartAdapterWithPermission();
                break;
            default:
                owner.RestartAdapterWithPermission();
        }
    }

    public final void onFailure(Exception exc) {
        // The exception text is appended to the sign-in message for every mode, e.g. a tile
        // download failure (mode 17) shows it just like a failed sign-in.
        String ss1 = owner.getString(R.string.pref_drive_message_unable_signin) + exc.toString();
        try {
            if (!(owner.getActivity().isFinishing())) {
                Toast.makeText(owner.getContext(), ss1, Toast.LENGTH_LONG).show();
            }
        } catch (Exception E) {
        }


    }

    public GoogleGalleryFragmentListener(GoogleGalleryFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }
}
