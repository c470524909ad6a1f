/*
 * Abstract base for camera back ends. The constructor reads the chosen camera id from default
 * shared preferences. The class offers shared helpers over camera and video quality lists that are
 * kept as serialized strings in those preferences. CheckIfLegacy probes camera2 hardware levels
 * once and caches the verdict, along with the default camera2 and snapshot switches.
 * ReloadCameraList stores the subclass's GetCameraListFirstTime result under "CameraIdsListKey"
 * for GetCameras to read back, while profile lookups only read "CameraProfilesListKey". The array
 * helpers flatten those lists into parallel string arrays for display, and subclasses supply
 * opening, closing and per-camera reloads.
 */
package com.selvitro.arbelhomesecurity.Camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.media.CamcorderProfile;
import android.preference.PreferenceManager;
import android.util.Log;

import com.selvitro.arbelhomesecurity.utils.ObjectSerializer;

public abstract class BVRCameraManager {

    private static final String TAG = "arbelhomesecurityTAG";

    final public Context mContext;
    /**
     * Chooses the "_API2" or "_API1" suffix in GetCurrentKeyForCameraAndAPI; nothing in this class
     * sets it, so it stays false unless a subclass or caller changes it.
     */
    public boolean IsCamera2 = false;
    /**
     * camID is the numeric form of strCameraID; both come from "listprefCamera" in the constructor
     * and must stay in step.
     */
    public int camID = 0;
    public String strCameraID ="0";
    public SharedPreferences mSharedPreferences;

    public BVRCameraManager(Context Context) {
        mContext = Context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Defaults to camera "0"; Integer.valueOf throws NumberFormatException if the stored value
        // is not a whole number, so construction fails on such a preference.
        strCameraID = mSharedPreferences.getString("listprefCamera", "0");
        camID = Integer.valueOf(strCameraID);

    }

