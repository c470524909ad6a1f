/*
 * Builds the app's settings screen and keeps its camera, resolution, focus, storage, account and
 * orientation preferences in step with what the camera manager reports. On creation the XML screen
 * is inflated and InitWithPermission runs; once camera permission is held, it probes the cameras
 * once through CheckIsFirstTimeLoaded, fills the camera and resolution lists, reads any signed-in
 * Google account and refreshes every summary through UpdateSummary. Later edits arrive in
 * onSharedPreferenceChanged, which saves per-camera copies of the choices and may rebuild the
 * manager, reset all values or open a folder picker whose answer comes back in onActivityResult.
 * The shared state is mSharedPreferences, the lazily built manager mgr, and the
 * IsReferenceChangedUpdating flag, which mutes the change listener while the code writes
 * preferences itself.
 */
package com.selvitro.arbelhomesecurity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.selvitro.arbelhomesecurity.Camera.BVRCamera1APIManager;
import com.selvitro.arbelhomesecurity.Camera.BVRCamera2APIManager;
import com.selvitro.arbelhomesecurity.Camera.BVRCameraManager;
import com.selvitro.arbelhomesecurity.Camera.CameraItem;
import com.selvitro.arbelhomesecurity.Camera.CameraQualityItem;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import me.drakeet.support.toast.ToastCompat;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The change listener is attached only between onResume and onPause; the permission callbacks are
 * driven by EasyPermissions through onRequestPermissionsResult.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        EasyPermissions.PermissionCallbacks {
    /**
     * Preference keys shared by findPreference and the stored values; LISTPREFCAMERA and
     * LISTPREFCAMERA_REAR receive the same camera entries.
     */
    final static String LISTPREFCAMERA = "listprefCamera";
    final static String LISTPREFCAMERA_REAR = "listprefCameraRear";
    final static String LISTPREFRESOLUTIONS = "listprefResolutions";
    final static String LISTPREFAUTOFUCUSMODE = "listprefAutoFocusMode";
    final static String LISTPREFMOTIONAUTOFUCUSMODE = "listprefMotiondetectionAutoFocusMode";
    public SharedPreferences mSharedPreferences;
    /**
     * Read only by UpdateSummary: 1 or 3 enables the save-on-external switch, and any other value,
     * including the default 0, disables it and shows the premium title.
     */
    public int mAdsStatus;
    /**
     * Built on demand by CheckAndInitBVRCamera; setting it to null forces the next call to build a
     * new manager from the current chkcamera2 and IsLegacy values.
     */
    public BVRCameraManager mgr = null;
    /**
     * Parsed from the selected camera list value and used as a suffix for per-camera focus keys,
     * so camera 1 reads and writes "AFSelectedProfile1".
     */
    public int camID = 0;
    /**
     * While true, onSharedPreferenceChanged returns at once, so writes made by this class do not
     * re-enter the handlers.
     */
    public boolean IsReferenceChangedUpdating = false;
    public Context mContext;
    public GoogleSignInAccount account = null;
    /**
     * Stays empty unless a last signed-in account is found; UpdateSummary shows it as the Drive
     * group summary.
     */
    public String accountName = "";

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        if (getPreferenceManager() == null)
            throw new RuntimeException("This should be called after super.onCreate.");
        // Inflates R.xml.root against the manager's current screen and installs the result as this
        // fragment's screen.
        PreferenceScreen preferenceScreen = getPreferenceManager().inflateFromResource(requireContext(), R.xml.root, getPreferenceManager().getPreferenceScreen());
        setPreferenceScreen(preferenceScreen);
        // Set before loading so the many writes during the first load are ignored by the listener;
        // the granted path of InitWithPermission clears it at the end.
        IsReferenceChangedUpdating = true;
        InitWithPermission();
    }

    /**
     * EasyPermissions calls this method again after request 2101 is granted, so the same code
     * serves both the first open and the return from the permission prompt.
     */
    @AfterPermissionGranted(2101)
    private void InitWithPermission() {
        if (mContext == null)
            mContext = getContext();
        SharedPreferences defSPF = PreferenceManager.getDefaultSharedPreferences(mContext);

        String[] perms = { Manifest.permission.CAMERA };
        // Camera permission is checked first because the camera probing below needs it.
        if (EasyPermissions.hasPermissions(mContext, perms)) {

            if (mContext == null)
                mContext = getContext();
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            BVRCameraManager.CheckIfLegacy(mContext);
            boolean isLegacyCamera = mSharedPreferences.getBoolean("IsLegacy", false);
            // Runs the one-time probes before the camera list is read, so the lists below are
            // filled from probed data.
            CheckIsFirstTimeLoaded();

            // Any exception here only logs, leaving both camera lists with their XML entries while
            // the rest of the setup continues.
            try {
                ListPreference listPref = (ListPreference) findPreference(LISTPREFCAMERA);
                ListPreference listPref2 = (ListPreference) findPreference(LISTPREFCAMERA_REAR);
                //GetCamera Data

                CheckAndInitBVRCamera();
                CameraItem[] items = mgr.GetCameras();
                // A null camera list triggers a full reset to defaults, which also reprobes, and
                // the list is then read once more.
                if (items == null) {
                    //maybe reset..?
                    ToastMe("References error - Reseting to defaults");
                    SetDefaultValues();
                    items = mgr.GetCameras();
                }
                // Camera IDs become the stored entry values and descriptions the shown entries;
                // the default "0" matches the "0" fallback used when listprefCamera is read.
                String[] mCameras = mgr.GetCameraIDs(items);
                String[] mCamerasNames = mgr.GetCameraDescription(items);
                listPref.setEntries(mCamerasNames);
                listPref.setDefaultValue("0");
                listPref.setEntryValues(mCameras);

                listPref2.setEntries(mCamerasNames);
                listPref2.setDefaultValue("0");
                listPref2.setEntryValues(mCameras);

            } catch (Exception e) {
                Log.e("arbelhomesecurityTAG", e.toString());
            }

            setListPreferenceResolutions();
            // Returning false leaves the preference's own click handling in place after the folder
            // picker is started.
            findPreference("application_reselectdirectory").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SelectDirectoryDirect();
                    return false;
                }
            });

            findPreference("permission_wiazrd").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    CameraHelper.showPermissionMoreInfo(getContext());
                    return false;
                }
            });


            // Sign-in options ask for the Drive file scope and the email address;
            // getLastSignedInAccount returns null when no account has signed in.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(new Scope(Scopes.DRIVE_FILE))
                    .requestEmail()
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso);

            account = GoogleSignIn.getLastSignedInAccount(mContext);
            if (account != null) {

                Set<Scope> scopes = account.getGrantedScopes();
                for (Scope scope : scopes) {
                    scope.getScopeUri();
                }
            }

            if (account != null) {
                // Use the Drive REST API
                String email = account.getEmail();
                // Builds an OAuth2 credential limited to the Drive file scope and bound to the
                // signed-in account, then a Drive service over plain Java HTTP with Gson parsing.
                GoogleAccountCredential credential =
                        GoogleAccountCredential.usingOAuth2(
                                mContext, Collections.singleton(Scopes.DRIVE_FILE));
                credential.setSelectedAccount(account.getAccount());

                com.google.api.services.drive.Drive googleDriveService =
                        new com.google.api.services.drive.Drive.Builder(
                                new com.google.api.client.http.javanet.NetHttpTransport(),
                                new com.google.api.client.json.gson.GsonFactory(),
                                credential)
                                .setApplicationName(mContext.getString(R.string.app_name))
                                .build();

                accountName = account.getEmail();
            }


            // Summaries are refreshed before the guard is cleared so their writes do not reach the
            // listener.
            UpdateSummary();
            IsReferenceChangedUpdating = false;
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                    this,
                    "Camera Permission required to check for the available Resolutions",
                    2101,
                    perms);
            // Without permission the method stops here; the rationale is shown and, on grant, the
            // annotated method runs again.
            return;
        }
    }

    /**
     * Runs two one-time probes, each guarded by its own stored flag: camera list, video
     * resolutions and focus modes, then picture resolutions. A flag is set only when its probe
     * succeeds, so a failed probe is retried on the next call, and SetDefaultValues clears the
     * flags to force a fresh probe.
     */
    public final void CheckIsFirstTimeLoaded() {

        CheckAndInitBVRCamera();

        if (!mgr.mSharedPreferences.getBoolean("ReloadedCameraListMultiCamera3", false)) {
            mgr.InitCamera();
            mgr.ReloadCameraList();
            // Stores the selected camera string, default "0", in strCameraID and its parsed value
            // in camID so the reloads below target the chosen camera.
            mgr.camID = Integer.valueOf(mgr.strCameraID = mgr.mSharedPreferences.getString("listprefCamera", String.valueOf(0)));
            boolean bIsRes = mgr.ReloadResolutionForCamera();
            boolean bIsAutofocusInit = mgr.ReloadAutofocusForCamera();

            // Both the resolution and focus reloads must succeed before the flag and the initial
            // profile number are saved.
            if (bIsRes && bIsAutofocusInit) {
                mgr.mSharedPreferences.edit().putBoolean("ReloadedCameraListMultiCamera3", true).commit();
                int iProfile = mgr.GetInitProfileNumber();
                mgr.mSharedPreferences.edit().putString("InitProfile", String.valueOf(iProfile)).commit();
            }
            // The camera is closed after each probe block, whatever the outcome.
            mgr.CloseCamera();
        }

        if (!mgr.mSharedPreferences.getBoolean("ReloadedCameraListMultiCamera3Picture", false)) {
            mgr.InitCamera();
            mgr.camID = Integer.valueOf(mgr.strCameraID = mgr.mSharedPreferences.getString("listprefCamera", String.valueOf(0)));
            if (mgr.ReloadPictureResolutionForCamera()) {
                mgr.mSharedPreferences.edit().putBoolean("ReloadedCameraListMultiCamera3Picture", true).commit();
            }
            mgr.CloseCamera();
        }
    }

    /**
     * Wipes every preference except three kept keys, writes defaults, reprobes the cameras, resets
     * some switches and the language to English, then picks a default camera and orientation and
     * reloads the screen. The guard stays set for the whole run, so the writes it makes, including
     * unchecking chkReset, never re-enter the listener.
     */
    public final void SetDefaultValues() {
        IsReferenceChangedUpdating = true;
        //DeleteEverything remove all references
        if (mContext == null)
            mContext = getContext();
        mSharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mContext);

        // Save value for some keys
        boolean isPermissionGranted = mSharedPreferences.getBoolean("PermissionGranted", false);
        boolean isCalledFromWizard = mSharedPreferences.getBoolean("IsWizardCalledEver", false);
        boolean isEx = mSharedPreferences.getBoolean("IsEx", false);

        // Clear everything
        mSharedPreferences.edit().clear().commit();
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        // Add node with default values
        if (isPermissionGranted)
            editor.putBoolean("PermissionGranted", true);
        if (isCalledFromWizard)
            editor.putBoolean("IsWizardCalledEver", true);
        editor.putBoolean("IsEx", isEx);

        // Marks the storage explanation as already shown, so after a reset turning on external
        // storage goes straight to the folder picker.
        editor.putBoolean("IsExternalSDSelectExplained", true);

        editor.putInt("clockMin", 0);
        editor.putInt("clockHour", 0);

        editor.putInt("clockDuration", 0);
        editor.putInt("PreviewLocationX", 100);
        editor.putInt("PreviewLocationY", 100);
        editor.putInt("PreviewLocationHeight", 600);
        editor.putInt("PreviewLocationWidth", 500);

        //Reloads
        editor.putBoolean("ReloadedResolutions4", false);
        editor.putBoolean("ReloadedCameraListMultiCamera3", false);
        editor.putBoolean("ReloadedCameraListMultiCamera3Picture", false);
        editor.putBoolean("ReloadedCameraListMultiCamera3PictureMotion", false);
        editor.putBoolean("ReloadedExposureCompensation4", false);

        // Committed before probing because CheckIsFirstTimeLoaded reads the reload flags from
        // storage.
        editor.commit();
        BVRCameraManager.CheckIfLegacy(mContext);
        CheckAndInitBVRCamera();
        CheckIsFirstTimeLoaded();

        // A second editor holds the values written after probing; it is committed after the
        // language change.
        editor = mSharedPreferences.edit();

        editor.putInt("GridVideoSpanCount", 2);
        editor.putInt("GridImageSpanCount", 3);
        editor.putInt("ZoomPreview", 1);
        editor.putInt("ZoomPreviewMax", 8);
        editor.putFloat("ZoomPreviewOpticalMax", 1);
        editor.putFloat("ZoomPreviewOpticalMin", 1);
        editor.putFloat("ZoomPreviewOptical", 1);
        editor.putString("ColorEffect", "");
        editor.putString("settings_motion_algorithm", "0");
        editor.putString("SceneMode", "");

        // Switches are looked up and updated in the UI only when present on this screen.
        SwitchPreferenceCompat chkReset = (SwitchPreferenceCompat) findPreference("chkReset");
        if (chkReset != null)
            chkReset.setChecked(false);

        SwitchPreferenceCompat chkRecycleBin = (SwitchPreferenceCompat) findPreference("pref_test_android11_recycle_bin");
        if (chkRecycleBin != null)
            chkRecycleBin.setChecked(true); // default "true"

        SwitchPreferenceCompat chkSecondarySD = (SwitchPreferenceCompat) findPreference("checkBoxSaveOnExternal");
        if (chkSecondarySD != null)
            chkSecondarySD.setChecked(false);


        ListPreference listPrefLanguages = (ListPreference) findPreference("listprefLanguages");
        // The language is forced to English, and the resources' locale and layout direction are
        // updated to match; a failure here is only logged.
        listPrefLanguages.setValue("en");
        String languageToLoad = "en";
        try {
            Locale locale = new Locale(languageToLoad);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.setLayoutDirection(locale);
            // API 24 and later use setLocale; older versions set the locale field directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                conf.setLocale(locale);
            } else {
                conf.locale = locale;
            }
            res.updateConfiguration(conf, dm);

        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "cant change language:" + e);
        }


        editor.commit();
        this.ToastMe(getResources().getString(R.string.preference_values_defaulted));

        CameraItem[] items = mgr.GetCameras();
        // With no cameras, the guard is cleared and the method returns without choosing a camera
        // or reloading the screen.
        if (items == null || items.length == 0) {
            IsReferenceChangedUpdating = false;
            return;
        }
        int index = 0;
        // take the first camera that is not a selfie camera, otherwise the last one
        for (int i = 0; i < items.length; i++) {
            index = i;
            boolean result = mgr.GetSelfieCameraId(items[i].Key);
            if (result == false) {
                break;
            }
        }

        String CameraMode = String.valueOf(items[index].Key);

        // The chosen camera is saved and the manager rebuilt so later calls use the new selection.
        mSharedPreferences.edit().putString(LISTPREFCAMERA, CameraMode).commit();
        mgr = null;
        CheckAndInitBVRCamera();
        // Orientation defaults to 90 for a camera whose selfie check is false and 270 otherwise.
        if (mgr.GetSelfieCameraId(items[index].Key) == false)
            mSharedPreferences.edit().putString("listprefOrientation", "90").commit();
        else
            mSharedPreferences.edit().putString("listprefOrientation", "270").commit();
        IsReferenceChangedUpdating = false;
        // Reruns the full load so the lists and summaries match the reset values.
        InitWithPermission();
    }

    /**
     * Copies the stored values back into the visible list values and summaries; every preference
     * looked up here must exist on the screen and mgr must already be built.
     */
    public final void UpdateSummary() {
        String resolutionKey = mSharedPreferences.getString(LISTPREFRESOLUTIONS, "5");
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        ListPreference listPref = (ListPreference) findPreference(LISTPREFCAMERA);
        listPref.setSummary(listPref.getEntry());

        // camID is refreshed from the list so the per-camera focus keys below read the current
        // camera's values.
        camID = Integer.valueOf(listPref.getValue());

        ListPreference listPrefResolutions = (ListPreference) findPreference(LISTPREFRESOLUTIONS);
        // The resolution is stored under a key the manager builds for the current camera and API,
        // so each camera shows its own saved choice, with "5" as the fallback.
        String ResolutionKeyAPI = mgr.GetCurrentKeyForCameraAndAPI("SelectedCameraProfilesListKey");
        String strResDefault = mSharedPreferences.getString(ResolutionKeyAPI, "5");
        listPrefResolutions.setValue(strResDefault);
        listPrefResolutions.setSummary(listPrefResolutions.getEntry());

        SwitchPreferenceCompat chkDirectory = (SwitchPreferenceCompat) findPreference("checkBoxSaveOnExternal");
        boolean checked = mSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);
        String strSummary = "";
        // The external storage switch, and the button to pick the folder again, are offered only
        // for ads status 1 or 3, and the button only when the switch is on.
        if (mAdsStatus == 3 || mAdsStatus == 1) {
            chkDirectory.setEnabled(true);
            if (checked) {
                strSummary = getString(R.string.setting_save_on_external);
                findPreference("application_reselectdirectory").setVisible(true);
            } else {
                strSummary = getString(R.string.setting_save_on_internal);
                findPreference("application_reselectdirectory").setVisible(false);
            }
        } else {
            chkDirectory.setEnabled(false);
            strSummary = getString(R.string.available_on_premium_title);
            findPreference("application_reselectdirectory").setVisible(false);
        }
        chkDirectory.setSummary(strSummary);

        ListPreference listPrefAutoFocus = (ListPreference) findPreference(LISTPREFAUTOFUCUSMODE);
        // Focus modes are read from per-camera keys, so switching camera shows that camera's saved
        // focus and motion focus, falling back to the two default mode strings.
        String selectedProfileKey = "AFSelectedProfile" + camID;
        String selectedValueFocus = mSharedPreferences.getString(selectedProfileKey, "continuous-video");
        listPrefAutoFocus.setValue(selectedValueFocus);
        listPrefAutoFocus.setSummary(listPrefAutoFocus.getEntry());

        ListPreference listPrefAutoFocusMotion = (ListPreference) findPreference(LISTPREFMOTIONAUTOFUCUSMODE);
        String selectedProfileKey2 = "AFSelectedProfileMotion" + camID;
        String selectedMotion = mSharedPreferences.getString(selectedProfileKey2, "continuous-picture");
        listPrefAutoFocusMotion.setValue(selectedMotion);
        listPrefAutoFocusMotion.setSummary(listPrefAutoFocusMotion.getEntry());

        Preference xpDrive = (Preference) findPreference("prefDrivegroup");
        // Shows the account email once accountName has been filled, otherwise a sign-in prompt.
        xpDrive.setSummary(accountName == "" ? "Sign in here" : accountName);

        // Night vision
        SwitchPreferenceCompat chkNightVision = (SwitchPreferenceCompat) findPreference("checkBoxNightVision");
        String strSummary2 = mSharedPreferences.getBoolean("checkBoxNightVision", false) ? this.getString(R.string.pref_night_vision_enabled) : this.getString(R.string.pref_save_hidden_internal_disabled);
        chkNightVision.setSummary(strSummary2);

        ListPreference listPrefCameraRear = (ListPreference) findPreference(LISTPREFCAMERA_REAR);
        listPrefCameraRear.setSummary(listPrefCameraRear.getEntry());

        SwitchPreferenceCompat chkDouble = (SwitchPreferenceCompat) findPreference("chkDoubleCamera");
        // The double camera summary reflects the stored flag, not the switch state.
        boolean isRear = mSharedPreferences.getBoolean("chkDoubleCamera", false);
        String strCam = "Single Camera";
        if (isRear)
            strCam = "Double Camera";
        chkDouble.setSummary(strCam);

        ListPreference listPrefOrient = (ListPreference) findPreference("listprefOrientation");
        listPrefOrient.setSummary(listPrefOrient.getEntry());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 42 is the folder picker started by SelectDirectoryDirect.
        if (requestCode == 42) {
            if (resultCode == Activity.RESULT_OK) {
                // The selected directory tree is returned in the result intent
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                    final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                    ContentResolver cr = getContext().getContentResolver();
                    // Taking a persistable read and write grant keeps access to the folder after
                    // restarts; the external storage handler checks these persisted grants to
                    // decide whether to ask again.
                    cr.takePersistableUriPermission(uri, takeFlags);

                    SharedPreferences sharedPreferences =
                            PreferenceManager.getDefaultSharedPreferences(getContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor = sharedPreferences.edit();

                    // The chosen folder is saved as a URI string under "UriDir".
                    editor.putString("UriDir", uri.toString());
                    editor.commit();
                    String uriString = uri.toString();
                }
            } else {
                // No directory selected, back down on the checkbox
                SwitchPreferenceCompat chkExternal = (SwitchPreferenceCompat) findPreference("checkBoxSaveOnExternal");
                // A cancelled picker turns both the switch and the stored flag off so the UI and
                // storage agree, then refreshes the summaries.
                chkExternal.setChecked(false);
                mSharedPreferences.edit().putBoolean("checkBoxSaveOnExternal", false).commit();
                UpdateSummary();
            }
        }
    }

    private void SelectDirectoryDirect() {
        // Opens the system folder picker asking for prefix, read and write grants; the result
        // arrives in onActivityResult under code 42.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 42);

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Detaching while paused keeps preference writes made elsewhere from running these
        // handlers.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
        // Writes made while this class updates preferences itself are ignored here.
        if (IsReferenceChangedUpdating == true)
            return;

        // A camera change rebuilds the manager, may update the orientation, reprobes resolutions,
        // focus and picture sizes, and refills the resolution list.
        if (key.toString().equals(LISTPREFCAMERA)) {
            try {

                IsReferenceChangedUpdating = true;

                final ListPreference listPref = (ListPreference) findPreference(LISTPREFCAMERA);
                String newValue = listPref.getValue();
                camID = Integer.parseInt(newValue);

                //Apply some settings

                mgr = null;
                CheckAndInitBVRCamera();

                // Default rotation
                String OrientString = mSharedPreferences.getString("listprefOrientation", "90");
                boolean isAuto = true;
                // An orientation of "-1" is left untouched; any other value is replaced with 90 or
                // 270 based on the new camera's selfie check.
                if (OrientString.equals("-1"))
                    isAuto = false;

                if (isAuto) {
                    boolean result = mgr.GetSelfieCameraId(camID);
                    if (result == false)
                        mSharedPreferences.edit().putString("listprefOrientation", "90").commit();
                    else
                        mSharedPreferences.edit().putString("listprefOrientation", "270").commit();
                }

                boolean bIsInit = mgr.InitCamera();
                boolean bIsRes = mgr.ReloadResolutionForCamera();
                boolean bIsAutofocusInit = mgr.ReloadAutofocusForCamera();
                mgr.ReloadPictureResolutionForCamera();

                // The resolution list is refilled only when the resolution reload succeeded.
                if (bIsRes)
                    setListPreferenceResolutions();

                mgr.CloseCamera();

                // If opening the camera, the resolution reload or the focus reload failed, a toast
                // and a log line are shown, but the selection is kept; the picture reload result
                // does not take part.
                if (!(bIsInit && bIsRes && bIsAutofocusInit)) {
                    ToastMe(getString(R.string.toast_setting_reset_to_defauls));
                    Log.e("arbelhomesecurityTAG", "Something went wrong - reselect camera");
                }
                IsReferenceChangedUpdating = false;
            } catch (Exception e) {
                Log.e("arbelhomesecurityTAG", e.toString());
                IsReferenceChangedUpdating = false;
            }
        } else if (key.equals(LISTPREFRESOLUTIONS)) {
            IsReferenceChangedUpdating = true;

            ListPreference listPref = (ListPreference) findPreference(LISTPREFCAMERA);
            String strCameraID = listPref.getValue();

            listPref = (ListPreference) findPreference(LISTPREFRESOLUTIONS);
            String strResID = listPref.getValue();
            CharSequence strResName = listPref.getEntry();

            String strResDefault = mSharedPreferences.getString(LISTPREFRESOLUTIONS, "5");
            boolean bIsCamera2 = mSharedPreferences.getBoolean("chkcamera2", false);

            String ResolutionKeyAPI = mgr.GetCurrentKeyForCameraAndAPI("SelectedCameraProfilesListKey");
            // The chosen resolution is copied to the per-camera, per-API key that UpdateSummary
            // reads back.
            mSharedPreferences.edit().putString(ResolutionKeyAPI, strResID).commit();

            IsReferenceChangedUpdating = false;
        } else if (key.equals("checkBoxSaveOnExternal")) {
            IsReferenceChangedUpdating = true;
            Boolean isExternal = mSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);

            // When external storage is turned on and no persisted folder grant exists, the folder
            // picker opens, preceded the first time by an explanatory dialog; an existing grant
            // needs no action.
            if (isExternal) {
                List<UriPermission> uriDirect = getContext().getContentResolver().getPersistedUriPermissions();
                if (uriDirect != null && uriDirect.size() > 0) {
                } else {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View view = inflater.inflate(R.layout.selectexsdexplained, null);

                    boolean bShowBox = mSharedPreferences.getBoolean("IsExternalSDSelectExplained", false);
                    if (bShowBox == false) {
                        // The flag is stored before the dialog is shown, so the explanation
                        // appears only once.
                        mSharedPreferences.edit().putBoolean("IsExternalSDSelectExplained", true).commit();

                        dialog.setView(view);
                        dialog.setPositiveButton("Understood", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                SelectDirectoryDirect();
                            }
                        });
                        dialog.create().show();
                    } else {
                        SelectDirectoryDirect();
                    }
                }
            }
            IsReferenceChangedUpdating = false;
        } else if (key.equals(LISTPREFAUTOFUCUSMODE) || key.equals(LISTPREFMOTIONAUTOFUCUSMODE)) {
            // the focus picked is kept for the camera it was picked for
            String profileKey = key.equals(LISTPREFAUTOFUCUSMODE) ? "AFSelectedProfile" : "AFSelectedProfileMotion";
            // For example, picking a motion focus mode while camID is 2 stores it under
            // "AFSelectedProfileMotion2".
            mSharedPreferences.edit().putString(profileKey + camID, mSharedPreferences.getString(key, "")).commit();
        } else if (key.equals("chkReset")) {
            // Turning chkReset on runs a full reset, which turns the switch back off.
            if (mSharedPreferences.getBoolean("chkReset", false))
                SetDefaultValues();
        }
        // Summaries are refreshed after every handled or unhandled key that passed the guard.
        UpdateSummary();
    }

    /**
     * Fills the resolution list from the manager's profiles for the current camera, reloading them
     * once if none are found; if they are still null the list is left unchanged.
     */
    public final void setListPreferenceResolutions() {
        String[] mResolutions;
        String[] mResolutionsNames;
        ListPreference listPref = (ListPreference) findPreference(LISTPREFRESOLUTIONS);

        //Get Resolutions
        CheckAndInitBVRCamera();
        CameraQualityItem[] profiles = mgr.GetProfilesForCurrent();
        // ReReload Resolution
        if (profiles == null) {
            mgr.ReloadResolutionForCamera();
            profiles = mgr.GetProfilesForCurrent();
        }

        if (profiles == null)
            return;

        mResolutions = mgr.GetProfileIDs(profiles);
        mResolutionsNames = mgr.GetProfileNames(profiles);

        listPref.setEntries(mResolutionsNames);
        // Profile IDs become the stored values and names the shown entries, with "5" matching the
        // fallback used when resolutions are read.
        listPref.setDefaultValue("5");
        listPref.setEntryValues(mResolutions);
    }

    /**
     * Builds the Camera1 manager unless chkcamera2 is true and IsLegacy is false, in which case
     * the Camera2 manager is built; an existing manager is kept, and mSharedPreferences must
     * already be set.
     */
    public final void CheckAndInitBVRCamera() {
        if (mgr == null) {
            boolean IsLegacy = mSharedPreferences.getBoolean("IsLegacy", false);
            boolean isCamera2API = mSharedPreferences.getBoolean("chkcamera2", false);
            if (!isCamera2API || IsLegacy == true) { // no camera2API or LEGACY rollback to camera 1 API Manager
                mgr = new BVRCamera1APIManager(mContext);
            } else
                mgr = new BVRCamera2APIManager(mContext);
        }
    }

    /**
     * Shows a short toast and logs it, unless the activity is finishing; any exception, such as
     * one from a missing activity, is swallowed.
     */
    public final void ToastMe(String strMessage) {
        try {
            if (!this.getActivity().isFinishing()) {
                // On API 25 the toast is wrapped in ToastCompat, whose bad-token listener logs the
                // message instead of letting the failure escape.
                if (Build.VERSION.SDK_INT == 25) {
                    ToastCompat toast = ToastCompat.makeText(mContext, strMessage, ToastCompat.LENGTH_SHORT);
                    toast.setBadTokenListener(toast1 -> {
                        Log.e("arbelhomesecurityTAG", "Error toasting Message:" + strMessage);
                    });
                    toast.show();
                } else
                    Toast.makeText(mContext, strMessage, Toast.LENGTH_SHORT).show();

                Log.e("arbelhomesecurityTAG", strMessage);
            }
        } catch (Exception e) {
        }
    }

    // used for permission request
    @Override
    public final Fragment getCallbackFragment() {
        return this;
    }

    // used for permission request
    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    //used for permission request
    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission is denied with "don't ask again", the only way left is the app
        // settings screen, which this dialog opens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    //used for permission request
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls the callbacks above and, on a grant for
        // 2101, the annotated InitWithPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
