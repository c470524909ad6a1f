/*
 * Reads camera data through the Camera2 CameraManager and turns it into lists of labelled items
 * for a camera picker, focus-mode choices, video profiles and JPEG picture sizes, which are
 * serialized into shared preferences under fixed keys. Each Reload method also stores a default
 * selection under a per-camera key from the base class, but only when none is stored yet. The
 * cached manager and characteristicsCamera2 are shared state: InitCamera fills both for
 * strCameraID, GetSelfieCameraId replaces the characteristics with another camera's, and
 * CloseCamera clears them. The Reload methods and GetCamera2APISupportedAutoFocus read the cached
 * characteristics, so InitCamera has to run first. The static helpers choose focus modes and
 * output sizes for capture requests and are usable without an instance.
 */
package com.selvitro.arbelhomesecurity.Camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.util.Log;
import android.util.Size;

import com.selvitro.arbelhomesecurity.utils.ObjectSerializer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Camera2 flavour of the base camera manager; mContext, mSharedPreferences, strCameraID, camID and
 * IsCamera2 are inherited, since none is declared here.
 */
public final class BVRCamera2APIManager extends BVRCameraManager {
    /**
     * Characteristics of the active camera, cached by InitCamera, ChooseFocusMode and
     * GetSelfieCameraId and read by the Reload methods; CloseCamera sets it back to null.
     */
    public CameraCharacteristics  characteristicsCamera2;
    /**
     * System camera service, fetched lazily by the methods that need it and dropped by
     * CloseCamera.
     */
    public CameraManager          manager            = null;

    /**
     * The flag set here is how base-class code can tell this manager uses the Camera2 API.
     */
    public BVRCamera2APIManager(Context context) {
        super(context);
        //Mark this manager as Camera2 API
        IsCamera2 = true;
    }