    /**
     * Runs its probe only while "IsLegacy" is absent, so the hardware check happens once and later
     * calls reuse the stored values.
     */
    static public void CheckIfLegacy(Context context){
        SharedPreferences sp =  PreferenceManager.getDefaultSharedPreferences(context);
        if (!sp.contains("IsLegacy")){
            boolean bLegacy=false;

            try {
                CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

                String[] cameraIds = manager.getCameraIdList();
                // A device reporting no cameras is treated as legacy.
                if (cameraIds==null || cameraIds.length<1){
                    bLegacy=true;
                }
                else {
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIds[0]);

                // Starts at LEGACY so a missing characteristics object counts as the weakest
                // level.
                int deviceLevel = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
                if (characteristics != null) {
                    deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                }

                // With one camera, both LEGACY and LIMITED mean legacy; with two or more, only the
                // first two ids are checked and only LEGACY counts, so a LIMITED front plus FULL
                // back camera passes.
                if(cameraIds.length < 2) {
                    if (deviceLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY &&
                            deviceLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)  {
                        bLegacy = false;
                    }
                    else
                        bLegacy = true;
                }
                else {
                    CameraCharacteristics characteristics2 = manager.getCameraCharacteristics(cameraIds[1]);
                    int deviceLevel2 = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
                    if (characteristics2 != null)
                        deviceLevel2 = characteristics2.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

                    if (deviceLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY &&
                            deviceLevel2 != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                        bLegacy = false;
                    else
                        bLegacy = true;
                }
                }
            } catch (CameraAccessException e) {
                Log.e(TAG, "BVRMAnager:IsLegacy" + e.toString());
                bLegacy = true;
            } catch (Exception e) {
                Log.e(TAG, "BVRManager::IsLegacy" + e.toString());
                bLegacy = true;  //legacy
            } catch (AssertionError e) {
                Log.e(TAG, "AssertionError::BVRManager::IsLegacy" + e.toString());
                bLegacy = true;  //legacy
            }

            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("IsLegacy", bLegacy);

            if (bLegacy) {
                editor.putBoolean("chkcamera2", false);
            }
            else {
                // Second probe looks only at the first camera and also treats LIMITED as legacy.
                // Example: two cameras with the first at LIMITED and the second at FULL store
                // IsLegacy false, yet end with chkcamera2 and chkallowsnapshot both false.
                try {
                    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                    CameraCharacteristics characteristics = manager.getCameraCharacteristics(manager.getCameraIdList()[0]);
                    int deviceLevel = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
                    if (characteristics != null)
                        deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

                    if (deviceLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED &&
                        deviceLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                        bLegacy = false;
                    else
                        bLegacy = true;
                } catch (Exception e) {
                    Log.e(TAG, "BVRCameraManager::" + e.toString());
                    bLegacy = true;
                }
                if (bLegacy) {
                    editor.putBoolean("chkcamera2", false);
                    editor.putBoolean("chkallowsnapshot", false);
                } else {
                    editor.putBoolean("chkcamera2", true);
                    editor.putBoolean("chkallowsnapshot", true);
                }
            }

            // commit writes synchronously, so the stored flags are readable as soon as this method
            // returns.
            editor.commit();
        }
        else {
            sp.getBoolean("IsLegacy", true);
        }
    }
    /**
     * Builds a key unique per camera and API, e.g. KeyName "res" with camera "1" and IsCamera2
     * false gives "res_ID1_API1".
     */
    public final String GetCurrentKeyForCameraAndAPI(final String KeyName){
        if (IsCamera2)
            return new StringBuilder(KeyName).append("_ID").append(strCameraID).append("_API2").toString();
        else
            return new StringBuilder(KeyName).append("_ID").append(strCameraID).append("_API1").toString();
    }
    /**
     * Returns the stored item whose Key equals ProfileID. If the list is missing, fails to
     * deserialize or has no match, it returns a 480P item built from CamcorderProfile and
     * described as "Highest possible (W x H)".
     */
    public final CameraQualityItem GetQualityItemByProfileID(final int ProfileID){
        try {
            final String V = mSharedPreferences.getString("CameraProfilesListKey", "");
            CameraQualityItem[] Items = (CameraQualityItem[])ObjectSerializer.deserialize(V);
            if (Items==null){
                CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_480P);
                // CameraQualityItem takes height before width, which is why videoFrameHeight is
                // passed first.
                return new CameraQualityItem(CamcorderProfile.QUALITY_480P,
                        new StringBuilder("Highest possible (").append(Cam.videoFrameWidth)
                                .append(" x ").append(Cam.videoFrameHeight).append(")").toString(), Cam.videoFrameHeight, Cam.videoFrameWidth);

            }
            else {
                for (CameraQualityItem Item : Items) {
                    if (Item.Key == ProfileID)
                        return Item;
                }
            }
        } catch (Exception Ex){
            Log.e(TAG, Ex.toString());
        }

        // This fallback sits outside the try, so any exception from CamcorderProfile.get here
        // reaches the caller.
        CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_480P);
        return new CameraQualityItem(CamcorderProfile.QUALITY_480P,
                new StringBuilder("Highest possible (").append(Cam.videoFrameWidth)
                        .append(" x ").append(Cam.videoFrameHeight).append(")").toString(), Cam.videoFrameHeight, Cam.videoFrameWidth);
    }
    /**
     * Picks the first supported quality in the order 1080P, 2160P, 720P, 480P, QCIF, QVGA, CIF,
     * and returns null if none is supported. Because 1080P is tried before 2160P, a 4K-capable
     * camera still starts at 1080P; the description is just the quality constant as text.
     */
    public final CameraQualityItem GetInitProfileForCamera(){

        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_1080P)){
            CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_1080P);
            return new CameraQualityItem(CamcorderProfile.QUALITY_1080P,  String.valueOf(CamcorderProfile.QUALITY_1080P), Cam.videoFrameHeight, Cam.videoFrameWidth);
        }

        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_2160P)){
            CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_2160P);
            return new CameraQualityItem(CamcorderProfile.QUALITY_2160P,  String.valueOf(CamcorderProfile.QUALITY_2160P), Cam.videoFrameHeight, Cam.videoFrameWidth);
        }

        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_720P)){
            CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_720P);
            return new CameraQualityItem(CamcorderProfile.QUALITY_720P,  String.valueOf(CamcorderProfile.QUALITY_720P), Cam.videoFrameHeight, Cam.videoFrameWidth);
        }

        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_480P)){
            CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_480P);
            return new CameraQualityItem(CamcorderProfile.QUALITY_480P,  String.valueOf(CamcorderProfile.QUALITY_480P), Cam.videoFrameHeight, Cam.videoFrameWidth);
        }

        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QCIF)){
            CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_QCIF);
            return new CameraQualityItem(CamcorderProfile.QUALITY_QCIF,  String.valueOf(CamcorderProfile.QUALITY_QCIF), Cam.videoFrameHeight, Cam.videoFrameWidth);
        }

        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QVGA)){
            CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_QVGA);
            return new CameraQualityItem(CamcorderProfile.QUALITY_QVGA,  String.valueOf(CamcorderProfile.QUALITY_QVGA), Cam.videoFrameHeight, Cam.videoFrameWidth);
        }

        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_CIF)){
            CamcorderProfile Cam = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_CIF);
            return new CameraQualityItem(CamcorderProfile.QUALITY_CIF,  String.valueOf(CamcorderProfile.QUALITY_CIF), Cam.videoFrameHeight, Cam.videoFrameWidth);
        }
        return null;
    }
    public abstract int GetInitProfileNumber();

    /**
     * Scans from 2160P downward, trying QVGA before QCIF, and returns the 720P constant when no
     * profile matches. Unlike GetInitProfileForCamera, a camera supporting both 2160P and 1080P
     * gets 2160P here.
     */
    static public int GetHighedAvailableProfile(int camID){
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_2160P))
            return CamcorderProfile.QUALITY_2160P;
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_1080P))
            return CamcorderProfile.QUALITY_1080P;
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_720P))
            return CamcorderProfile.QUALITY_720P;
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_480P))
            return CamcorderProfile.QUALITY_480P;
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QVGA))
            return CamcorderProfile.QUALITY_QVGA;
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QCIF))
            return CamcorderProfile.QUALITY_QCIF;
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_CIF))
            return CamcorderProfile.QUALITY_CIF;

        return    CamcorderProfile.QUALITY_720P;
    }
    /**
     * Returns the deserialized profile list, or null after logging if reading or casting fails.
     */
    public final CameraQualityItem[] GetProfilesForCurrent(){
        try {
            final String V = mSharedPreferences.getString("CameraProfilesListKey", "");

            return (CameraQualityItem[])ObjectSerializer.deserialize(V);
        } catch (Exception Ex){
            Log.e(TAG, Ex.toString());
        }
        return null;
    }
    // Maps a focus mode name to a camera2 CONTROL_AF_MODE value
    static public int GetCameraAutoFocusFromString(String strFocusMode){
        switch (strFocusMode) {
            case "auto":
                return CameraMetadata.CONTROL_AF_MODE_AUTO;
            case "continuous-picture":
                return CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
            case "noautofocus":
                return CameraMetadata.CONTROL_AF_MODE_OFF;
            // Any other name, including an unrecognised one, maps to continuous video focus; a
            // null name throws NullPointerException at the string switch.
            default:
                return CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
        }

    }
    public abstract boolean GetSelfieCameraId(int Cameraid);
    /**
     * Replaces the cached camera list with a fresh query; on failure it only logs, leaving the
     * previous stored list in place.
     */
    public final void ReloadCameraList(){
        try {
            CameraItem[] Items = GetCameraListFirstTime();
            mSharedPreferences.edit().putString("CameraIdsListKey", (ObjectSerializer.serialize(Items))).commit();
        } catch (Exception Ex){
            Log.e(TAG, Ex.toString());
        }
    }
    /**
     * Reads back what ReloadCameraList stored, returning null after logging if it cannot be
     * deserialized.
     */
    public final CameraItem[] GetCameras(){
        try {
            final String V = mSharedPreferences.getString("CameraIdsListKey", "");

            return (CameraItem[])ObjectSerializer.deserialize(V);
        } catch (Exception Ex){
            Log.e(TAG, Ex.toString());
        }
        return null;
    }
    /**
     * The output keeps the input's length and order, so index i here lines up with
     * GetCameraDescription's index i; a null array throws NullPointerException.
     */
    public final String[] GetCameraIDs(CameraItem[] Items){
        String[] IDs = new String[Items.length];
        for (int i = 0; i < Items.length; i++)
            IDs[i] = String.valueOf(Items[i].Key);
        return IDs;
    }
    public final String[] GetCameraDescription(CameraItem[] Items){
        String[] Names = new String[Items.length];
        for (int i = 0; i < Items.length; i++)
            Names[i] = Items[i].Description;
        return Names;
    }
    /**
     * Same index pairing as GetProfileNames for the same array, giving the values and labels of a
     * preference list.
     */
    public final String[] GetProfileIDs(CameraQualityItem[] Items){
        String[] IDs = new String[Items.length];
        for (int i = 0; i < Items.length; i++)
            IDs[i] = String.valueOf(Items[i].Key);
        return IDs;
    }
    public final String[] GetProfileNames(CameraQualityItem[] Items){
        String[] Names = new String[Items.length];
        for (int i = 0; i < Items.length; i++)
            Names[i] = Items[i].Description;
        return Names;
    }
    public abstract boolean ReloadAutofocusForCamera();
    public abstract boolean ReloadResolutionForCamera();
    public abstract boolean ReloadPictureResolutionForCamera();
    /**
     * Source of the list that ReloadCameraList serializes into preferences.
     */
    public abstract CameraItem[] GetCameraListFirstTime();
    public abstract void CloseCamera();
    public abstract boolean InitCamera();
}
