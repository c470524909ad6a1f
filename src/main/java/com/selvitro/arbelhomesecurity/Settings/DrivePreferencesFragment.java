/*
 * Settings screen for Google Drive backup: it inflates the settings_drive preferences, signs the
 * user in to Google and keeps summaries and enabled states in step with stored values.
 * onCreatePreferences wires each button to one of three click listener classes, then
 * InitGoogleDrive restores a previous sign-in and builds the DriveServiceHelper. A fresh sign-in
 * comes back through onActivityResult and DrivePreferencesCallback. Those listeners, the callback
 * and DeleteFilesTask all read and write this fragment's public fields directly, so account,
 * mDriveServiceHelper and accountName form shared state, and UpdateSummary must run after any of
 * them changes.
 */
package com.selvitro.arbelhomesecurity.Settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.utils.DriveServiceHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.util.Collections;
import java.util.Set;

import me.drakeet.support.toast.ToastCompat;

public final class DrivePreferencesFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Null until a signed-in account is found or signs in; the delete listeners do nothing while
     * it or account is null.
     */
    public DriveServiceHelper mDriveServiceHelper;
    /**
     * Set by InitGoogleDrive and used by the logout listener to sign out.
     */
    public GoogleSignInClient mGoogleSignInClient = null;
    /**
     * Default shared preferences, set in onCreatePreferences; DeleteFilesTask reads
     * settings_delete_interval from it.
     */
    public SharedPreferences mSharedPreferences;
    /**
     * Set in onAttach and cleared in onDetach, so code running after detach sees null.
     */
    public Context mContext;
    public int mAdsStatus;
    /**
     * Empty means signed out; UpdateSummary switches the login and logout buttons on this value.
     */
    public String accountName = "";
    /**
     * Cleared by the logout listener and set again by a successful sign-in.
     */
    public GoogleSignInAccount account = null;

    public DrivePreferencesFragment() {
        // Required empty public constructor
    }

    /**
     * Restores a prior Google sign-in without user interaction and keeps the client for sign-out.
     * getLastSignedInAccount returns null when no one has signed in; then no Drive client is built
     * and accountName keeps its current value.
     */
    public void InitGoogleDrive() {
        // Build a signIn options object.
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope(Scopes.DRIVE_FILE))
                        .requestEmail()
                        .requestId()
                        .build();
        mGoogleSignInClient = GoogleSignIn.getClient(mContext, signInOptions);

        account = GoogleSignIn.getLastSignedInAccount(mContext);

        if (account != null) {
            Set<Scope> grantedScopes = account.getGrantedScopes();

            for (Scope scope : grantedScopes) {
                String url = scope.getScopeUri();
            }
        }
        // With an account, builds a Drive client authorized for the DRIVE_FILE scope, the same way
        // DrivePreferencesCallback does after an interactive sign-in.
        if (account != null) {
            account.getEmail();
            // Use the authenticated account to sign in to the Drive service.

            GoogleAccountCredential credential =
                    GoogleAccountCredential.usingOAuth2(
                            mContext,
                            Collections.singleton(DriveScopes.DRIVE_FILE));

            credential.setSelectedAccount(account.getAccount());
            Drive googleDriveService =
                    new Drive.Builder(
                            new NetHttpTransport(),
                            new GsonFactory(),
                            credential)
                            .setApplicationName(this.mContext.getString(R.string.app_name))
                            .setRootUrl(DriveServiceHelper.RootUrl(mContext))
                            .build();

            // Its instantiation is required before handling the delete actions.
            mDriveServiceHelper = new DriveServiceHelper(googleDriveService);
            account.getId();
            accountName = account.getEmail();
            // The folder id reaches a mode 0 callback, which ignores it; failures are only logged.
            Task<String> task = mDriveServiceHelper.GetFolderIdFromDrive();
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DrivePreferencesCallback(this, 0));
            task.addOnFailureListener(e -> Log.e("arbelhomesecurityTAG", e.toString()));
        }

        // Runs whether or not an account was found, so the buttons reflect accountName either way.
        UpdateSummary();
    }

    /**
     * Routes activity results by request code: 454 is the code LoginOrDeleteImagesClickListener
     * uses to start sign-in, and 777 reruns InitGoogleDrive. resultCode is not checked, so every
     * 454 result goes to handleSignInResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 454:
                handleSignInResult(data);
                break;
            case 777:
                InitGoogleDrive();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the sign-in activity's result into an account task; success goes to a mode 1 callback
     * that builds the Drive client, and failure goes to one whose onFailure shows the exception in
     * a toast.
     */
    private void handleSignInResult(Intent data) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
                .addOnSuccessListener(new DrivePreferencesCallback(this, 1))
                .addOnFailureListener(new DrivePreferencesCallback(this, 2));
    }

    /**
     * Inflates the screen and wires its buttons: the three account buttons get listeners with
     * action 0, and the three delete buttons get the same classes with action 1.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_drive, rootKey);

        if (this.mContext == null)
            this.mContext = getContext();
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);

        // A missing IsEx value counts as true, giving status 3.
        boolean isEx = mSharedPreferences.getBoolean("IsEx", true);
        // 3 and 1 unlock the premium options, 2 does not
        this.mAdsStatus = isEx ? 3 : 2;

        // login
        Preference prefDriveLogin = findPreference("pref_drive_login");
        // A key absent from the XML makes findPreference return null and this call throw, so these
        // keys must match settings_drive.
        prefDriveLogin.setOnPreferenceClickListener(new LoginOrDeleteImagesClickListener(this, 0));

        // test/delete videos
        Preference prefDriveTest = findPreference("pref_gmail_test");
        prefDriveTest.setOnPreferenceClickListener(new TestOrDeleteVideosClickListener(this, 0));

        // logout/delete all
        Preference prefDriveLogout = findPreference("pref_drive_logout");
        prefDriveLogout.setOnPreferenceClickListener(new LogoutOrDeleteAllClickListener(this, 0));

        Preference prefdDeleteImages = findPreference("pref_drive_deleteoldImageFiles");
        prefdDeleteImages.setOnPreferenceClickListener(new LoginOrDeleteImagesClickListener(this, 1));

        Preference prefdDeleteVideos = findPreference("pref_drive_deleteoldVideoFiles");
        prefdDeleteVideos.setOnPreferenceClickListener(new TestOrDeleteVideosClickListener(this, 1));

        Preference prefdDeleteAll = findPreference("pref_drive_deleteoldAllFiles");
        prefdDeleteAll.setOnPreferenceClickListener(new LogoutOrDeleteAllClickListener(this, 1));
        // UpdateSummary runs first with the current accountName, then again inside InitGoogleDrive
        // after a restored sign-in may have set it.
        UpdateSummary();
        InitGoogleDrive();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The change listener is registered only between onResume and onPause, so summaries
        // refresh on preference changes only while the screen is visible.
        this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Refreshes every summary, whatever key changed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        UpdateSummary();
    }

    /**
     * Shows a short toast and logs the same text. It returns early while the activity is
     * finishing, and any exception, including a NullPointerException when getActivity returns null
     * after detach, is swallowed by the catch.
     */
    public void ToastMe(String myStr) {
        try {
            if (getActivity().isFinishing())
                return;
            // API level 25 uses ToastCompat, whose bad-token listener logs the message.
            if (Build.VERSION.SDK_INT == 25) {
                ToastCompat toast =
                        ToastCompat.makeText(this.mContext, myStr, Toast.LENGTH_SHORT);
                toast.setBadTokenListener(badToken -> Log.e("arbelhomesecurityTAG", myStr));
                toast.show();
            } else {
                Toast toast = Toast.makeText(this.mContext, myStr, Toast.LENGTH_SHORT);
                toast.show();
            }
            Log.e("arbelhomesecurityTAG", myStr);

        } catch (final Exception ex) {
            ex.toString();
        }

    }

    /**
     * Rewrites summaries, visibility and enabled states from the stored values; it is called on
     * creation, after every preference change and after sign-in or sign-out. Every key looked up
     * here must exist in settings_drive.
     */
    public void UpdateSummary() {
        // set summary
        ListPreference dt = (ListPreference) findPreference("settings_drive_image_timeout");
        dt.setVisible(true);
        // getEntry gives the label of the stored value, or null when no entry matches, which
        // leaves the summary empty; a stored value listed as the second entry shows that second
        // label.
        CharSequence currentOption = dt.getEntry();

        if (currentOption != null) {
            dt.setSummary(currentOption);
        } else
            dt.setSummary("");

        ListPreference dtCamera = (ListPreference) findPreference("settings_drive_camera");
        dtCamera.setVisible(true);
        CharSequence currentCameraOption = dtCamera.getEntry();

        if (currentCameraOption != null) {
            dtCamera.setSummary(currentCameraOption);
        } else
            dtCamera.setSummary("");

        ListPreference dtnoImages = (ListPreference) findPreference("settings_drive_grid_number");
        dtnoImages.setVisible(true);
        CharSequence currentnoImagesOption = dtnoImages.getEntry();

        if (currentnoImagesOption != null) {
            dtnoImages.setSummary(currentnoImagesOption);
        } else
            dtnoImages.setSummary("");

        // dtDelete is reused for three delete-related lists, and each gets its summary the same
        // way.
        ListPreference dtDelete = (ListPreference) findPreference("settings_delete_interval");
        CharSequence currentOptionDelete = dtDelete.getEntry();

        if (currentOptionDelete != null) {
            dtDelete.setSummary(currentOptionDelete);
        } else
            dtDelete.setSummary("");

        dtDelete = (ListPreference) findPreference("settings_delete_action");
        CharSequence currentActionOption = dtDelete.getEntry();

        if (currentActionOption != null) {
            dtDelete.setSummary(currentActionOption);
        } else
            dtDelete.setSummary("");

        dtDelete = (ListPreference) findPreference("settings_delete_action_whatToDelete");
        CharSequence currentOptionType = dtDelete.getEntry();

        if (currentOptionType != null) {
            dtDelete.setSummary(currentOptionType);
        } else
            dtDelete.setSummary("");

        ListPreference dtResize = (ListPreference) findPreference("settings_drive_resize");
        dtResize.setVisible(true);
        CharSequence currentResizeOption = dtResize.getEntry();

        if (currentResizeOption != null) {
            dtResize.setSummary(currentResizeOption);
        } else
            dtResize.setSummary("");

        SwitchPreferenceCompat dtBackup = (SwitchPreferenceCompat) findPreference("checkBoxBackupGoogleDriveImages");
        dtBackup.setVisible(true);
        // When a key has never been stored, image backup counts as enabled and video backup as
        // disabled.
        boolean checkBoxBackupGoogleDriveImagesChecked = mSharedPreferences.getBoolean("checkBoxBackupGoogleDriveImages", true);
        boolean checkBoxBackupGoogleDriveVideosChecked = mSharedPreferences.getBoolean("checkBoxBackupGoogleDriveVideos", false);

        dtBackup.setSummary(checkBoxBackupGoogleDriveImagesChecked ? getResources().getString(R.string.general_enabled_text) : getResources().getString(R.string.general_disabled_text));

        //notification after the picture is sent
        SwitchPreferenceCompat dtNotificationAfterImageUpload = (SwitchPreferenceCompat) findPreference("chkNotificationAfterImageUpload");
        // default is false for pictures, and true for videos.
        boolean chkNotificationAfterImageUploadChecked = mSharedPreferences.getBoolean("chkNotificationAfterImageUpload", false);
        dtNotificationAfterImageUpload.setSummary(chkNotificationAfterImageUploadChecked ? getResources().getString(R.string.general_enabled_text) : getResources().getString(R.string.general_disabled_text));

        //notification after Video is sent
        SwitchPreferenceCompat dtNotificationAfterVideoUpload = (SwitchPreferenceCompat) findPreference("chkNotificationAfterVideoUpload");
        // default is false for pictures, and true for videos.
        boolean chkNotificationAfterVideoUploadChecked = mSharedPreferences.getBoolean("chkNotificationAfterVideoUpload", true);
        dtNotificationAfterVideoUpload.setSummary(chkNotificationAfterVideoUploadChecked ? getResources().getString(R.string.general_enabled_text) : getResources().getString(R.string.general_disabled_text));

        dtBackup = (SwitchPreferenceCompat) findPreference("checkBoxBackupGoogleDriveVideos");

        dtBackup.setVisible(true);

        // The video switch's summary comes from the value read earlier and may be replaced just
        // below.
        dtBackup.setSummary(checkBoxBackupGoogleDriveVideosChecked ? getResources().getString(R.string.general_enabled_text) : getResources().getString(R.string.general_disabled_text));

        // With status 2 the video backup switch is greyed out and its summary replaced by the
        // premium text; disabling only affects the UI and leaves the stored value as it is.
        if (this.mAdsStatus != 3 && this.mAdsStatus != 1) {
            String summary = getString(R.string.available_on_premium_title);
            dtBackup.setEnabled(false);
            dtBackup.setSummary(summary);
        } else
            dtBackup.setEnabled(true);

        dtBackup = (SwitchPreferenceCompat) findPreference("checkBoxDriveRealTimeOptimization");
        boolean checkBoxDriveRealTimeOptimizationsChecked = mSharedPreferences.getBoolean("checkBoxDriveRealTimeOptimization", false);

        // Unset counts as false, giving the upload-all summary; the premium check below can
        // replace it.
        dtBackup.setSummary(checkBoxDriveRealTimeOptimizationsChecked ? "Optimized to motion real time uploading: uploading only the latest Image" : "Upload all images");

        if (this.mAdsStatus != 3 && this.mAdsStatus != 1) {
            String summary = getString(R.string.available_on_premium_title);
            dtBackup.setEnabled(false);
            dtBackup.setSummary(summary);
        } else
            dtBackup.setEnabled(true);

        // Signed in means a non-empty accountName: both buttons then show it, with login disabled
        // and logout enabled; otherwise the states swap.
        if ((accountName != null) && (!accountName.equals(""))) {
            Preference prefDriveLogin = findPreference("pref_drive_login");
            prefDriveLogin.setSummary(accountName);
            prefDriveLogin.setEnabled(false);

            Preference prefDriveLogout = findPreference("pref_drive_logout");
            prefDriveLogout.setSummary(accountName);
            prefDriveLogout.setEnabled(true);
        } else {
            Preference prefDriveLogin = findPreference("pref_drive_login");
            prefDriveLogin.setSummary("Not logged in");
            prefDriveLogin.setEnabled(true);

            Preference prefDriveLogout = findPreference("pref_drive_logout");
            prefDriveLogout.setSummary("Not logged in");
            prefDriveLogout.setEnabled(false);
        }
        // The device config list gets the same entry-label summary as the lists above.
        ListPreference listPrefDeviceConfig = findPreference("listprefDeviceConfig");
        CharSequence listPrefDeviceConfigCurrentOption = listPrefDeviceConfig.getEntry();

        if (listPrefDeviceConfigCurrentOption != null) {
            listPrefDeviceConfig.setSummary(listPrefDeviceConfigCurrentOption);
        } else
            listPrefDeviceConfig.setSummary("");

    }

}