    @Override
    public final CameraItem[] GetCameraListFirstTime() {
        // Cameras are added in the order getCameraIdList returns them, and each ID appears exactly
        // once.
        ArrayList<CameraItem> CamList = new ArrayList<CameraItem>();
        // A null manager is possible after CloseCamera, so the service is fetched again before
        // listing.
        if (manager == null) {
            manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        }
        CameraCharacteristics cc = null;
        try {
            // First back camera is Main, first front camera is Selfie, the rest are listed as others
            boolean bmain = false, bselfie = false;
            String[] cameraIdList = manager.getCameraIdList();
            // Example: IDs "0" back, "1" front, "2" back give Main, Selfie and "Wide or Other",
            // and preferences get "0" under listprefCamera and "1" under listprefCameraRear.
            for (String s : cameraIdList) {
                cc = manager.getCameraCharacteristics(s);
                // The bmain flag makes only the first back-facing camera become Main; a later back
                // camera falls through to the other branches.
                if (!bmain && cc.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_BACK) {
                    bmain = true;
                    // The numeric camera ID becomes the item key, so IDs have to be decimal
                    // strings.
                    CamList.add(new CameraItem(Integer.parseInt(s), "Main"));
                    if (mSharedPreferences != null) {
                        // The chosen Main ID is saved at once with commit, a synchronous write, so
                        // later reads see it.
                        mSharedPreferences.edit().putString("listprefCamera", s).commit();
                    }
                } else
                    if (!bselfie && cc.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_FRONT) {
                        bselfie = true;
                        if (mSharedPreferences != null) {
                            mSharedPreferences.edit().putString("listprefCameraRear", s).commit();
                        }
                        CamList.add(new CameraItem(Integer.parseInt(s), "Selfie"));
                    } else {
                        CamList.add(new CameraItem(Integer.parseInt(s), "Wide or Other"));
                    }
            }
        } catch (CameraAccessException e) {
            // On an access failure the cameras listed before the failure are still returned, and
            // the list can be empty.
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        return CamList.toArray(new CameraItem[0]);
    }

    //Camera API 2 functions
    public static boolean CheckIsExists(int[] afmodes, int checkmode) {
        // Linear scan returning on the first match; an empty array gives false.
        for (int i = 0; i < afmodes.length; i++) {
            if (afmodes[i] == checkmode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets CONTROL_AF_MODE on the builder to the first supported mode in this order: continuous
     * video, auto, continuous picture, off.
     */
    public static void ChooseBestFocusMode(final CaptureRequest.Builder builder, CameraCharacteristics cc) {
        // -1 marks "no supported mode found", and in that case the builder is left unchanged.
        int camera2focusmode = -1;
        int[] afmodes = cc.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (CheckIsExists(afmodes, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) {
            camera2focusmode = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
        } else
            if (CheckIsExists(afmodes, CameraMetadata.CONTROL_AF_MODE_AUTO)) {
                camera2focusmode = CameraMetadata.CONTROL_AF_MODE_AUTO;
            } else
                if (CheckIsExists(afmodes, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) {
                    camera2focusmode = CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
                } else
                    if (CheckIsExists(afmodes, CameraMetadata.CONTROL_AF_MODE_OFF)) {
                        camera2focusmode = CameraMetadata.CONTROL_AF_MODE_OFF;
                    }

        if (camera2focusmode != -1) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, camera2focusmode);
        }
    }

    @Override
    public final void CloseCamera() {
        // Release the manager and the cached characteristics
        manager = null;
        characteristicsCamera2 = null;
    }

    @Override
    public final boolean InitCamera() {
        // Every failure, including an unknown strCameraID, is swallowed and reported only as
        // false.
        try {
            manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
            characteristicsCamera2 = manager.getCameraCharacteristics(strCameraID);
            return true;
        } catch (CameraAccessException e) {
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Builds the picture-size list from exact JPEG output sizes and saves it serialized under
     * CameraProfilesPictureListKey.
     */
    public final boolean PopulatePictureCamera2APIParams(CameraCharacteristics cc) {
        // Map from quality key to display label; 2001 is the key this class uses for its Beta
        // entries.
        HashMap<Integer, String> forselecteditem = new HashMap<Integer, String>();
        forselecteditem.put(CamcorderProfile.QUALITY_HIGH, "Highest");
        forselecteditem.put(CamcorderProfile.QUALITY_2160P, "4K UHD(3840 x 2160)");
        forselecteditem.put(CamcorderProfile.QUALITY_QVGA, "QVGA(320 x 240)");
        forselecteditem.put(CamcorderProfile.QUALITY_1080P, "Full HD(1920 x 1080)");
        forselecteditem.put(CamcorderProfile.QUALITY_720P, "HD(1280 x 720)");
        forselecteditem.put(CamcorderProfile.QUALITY_480P, "480p(720 x 480)");
        forselecteditem.put(CamcorderProfile.QUALITY_CIF, "cif(352 x 288)");
        forselecteditem.put(CamcorderProfile.QUALITY_QCIF, "qcif(176 x 144)");
        forselecteditem.put(2001, "Beta");
        ArrayList<CameraPictureQualityItem> finalCamList = new ArrayList<CameraPictureQualityItem>();
        //Add each standard picture size the camera supports
        Size[] sizes = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);
        // Only exact width-height matches count, so a 3840x2160 entry is added but a 4096x2160 one
        // is not; sizes go in largest first.
        if (SearchSize(3840, 2160, sizes)) {
            finalCamList.add(new CameraPictureQualityItem(CamcorderProfile.QUALITY_2160P, forselecteditem.get(CamcorderProfile.QUALITY_2160P)));
        }
        if (SearchSize(1920, 1080, sizes)) {
            finalCamList.add(new CameraPictureQualityItem(CamcorderProfile.QUALITY_1080P, forselecteditem.get(CamcorderProfile.QUALITY_1080P)));
        }
        if (SearchSize(1280, 720, sizes)) {
            finalCamList.add(new CameraPictureQualityItem(CamcorderProfile.QUALITY_720P, forselecteditem.get(CamcorderProfile.QUALITY_720P)));
        }
        if (SearchSize(720, 480, sizes)) {
            finalCamList.add(new CameraPictureQualityItem(CamcorderProfile.QUALITY_480P, forselecteditem.get(CamcorderProfile.QUALITY_480P)));
        }
        // The Beta item for the largest JPEG size is always appended, so the stored list is never
        // empty.
        finalCamList.add(GetBetaPictureSizeCamera2API(sizes));
        //Store in SharedPreference
        CameraPictureQualityItem[] finalCameraList = finalCamList.toArray(new CameraPictureQualityItem[0]);
        if (finalCameraList != null) {
            // mSharedPreferences is used without a null check here, so a missing preferences
            // object ends in an exception that the calling Reload method turns into false.
            mSharedPreferences.edit().putString("CameraProfilesPictureListKey", ObjectSerializer.serialize(finalCameraList)).commit();
            return true;
        }
        return false;
    }

    /**
     * Default picture choice: looks up strCameraID through a fresh CameraManager, leaving the
     * cached fields untouched.
     */
    public final CameraPictureQualityItem GetInitProfilePictureForCamera() {
        CameraManager mgr = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics cc = null;
        try {
            // A failed lookup is logged and null is returned, and the caller then stores no
            // default.
            cc = mgr.getCameraCharacteristics(strCameraID);
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
            return null;
        }
        HashMap<Integer, String> forselecteditem = new HashMap<Integer, String>();
        forselecteditem.put(CamcorderProfile.QUALITY_HIGH, "Highest");
        forselecteditem.put(CamcorderProfile.QUALITY_2160P, "4K UHD(3840 x 2160)");
        forselecteditem.put(CamcorderProfile.QUALITY_QVGA, "QVGA(320 x 240)");
        forselecteditem.put(CamcorderProfile.QUALITY_1080P, "Full HD(1920 x 1080)");
        forselecteditem.put(CamcorderProfile.QUALITY_720P, "HD(1280 x 720)");
        forselecteditem.put(CamcorderProfile.QUALITY_480P, "480p(720 x 480)");
        forselecteditem.put(CamcorderProfile.QUALITY_CIF, "cif(352 x 288)");
        forselecteditem.put(CamcorderProfile.QUALITY_QCIF, "qcif(176 x 144)");
        forselecteditem.put(2001, "Beta");
        ArrayList<CameraPictureQualityItem> finalCamList = new ArrayList<CameraPictureQualityItem>();
        StreamConfigurationMap configurationMap = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = configurationMap.getOutputSizes(ImageFormat.JPEG);
        // The default is always the Beta item for the largest JPEG size, the same one
        // PopulatePictureCamera2APIParams adds last.
        return GetBetaPictureSizeCamera2API(sizes);
    }

    /**
     * Sets CONTROL_AF_MODE to givenfocusmode only if the camera lists it; otherwise the builder
     * keeps whatever focus mode it had.
     */
    public final void ChooseFocusMode(final CaptureRequest.Builder builderCache, int givenfocusmode) {
        try {
            //Check first time cc if not set
            if (characteristicsCamera2 == null) {
                CameraManager  mgr = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
                characteristicsCamera2 = mgr.getCameraCharacteristics(strCameraID);
            }
            //Apply the given focus mode if the camera supports it
            int[] afmodes = characteristicsCamera2.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            for (int afmode : afmodes) {
                if (afmode == givenfocusmode) {
                    builderCache.set(CaptureRequest.CONTROL_AF_MODE, givenfocusmode);
                    return;
                }
            }
        } catch (Exception e) {
            // Failures, such as a bad camera ID, are logged and leave the builder unchanged.
            Log.e("arbelhomesecurityTAG", e.toString());
        }
    }

    @Override
    public final int GetInitProfileNumber() {
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_1080P)) {
            return CamcorderProfile.QUALITY_1080P;
        }
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_2160P)) {
            return CamcorderProfile.QUALITY_2160P;
        }
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_720P)) {
            return CamcorderProfile.QUALITY_720P;
        }
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_480P)) {
            return CamcorderProfile.QUALITY_480P;
        }
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QVGA)) {
            return CamcorderProfile.QUALITY_QVGA;
        }
        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QCIF)) {
            return CamcorderProfile.QUALITY_QCIF;
        }
        // When none of the six profiles exists, QUALITY_720P is still returned without a check.
        return CamcorderProfile.QUALITY_720P;
    }

    @Override
    public final boolean GetSelfieCameraId(int camid) {
        try {
            //Init if it somehow closed
            if (manager == null) {
                manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
            }
            // The int ID is turned back into the string form Camera2 uses, for example 1 becomes
            // "1".
            characteristicsCamera2 = manager.getCameraCharacteristics(String.valueOf(camid));
            return characteristicsCamera2.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        // Main selected
        return false;
    }

    // Returns true if the list contains the given width x height
    public static boolean SearchSize(int w, int h, Size[] list) {
        // Exact match on both dimensions; an empty array gives false.
        for (int i = 0; i < list.length; i++) {
            if (list[i].getWidth() == w && list[i].getHeight() == h) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a Beta item (key 2001) labelled with the largest size by pixel area; list must hold
     * at least one size, because list[0] is read first.
     */
    public static CameraPictureQualityItem GetBetaPictureSizeCamera2API(Size[] list) {
        Size maxVideoSize = list[0];
        for (int i = 1; i < list.length; i++) {
            // Strict greater-than keeps the earlier size when areas tie, for example 1440x1080 and
            // 1920x810 both have 1555200 pixels.
            if ((list[i].getWidth() * list[i].getHeight()) > (maxVideoSize.getWidth() * maxVideoSize.getHeight())) {
                maxVideoSize = list[i];
            }
        }
        String resolutionString = "Highest Beta(" + maxVideoSize.getWidth() + " x " + maxVideoSize.getHeight() + ")";
        return new CameraPictureQualityItem(2001, resolutionString);
    }

    @Override
    public final boolean ReloadResolutionForCamera() {
        try {
            //Get all camera profiles and store in SharePreference
            boolean bsucc = PopulateCamera2APIParams(characteristicsCamera2, camID);
            //Choose if not selected before
            String selectedcamlistkey = GetCurrentKeyForCameraAndAPI("SelectedCameraProfilesListKey");
            // An existing selection is kept, so a user's choice survives later reloads.
            if (!mSharedPreferences.contains(selectedcamlistkey)) {
                CameraQualityItem initprofile = GetInitProfileForCamera();
                if (initprofile != null) {
                    // The key is stored as a string, for example QUALITY_1080P becomes its decimal
                    // text.
                    mSharedPreferences.edit().putString(selectedcamlistkey, String.valueOf(initprofile.Key)).commit();
                    String slog3 = initprofile.Description;
                }
            }
            // The result reflects only the list write, not whether a default was stored.
            return bsucc;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final boolean ReloadAutofocusForCamera() {
        try {
            // Reads the cached characteristicsCamera2 and gives null when it is missing.
            CameraAutofocusItem[] finalCameraList = GetCamera2APISupportedAutoFocus();
            if (finalCameraList != null) {
                mSharedPreferences.edit().putString("CameraAutofocusListKey", ObjectSerializer.serialize(finalCameraList)).commit();
            }
            //Choose if not selected before
            String selectedcamlistkey = GetCurrentKeyForCameraAndAPI("SelectedCameraAutofocusListKey");
            if (!mSharedPreferences.contains(selectedcamlistkey)) {
                // Uses the cached manager, so after CloseCamera this lookup throws and the outer
                // catch returns false.
                CameraCharacteristics cc = manager.getCameraCharacteristics(String.valueOf(strCameraID));
                // "0" equals CONTROL_AF_MODE_OFF as text, and it stays the default when none of
                // the preferred modes exists.
                String select = "0";
                try {
                    // The three scans set the order continuous video ("3"), then auto ("1"), then
                    // continuous picture ("4"), each string being the mode constant's value.
                    int[] camera2focusmodes = cc.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                    if (camera2focusmodes != null) {
                        boolean bfound = false;
                        for (int i = 0; i < camera2focusmodes.length; i++) {
                            if (camera2focusmodes[i] == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                                select = "3";
                                bfound = true;
                                break;
                            }
                        }
                        if (!bfound) {
                            for (int i = 0; i < camera2focusmodes.length; i++) {
                                if (camera2focusmodes[i] == CameraMetadata.CONTROL_AF_MODE_AUTO) {
                                    select = "1";
                                    bfound = true;
                                    break;
                                }
                            }
                            if (!bfound) {
                                for (int i = 0; i < camera2focusmodes.length; i++) {
                                    if (camera2focusmodes[i] == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
                                        select = "4";
                                        bfound = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                    // When reading the modes fails, null is written as the selection instead of a
                    // mode key.
                    select = null;
                }
                mSharedPreferences.edit().putString(selectedcamlistkey, select).commit();
            }
            // True only when a focus list was produced and stored.
            return finalCameraList != null;
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "BVRCameraAPI2::" + e.getMessage());
        }
        return false;
    }

    @Override
    public final boolean ReloadPictureResolutionForCamera() {
        try {
            //Get all camera profiles and store in SharePreference
            boolean bsucc = PopulatePictureCamera2APIParams(characteristicsCamera2);
            //Choose if not selected before
            String selectedcamlistkey = GetCurrentKeyForCameraAndAPI("SelectedCameraProfilesPictureListKey");
            if (!mSharedPreferences.contains(selectedcamlistkey)) {
                // First use only: defaults to the Beta item for the largest JPEG size.
                CameraPictureQualityItem initprofile = GetInitProfilePictureForCamera();
                if (initprofile != null) {
                    mSharedPreferences.edit().putString(selectedcamlistkey, String.valueOf(initprofile.Key)).commit();
                    String slog4 = initprofile.Description;
                }
            }
            return bsucc;
        } catch (Exception e) {
        }
        return false;
    }

    // Picks the first of the preferred sizes the format supports, otherwise the first listed size
    public static Size GetBestImageSizeCameraForMotion(int format, CameraCharacteristics cc) {
        // getOutputSizes gives null for a format the camera cannot output, which is handled next.
        Size[] sizes = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(format);
        if (sizes == null) {
            // Without size data 640x480 is assumed.
            return new Size(640, 480);
        }
        if (SearchSize(640, 480, sizes)) {
            return new Size(640, 480);
        }
        if (SearchSize(720, 480, sizes)) {
            return new Size(720, 480);
        }
        if (SearchSize(800, 600, sizes)) {
            return new Size(800, 600);
        }
        if (SearchSize(1280, 720, sizes)) {
            return new Size(1280, 720);
        }
        if (SearchSize(1920, 1080, sizes)) {
            return new Size(1920, 1080);
        }
        // None of the five sizes matched, so the first size the device lists is used; an empty
        // array would throw here.
        return new Size(sizes[0].getWidth(), sizes[0].getHeight());
    }

    /**
     * Same scheme as the motion helper but always for JPEG and with its own order: 640x480, then
     * 1920x1080, 1280x720, 720x480 and 800x600.
     */
    public static Size GetLaregerImageSizeCameraForFormat(CameraCharacteristics cc) {
        Size[] sizes = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);
        if (sizes == null) {
            return new Size(640, 480);
        }
        // Because 640x480 is checked first, it wins whenever the camera offers it, even if larger
        // sizes exist.
        if (SearchSize(640, 480, sizes)) {
            return new Size(640, 480);
        }
        if (SearchSize(1920, 1080, sizes)) {
            return new Size(1920, 1080);
        }
        if (SearchSize(1280, 720, sizes)) {
            return new Size(1280, 720);
        }
        if (SearchSize(720, 480, sizes)) {
            return new Size(720, 480);
        }
        if (SearchSize(800, 600, sizes)) {
            return new Size(800, 600);
        }
        return new Size(sizes[0].getWidth(), sizes[0].getHeight());
    }

    /**
     * Turns the cached camera's focus modes into items whose keys are the mode constants as
     * strings, for example "3" for continuous video.
     */
    public final CameraAutofocusItem[] GetCamera2APISupportedAutoFocus() {
        try {
            CameraCharacteristics cc = characteristicsCamera2;
            int[] camera2focusmodes = cc.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            //Translate modes to String and insert to foucusses list
            ArrayList<CameraAutofocusItem> foucusses = new ArrayList<CameraAutofocusItem>();
            // Labels keyed by each mode's value as text; the literal keys in the switch below are
            // the same strings, so every lookup finds its label.
            HashMap<String, String> forselecteditem = new HashMap<String, String>();
            forselecteditem.put(String.valueOf(CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO), "Continuous video");
            forselecteditem.put(String.valueOf(CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE), "Continuous picture");
            forselecteditem.put(String.valueOf(CameraMetadata.CONTROL_AF_MODE_EDOF), "EOF");
            forselecteditem.put(String.valueOf(CameraMetadata.CONTROL_AF_MODE_AUTO), "Auto");
            forselecteditem.put(String.valueOf(CameraMetadata.CONTROL_AF_MODE_OFF), "Off");
            forselecteditem.put(String.valueOf(CameraMetadata.CONTROL_AF_MODE_MACRO), "Macro");
            // Zero or one mode (for example a fixed-focus camera listing only off) becomes the
            // single item "0" labelled Off.
            if (camera2focusmodes == null || camera2focusmodes.length <= 1) {
                foucusses.add(new CameraAutofocusItem("0", forselecteditem.get("0")));
            } else {
                // Items follow the device's order; modes not in the switch are skipped, so the
                // list can end up shorter than the array.
                for (int i = 0; i < camera2focusmodes.length; i++) {
                    switch (camera2focusmodes[i]) {
                        case CameraMetadata.CONTROL_AF_MODE_OFF:
                            foucusses.add(new CameraAutofocusItem("0", forselecteditem.get("0")));
                            break;
                        case CameraMetadata.CONTROL_AF_MODE_AUTO:
                            foucusses.add(new CameraAutofocusItem("1", forselecteditem.get("1")));
                            break;
                        case CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
                            foucusses.add(new CameraAutofocusItem("3", forselecteditem.get("3")));
                            break;
                        case CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                            foucusses.add(new CameraAutofocusItem("4", forselecteditem.get("4")));
                            break;
                        case CameraMetadata.CONTROL_AF_MODE_EDOF:
                            foucusses.add(new CameraAutofocusItem("5", forselecteditem.get("5")));
                            break;
                        case CameraMetadata.CONTROL_AF_MODE_MACRO:
                            foucusses.add(new CameraAutofocusItem("2", forselecteditem.get("2")));
                            break;
                        default:
                            break;
                    }
                }
            }
            return foucusses.toArray(new CameraAutofocusItem[0]);
        } catch (Exception e) {
            // Any failure, for example characteristicsCamera2 still being null, is logged and
            // gives null.
            Log.e("arbelhomesecurityTAG", "BVRCamera2APIManager::" + e.getMessage());
        }
        return null;
    }

    /**
     * Finds the largest SurfaceTexture output size whose width-to-height ratio equals a:b and
     * returns it under key ForPresenter, or null if no size matches.
     */
    public static CameraQualityItem GetBestVideoSizeCamera2APIForRatio(int cam, CameraCharacteristics cc, int a, int b, int ForPresenter) {
        Size[] sizes = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class);
        if (sizes == null) {
            return null;
        }
        Size maxVideoSize = null;
        CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_HIGH);
        for (int i = 0; i < sizes.length; i++) {
            // Float ratios are compared exactly; for 16:9, 1920x1080 and 1280x720 both give the
            // same float as 16/9 and match, while 1920x1088 does not.
            float calc = (float) a / b;
            float calcCamera = (float) sizes[i].getWidth() / sizes[i].getHeight();
            if (calcCamera == calc) {
                if (maxVideoSize == null) {
                    maxVideoSize = sizes[i];
                } else {
                    // Among matches the larger area wins: 1920x1080 (2073600 pixels) replaces
                    // 1280x720 (921600).
                    if ((sizes[i].getWidth() * sizes[i].getHeight()) > (maxVideoSize.getWidth() * maxVideoSize.getHeight())) {
                        maxVideoSize = sizes[i];
                    }
                }
            }
        }
        if (maxVideoSize == null) {
            return null;
        }
        // Example: a=4, b=3 with 1440x1080 best gives "Beta 4:3(1440 x 1080)".
        String resolutionString = "Beta " + a + ":" + b + "(" + maxVideoSize.getWidth() + " x " + maxVideoSize.getHeight() + ")";
        // Height is passed before width, matching every other CameraQualityItem built in this
        // file.
        return new CameraQualityItem(ForPresenter, resolutionString, maxVideoSize.getHeight(), maxVideoSize.getWidth());
    }

    /**
     * Builds the full video-quality list for camera cam and saves it serialized under
     * CameraProfilesListKey.
     */
    public final boolean PopulateCamera2APIParams(CameraCharacteristics cc, int cam) {
        // Labels for the standard qualities; 2001 to 2004 are this class's keys for the
        // largest-size and per-ratio Beta entries.
        HashMap<Integer, String> forselecteditem = new HashMap<Integer, String>();
        forselecteditem.put(CamcorderProfile.QUALITY_HIGH, "Highest");
        forselecteditem.put(CamcorderProfile.QUALITY_2160P, "4K UHD(3840 x 2160)");
        forselecteditem.put(CamcorderProfile.QUALITY_QVGA, "QVGA(320 x 240)");
        forselecteditem.put(CamcorderProfile.QUALITY_1080P, "Full HD(1920 x 1080)");
        forselecteditem.put(CamcorderProfile.QUALITY_720P, "HD(1280 x 720)");
        forselecteditem.put(CamcorderProfile.QUALITY_480P, "480p(720 x 480)");
        forselecteditem.put(CamcorderProfile.QUALITY_CIF, "cif(352 x 288)");
        forselecteditem.put(CamcorderProfile.QUALITY_QCIF, "qcif(176 x 144)");
        forselecteditem.put(2001, "Beta");
        forselecteditem.put(2002, "Beta4on3");
        forselecteditem.put(2003, "Beta16on9");
        forselecteditem.put(2004, "Beta1on1");
        ArrayList<CameraQualityItem> finalCamList = new ArrayList<CameraQualityItem>();
        //Add the highest profile under its standard name when it matches one
        boolean b4k = false, b1080 = false, b720 = false, b480 = false, b288 = false, b240 = false, b144 = false;
        // The QUALITY_HIGH profile goes first; if its frame size equals a standard size it is
        // listed under that standard key.
        if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_HIGH)) {
            CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_HIGH);
            // When the dedicated 2160P profile exists its frame size is used, otherwise the
            // QUALITY_HIGH one that matched.
            if (camprof.videoFrameHeight == 2160 && camprof.videoFrameWidth == 3840) {
                if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_2160P)) {
                    camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_2160P);
                }
                finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_2160P, forselecteditem.get(CamcorderProfile.QUALITY_2160P), camprof.videoFrameHeight, camprof.videoFrameWidth));
                b4k = true;
            } else
                if (camprof.videoFrameHeight == 1080 && camprof.videoFrameWidth == 1920) {
                    if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_1080P)) {
                        camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_1080P);
                    }
                    finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_1080P, forselecteditem.get(CamcorderProfile.QUALITY_1080P), camprof.videoFrameHeight, camprof.videoFrameWidth));
                    b1080 = true;
                } else
                    if (camprof.videoFrameHeight == 720 && camprof.videoFrameWidth == 1280) {
                        if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_720P)) {
                            camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_720P);
                        }
                        finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_720P, forselecteditem.get(CamcorderProfile.QUALITY_720P), camprof.videoFrameHeight, camprof.videoFrameWidth));
                        b720 = true;
                    } else
                        if (camprof.videoFrameHeight == 480 && camprof.videoFrameWidth == 720) {
                            if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_480P)) {
                                camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_480P);
                            }
                            finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_480P, forselecteditem.get(CamcorderProfile.QUALITY_480P), camprof.videoFrameHeight, camprof.videoFrameWidth));
                            b480 = true;
                        } else
                            if (camprof.videoFrameHeight == 288 && camprof.videoFrameWidth == 352) {
                                if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_CIF)) {
                                    camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_CIF);
                                }
                                finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_CIF, forselecteditem.get(CamcorderProfile.QUALITY_CIF), camprof.videoFrameHeight, camprof.videoFrameWidth));
                                b288 = true;
                            } else
                                if (camprof.videoFrameHeight == 240 && camprof.videoFrameWidth == 320) {
                                    if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_QVGA)) {
                                        camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_QVGA);
                                    }
                                    finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_QVGA, forselecteditem.get(CamcorderProfile.QUALITY_QVGA), camprof.videoFrameHeight, camprof.videoFrameWidth));
                                    b240 = true;
                                } else
                                    if (camprof.videoFrameHeight == 144 && camprof.videoFrameWidth == 176) {
                                        if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_QCIF)) {
                                            camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_QCIF);
                                        }
                                        finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_QCIF, forselecteditem.get(CamcorderProfile.QUALITY_QCIF), camprof.videoFrameHeight, camprof.videoFrameWidth));
                                        b144 = true;
                                    } else {
                                        // A high profile of non-standard size keeps key
                                        // QUALITY_HIGH with its real size in the label, for
                                        // example "Highest (1440 x 1080)".
                                        finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_HIGH, "Highest (" + camprof.videoFrameWidth + " x " + camprof.videoFrameHeight + ")", camprof.videoFrameHeight, camprof.videoFrameWidth));
                                    }
        }
        //Add each standard profile the camera has that was not added above
        if (!b4k) {
            if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_2160P)) {
                CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_2160P);
                finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_2160P, forselecteditem.get(CamcorderProfile.QUALITY_2160P), camprof.videoFrameHeight, camprof.videoFrameWidth));
            }
        }
        if (!b1080) {
            if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_1080P)) {
                CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_1080P);
                finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_1080P, forselecteditem.get(CamcorderProfile.QUALITY_1080P), camprof.videoFrameHeight, camprof.videoFrameWidth));
            }
        }
        if (!b720) {
            if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_720P)) {
                CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_720P);
                finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_720P, forselecteditem.get(CamcorderProfile.QUALITY_720P), camprof.videoFrameHeight, camprof.videoFrameWidth));
            }
        }
        if (!b480) {
            if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_480P)) {
                CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_480P);
                finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_480P, forselecteditem.get(CamcorderProfile.QUALITY_480P), camprof.videoFrameHeight, camprof.videoFrameWidth));
            }
        }
        if (!b288) {
            if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_CIF)) {
                CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_CIF);
                finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_CIF, forselecteditem.get(CamcorderProfile.QUALITY_CIF), camprof.videoFrameHeight, camprof.videoFrameWidth));
            }
        }
        if (!b240) {
            if (CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_QVGA)) {
                CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_QVGA);
                finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_QVGA, forselecteditem.get(CamcorderProfile.QUALITY_QVGA), camprof.videoFrameHeight, camprof.videoFrameWidth));
            }
        }
        if (!b144 && CamcorderProfile.hasProfile(cam, CamcorderProfile.QUALITY_QCIF)) {
            CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_QCIF);
            finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_QCIF, forselecteditem.get(CamcorderProfile.QUALITY_QCIF), camprof.videoFrameHeight, camprof.videoFrameWidth));
        }
        //Add the Beta option with the largest supported output size
        Size[] sizes = cc.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class);
        if (sizes == null) {
            // Without size data the fallback is a plain "Highest" item built from the QUALITY_HIGH
            // profile.
            CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_HIGH);
            finalCamList.add(new CameraQualityItem(CamcorderProfile.QUALITY_HIGH, "Highest", camprof.videoFrameHeight, camprof.videoFrameWidth));
        } else {
            Size maxVideoSize = sizes[0];
            CamcorderProfile camprof = CamcorderProfile.get(cam, CamcorderProfile.QUALITY_HIGH);
            for (int i = 1; i < sizes.length; i++) {
                // Largest area wins, with ties kept by the earlier size, as in
                // GetBetaPictureSizeCamera2API.
                if ((sizes[i].getWidth() * sizes[i].getHeight()) > (maxVideoSize.getWidth() * maxVideoSize.getHeight())) {
                    maxVideoSize = sizes[i];
                }
            }
            String resolutionString = "Highest Beta(" + maxVideoSize.getWidth() + " x " + maxVideoSize.getHeight() + ")";
            finalCamList.add(new CameraQualityItem(2001, resolutionString, maxVideoSize.getHeight(), maxVideoSize.getWidth()));
        }
        //Find Best Beta Resolution for 4:3, 16:9 and 1:1 and add it to list if found
        CameraQualityItem camderprof43 = GetBestVideoSizeCamera2APIForRatio(cam, cc, 4, 3, 2002);
        if (camderprof43 != null) {
            finalCamList.add(camderprof43);
        }
        CameraQualityItem camderprof169 = GetBestVideoSizeCamera2APIForRatio(cam, cc, 16, 9, 2003);
        if (camderprof169 != null) {
            finalCamList.add(camderprof169);
        }
        CameraQualityItem camderprof11 = GetBestVideoSizeCamera2APIForRatio(cam, cc, 1, 1, 2004);
        if (camderprof11 != null) {
            finalCamList.add(camderprof11);
        }
        //Serialize it and store in the SharePreference
        CameraQualityItem[] finalCameraList = finalCamList.toArray(new CameraQualityItem[0]);
        if (finalCameraList != null) {
            // Written with commit, so the list is on disk before the Reload method checks for a
            // stored selection.
            mSharedPreferences.edit().putString("CameraProfilesListKey", ObjectSerializer.serialize(finalCameraList)).commit();
            return true;
        }
        return false;
    }
}
