/*
 * Wraps the legacy android.hardware.Camera API for the camera manager base class: it opens and
 * releases a camera, lists the device's cameras, and works out which video, picture and autofocus
 * choices the opened camera supports. InitCamera fills the static mCamera and the cached params.
 * The listing methods read params, and fetch it from mCamera when it is still null, so they need a
 * successful InitCamera first. The three Reload methods build item arrays and store them
 * serialized in the inherited shared preferences under fixed keys. They write a default selection
 * under a key from GetCurrentKeyForCameraAndAPI only when none is saved yet. Size checks compare
 * exact width and height against the camera's supported size lists, falling back from video or
 * picture sizes to preview sizes.
 */
package com.selvitro.arbelhomesecurity.Camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.util.Log;

import com.selvitro.arbelhomesecurity.utils.ObjectSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BVRCamera1APIManager extends BVRCameraManager {
    /**
     * Static, so every instance of this class shares one opened camera, and CloseCamera on any
     * instance releases and clears it for all of them.
     */
    public static Camera mCamera;
    /**
     * Per-instance cache of the opened camera's parameters: InitCamera sets it, the listing
     * methods fill it lazily from mCamera, and CloseCamera clears it.
     */
    public Camera.Parameters params = null;

    public BVRCamera1APIManager(Context context) {
        super(context);
        IsCamera2 = false;
    }

    // Without parameters or size lists the size is assumed to be available
    public static boolean CheckIfExists(Camera.Parameters params, int CamWidth, int CamHeight) {
        if (params == null)
            return true;
        // getSupportedVideoSizes returns null when the camera has no separate video output sizes,
        // so the preview sizes are checked instead.
        List<Camera.Size> sizes = params.getSupportedVideoSizes();
        if (sizes == null) {
            sizes = params.getSupportedPreviewSizes();
        }
        if (sizes == null)
            return true;
        // Exact match only: a requested 1920x1080 does not match a listed 1080x1920 or 1920x1088.
        for (int i = 0; i < sizes.size(); i++){
            if (sizes.get(i).width == CamWidth && sizes.get(i).height == CamHeight)
                return true;
        }

        return false;
    }




    @Override
    public int GetInitProfileNumber(){
        // The IsLegacy preference counts as true when unset. In this branch 1080P is tried before
        // 2160P and must also appear in the camera's size list. For example, a camera with both
        // profiles but no 1920x1080 size skips to 2160P.
        if (mSharedPreferences.getBoolean("IsLegacy", true)) {
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_1080P) && CheckIfExists(params, 1920, 1080))
                return CamcorderProfile.QUALITY_1080P;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_2160P))
                return CamcorderProfile.QUALITY_2160P;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_720P) && CheckIfExists(params, 1280, 720))
                return CamcorderProfile.QUALITY_720P;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_480P) && CheckIfExists(params, 720, 480))
                return CamcorderProfile.QUALITY_480P;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_CIF))
                return CamcorderProfile.QUALITY_CIF;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QVGA))
                return CamcorderProfile.QUALITY_QVGA;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QCIF))
                return CamcorderProfile.QUALITY_QCIF;
        }else{
            // Outside legacy mode the largest profile is tried first, and 1080P needs only its
            // profile, not a matching size; 720P and 480P still need their sizes.
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_2160P))
                return CamcorderProfile.QUALITY_2160P;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_1080P))
                return CamcorderProfile.QUALITY_1080P;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_720P) && CheckIfExists(params, 1280, 720))
                return CamcorderProfile.QUALITY_720P;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_480P) && CheckIfExists(params, 720, 480))
                return CamcorderProfile.QUALITY_480P;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_CIF))
                return CamcorderProfile.QUALITY_CIF;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QVGA))
                return CamcorderProfile.QUALITY_QVGA;
            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QCIF))
                return CamcorderProfile.QUALITY_QCIF;
        }
        // Reached when no listed profile passes its checks; 720P is then returned without checking
        // that the camera has it.
        return CamcorderProfile.QUALITY_720P;
    }

    @Override
    public boolean GetSelfieCameraId(int cameraId){
        try {
            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(cameraId, cameraInfo);
            // 1 is Camera.CameraInfo.CAMERA_FACING_FRONT, so the result is true only for a front
            // camera. An invalid id makes getCameraInfo throw, which is logged and yields false.
            if (cameraInfo.facing == 1)
                return true;
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG",e.toString());
        }
        return false;
    }

    @Override
    public CameraItem[] GetCameraListFirstTime() {
        List<CameraItem> cameras = new ArrayList<>();
        boolean bIsFirst = false;
        boolean bIsFirstSelfie = false;
        String idsetting = "0";
        // Walks every camera index in order. For example, indices 0 back, 1 front, 2 back, 3 front
        // give Main, Selfie, Wide or Other, Wide or Other.
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);

            if (!bIsFirst && (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
                bIsFirst = true;
                cameras.add(new CameraItem(i, "Main"));
                if (mSharedPreferences != null) {
                    idsetting = mSharedPreferences.getString("listprefCamera", "0");
                    // Overwrites the saved camera choice with this back camera's index, so the
                    // listprefCamera preference points at Main; commit writes synchronously before
                    // the loop goes on.
                    mSharedPreferences.edit().putString("listprefCamera", String.valueOf(i)).commit();
                }
            }else {
                // Reached for every camera except the first back one, so a front camera gets
                // Selfie only if no earlier front camera was seen.
                if (!bIsFirstSelfie && (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                    bIsFirstSelfie = true;
                    cameras.add(new CameraItem(i, "Selfie"));
                } else {
                    cameras.add(new CameraItem(i, "Wide or Other"));
                }
            }
        }
        // Each item carries the index i that getCameraInfo and Camera.open take.
        return cameras.toArray(new CameraItem[]{});

    }


    @Override
    public boolean InitCamera() {
        try {
            // Camera.open throws a RuntimeException when the camera is in use or cannot be
            // connected. Both catches log the error and fall through to return false.
            mCamera = Camera.open(camID);
            // Parameters are cached right away so later size and focus queries read them without
            // going back to the camera.
            params = mCamera.getParameters();
            return true;
        } catch (RuntimeException e) {
            Log.e("arbelhomesecurityTAG",e.toString());
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG",e.toString());
        }
        return false;
    }

    @Override
    public void CloseCamera() {
        if (params != null){
            params = null;
        }
        if (mCamera != null) {
            // release frees the camera for other clients. Nulling it makes a second CloseCamera
            // call do nothing, and methods that need the camera then end in their catch blocks.
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Exact width and height match over the list. The list must be non-null, and each caller in
     * this class checks that first.
     */
    public static boolean SearchSize(List<Camera.Size> list, int width, int height){
        for (int i = 0; i < list.size(); i++){
            if (list.get(i).width == width && list.get(i).height == height)
                return true;
        }
        return false;
    }

    /**
     * Picks one default picture quality. It returns the largest of 4K, 1080p, 720p and 480p that
     * the camera lists as an exact picture size, and otherwise the largest picture size under key
     * 2001. It returns null when no size list is available or anything throws.
     */
    public CameraPictureQualityItem GetInitProfilePictureForCamera(){
        try {
            // Fetches parameters when none are cached; with no open camera this throws and the
            // method returns null.
            if (params == null) {
                params = mCamera.getParameters();
            }
            // Labels keyed by quality constant; only the four named size entries are read here.
            Map<Integer, String> res = new HashMap<>();
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_HIGH), new String("Highest"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_2160P), new String("4K UHD"+"("+ "3840 x 2160" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_QVGA), new String("QVGA"+"("+ "320 x 240" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_1080P), new String("Full HD"+"("+ "1920 x 1080" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_720P), new String("HD"+"("+ "1280 x 720" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_480P), new String("480p"+"("+ "720 x 480" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_CIF), new String("cif"+"("+ "352 x 288" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_QCIF), new String("qcif"+"("+ "176 x 144" +")"));
            res.put(Integer.valueOf(2001), "Beta");

            List<Camera.Size> list = new ArrayList<Camera.Size>();
            // Picture sizes are used first; preview sizes are used only if the picture list is
            // null.
            list = params.getSupportedPictureSizes();
            if (list == null) {
                list = params.getSupportedPreviewSizes();
            }
            if (list == null)
                return null;

            // Checked from largest to smallest and returned on the first hit. For example, sizes
            // 4000x3000, 1920x1080 and 640x480 return the 1080P item.
            if (SearchSize(list, 3840, 2160))
                return new CameraPictureQualityItem(CamcorderProfile.QUALITY_2160P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_2160P)));
            if (SearchSize(list, 1920, 1080))
                return new CameraPictureQualityItem(CamcorderProfile.QUALITY_1080P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_1080P)));
            if (SearchSize(list, 1280, 720))
                return new CameraPictureQualityItem(CamcorderProfile.QUALITY_720P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_720P)));
            if (SearchSize(list, 720, 480))
                return new CameraPictureQualityItem(CamcorderProfile.QUALITY_480P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_480P)));

            // No standard size matched, so the largest picture size is used. For example, sizes
            // 4000x3000 and 640x480 give the item titled Highest Beta(4000 x 3000).
            CameraPictureQualityItem item = BVRCamera1APIManager.GetBetaPictureSizeCamera1API(list);
            if (item != null) {
                return item;
            }

        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        return null;
    }

    /**
     * Finds the largest video size by pixel area and returns it with its height and width as a
     * quality item keyed 2001, the key the label maps in this class tie to Beta.
     */
    public static CameraQualityItem GetBestVideoSizeCamera1API(int cameraId, Camera.Parameters params){
        try {
            List<Camera.Size> list = new ArrayList<Camera.Size>();
            list = params.getSupportedVideoSizes();
            if (list == null) {
                list = params.getSupportedPreviewSizes();
            }
            if (list == null)
                return null;

            // Starts from the first entry, so an empty list throws here and the catch returns
            // null. Only a strictly larger area replaces it, so ties keep the earlier size. For
            // example, 1920x1080 (2,073,600 pixels) beats 1440x1080 (1,555,200).
            Camera.Size ret = list.get(0);
            for (int i = 1; i < list.size(); i++){
                if ((list.get(i).width * list.get(i).height) > (ret.width * ret.height))
                    ret = list.get(i);
            }
            CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
            String title = "Highest Beta" + "(" + ret.width + " x " + ret.height + ")";
            // Height is passed before width, the same order used for every CameraQualityItem built
            // in this class.
            return new CameraQualityItem(2001, title, ret.height, ret.width);
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        return null;
    }

    /**
     * Same largest-area scan as GetBestVideoSizeCamera1API but over a given list, returning a
     * picture item keyed 2001 whose title carries the winning width and height. A null or empty
     * list ends in the catch and returns null.
     */
    public static CameraPictureQualityItem GetBetaPictureSizeCamera1API(List<Camera.Size> list){
        try {
            Camera.Size ret = (Camera.Size)list.get(0);
            for (int i = 1; i < (list.size()); i++){
                if ((list.get(i).width * list.get(i).height) > (ret.width * ret.height))
                    ret = (Camera.Size)list.get(i);
            }
            String title = "Highest Beta" + "(" + ret.width + " x " + ret.height + ")";
            return new CameraPictureQualityItem(2001, title);
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        return null;
    }

    /**
     * Builds the video quality list for camID. The entry matching the QUALITY_HIGH profile comes
     * first, then each other named profile the camera has from 2160P down to QCIF, then the
     * largest raw video size. Returns null if parameters cannot be read or anything throws.
     */
    public CameraQualityItem[] GetProfilesCamera1API() {
        try {

            if (params == null) {
                params = mCamera.getParameters();
            }
            Map<Integer, String> res = new HashMap<>();
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_HIGH), new String("Highest"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_2160P), new String("4K UHD"+"("+ "3840 x 2160" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_QVGA), new String("QVGA"+"("+ "320 x 240" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_1080P), new String("Full HD"+"("+ "1920 x 1080" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_720P), new String("HD"+"("+ "1280 x 720" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_480P), new String("480p"+"("+ "720 x 480" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_CIF), new String("cif"+"("+ "352 x 288" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_QCIF), new String("qcif"+"("+ "176 x 144" +")"));
            res.put(Integer.valueOf(2001), "Beta");

            List<CameraQualityItem> cameras = new ArrayList<CameraQualityItem>();
            // Flags mark the quality already added from the "highest" profile so it is not listed twice
            boolean bQUALITY_HIGH = false;
            boolean bQUALITY_QVGA = false;
            boolean bQUALITY_1080P = false;
            boolean bQUALITY_720P = false;
            boolean bQUALITY_480P = false;
            boolean bQUALITY_CIF = false;
            boolean bQUALITY_QCIF = false;
            boolean bQUALITY_2160P = false;

            // QUALITY_HIGH is matched to a named quality by its exact frame size. When the named
            // profile exists its own dimensions are stored, otherwise the HIGH profile's. The flag
            // set in each branch keeps that quality from being added again below.
            if(CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_HIGH)){
                CamcorderProfile profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_HIGH);
                if (profile != null && profile.videoFrameHeight == 2160 && profile.videoFrameWidth == 3840) {
                    bQUALITY_2160P = true;
                    if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_2160P)) {
                        profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_2160P);
                    }
                    cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_2160P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_2160P)), profile.videoFrameHeight, profile.videoFrameWidth));
                } else {
                    if (profile != null && profile.videoFrameHeight == 1080 && profile.videoFrameWidth == 1920) {
                        bQUALITY_1080P = true;
                        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_1080P)) {
                            profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_1080P);
                        }
                        cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_1080P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_1080P)), profile.videoFrameHeight, profile.videoFrameWidth));
                    } else {
                        if (profile != null && profile.videoFrameHeight == 720 && profile.videoFrameWidth == 1280) {
                            bQUALITY_720P = true;
                            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_720P)) {
                                profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_720P);
                            }
                            cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_720P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_720P)), profile.videoFrameHeight, profile.videoFrameWidth));
                        } else {
                            if (profile != null && profile.videoFrameHeight == 480 && profile.videoFrameWidth == 720) {
                                bQUALITY_480P = true;
                                if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_480P)) {
                                    profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_480P);
                                }
                                cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_480P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_480P)), profile.videoFrameHeight, profile.videoFrameWidth));
                            } else {
                                if (profile != null && profile.videoFrameHeight == 288 && profile.videoFrameWidth == 352) {
                                    bQUALITY_CIF = true;
                                    if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_CIF)) {
                                        profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_CIF);
                                    }
                                    cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_CIF, res.get(Integer.valueOf(CamcorderProfile.QUALITY_CIF)), profile.videoFrameHeight, profile.videoFrameWidth));
                                } else {
                                    if (profile != null && profile.videoFrameHeight == 240 && profile.videoFrameWidth == 320) {
                                        bQUALITY_QVGA = true;
                                        if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QVGA)) {
                                            profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_QVGA);
                                        }
                                        cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_QVGA, res.get(Integer.valueOf(CamcorderProfile.QUALITY_QVGA)), profile.videoFrameHeight, profile.videoFrameWidth));
                                    } else {
                                        if (profile != null && profile.videoFrameHeight == 144 && profile.videoFrameWidth == 176) {
                                            bQUALITY_QCIF = true;
                                            if (CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QCIF)) {
                                                profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_QCIF);
                                            }
                                            cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_QCIF, res.get(Integer.valueOf(CamcorderProfile.QUALITY_QCIF)), profile.videoFrameHeight, profile.videoFrameWidth));
                                        } else {
                                            // HIGH matched none of the six sizes, so it is listed
                                            // under its own key with its real size, for example
                                            // Highest (1440 x 1080). No flag is set, so every
                                            // named profile the camera has still follows.
                                            cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_HIGH, "Highest" + " (" + profile.videoFrameWidth + " x " + profile.videoFrameHeight + ")", profile.videoFrameHeight, profile.videoFrameWidth));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Remaining named profiles in descending order. For example, with HIGH at 1920x1080
            // and profiles 2160P, 1080P and 720P, the list is Full HD, 4K UHD, HD, then the Beta
            // size.
            if (!bQUALITY_2160P && CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_2160P)){
                CamcorderProfile profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_2160P);
                cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_2160P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_2160P)), profile.videoFrameHeight, profile.videoFrameWidth));
            }
            if (!bQUALITY_1080P && CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_1080P)){
                CamcorderProfile profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_1080P);
                cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_1080P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_1080P)), profile.videoFrameHeight, profile.videoFrameWidth));
            }
            if (!bQUALITY_720P && CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_720P)){
                CamcorderProfile profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_720P);
                cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_720P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_720P)), profile.videoFrameHeight, profile.videoFrameWidth));
            }
            if (!bQUALITY_480P && CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_480P)){
                CamcorderProfile profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_480P);
                cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_480P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_480P)), profile.videoFrameHeight, profile.videoFrameWidth));
            }
            if (!bQUALITY_CIF && CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_CIF)){
                CamcorderProfile profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_CIF);
                cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_CIF, res.get(Integer.valueOf(CamcorderProfile.QUALITY_CIF)), profile.videoFrameHeight, profile.videoFrameWidth));
            }
            if (!bQUALITY_QVGA && CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QVGA)){
                CamcorderProfile profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_QVGA);
                cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_QVGA, res.get(Integer.valueOf(CamcorderProfile.QUALITY_QVGA)), profile.videoFrameHeight, profile.videoFrameWidth));
            }
            if (!bQUALITY_QCIF && CamcorderProfile.hasProfile(camID, CamcorderProfile.QUALITY_QCIF)){
                CamcorderProfile profile = CamcorderProfile.get(camID, CamcorderProfile.QUALITY_QCIF);
                cameras.add(new CameraQualityItem(CamcorderProfile.QUALITY_QCIF, res.get(Integer.valueOf(CamcorderProfile.QUALITY_QCIF)), profile.videoFrameHeight, profile.videoFrameWidth));
            }
            // Appended last; a null result from a missing or empty size list just leaves it out.
            CameraQualityItem item = BVRCamera1APIManager.GetBestVideoSizeCamera1API(camID, params);
            if (item != null) {
                cameras.add(item);
            }
            return cameras.toArray(new CameraQualityItem[]{});
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        return null;
    }

    /**
     * Lists each of 4K, 1080p, 720p and 480p that appears exactly among the picture sizes, largest
     * first. It then appends the largest-size item when the list is non-empty, unlike
     * GetInitProfilePictureForCamera, which uses that item only as a fallback.
     */
    public CameraPictureQualityItem[] GetProfilesPictureCamera1API() {
        try {

            if (params == null) {
                params = mCamera.getParameters();
            }
            Map<Integer, String> res = new HashMap<>();
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_HIGH), new String("Highest"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_2160P), new String("4K UHD"+"("+ "3840 x 2160" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_QVGA), new String("QVGA"+"("+ "320 x 240" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_1080P), new String("Full HD"+"("+ "1920 x 1080" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_720P), new String("HD"+"("+ "1280 x 720" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_480P), new String("480p"+"("+ "720 x 480" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_CIF), new String("cif"+"("+ "352 x 288" +")"));
            res.put(Integer.valueOf(CamcorderProfile.QUALITY_QCIF), new String("qcif"+"("+ "176 x 144" +")"));
            res.put(Integer.valueOf(2001), "Beta");

            List<CameraPictureQualityItem> cameras = new ArrayList<CameraPictureQualityItem>();

            List<Camera.Size> list = new ArrayList<Camera.Size>();
            list = params.getSupportedPictureSizes();
            if (list == null) {
                list = params.getSupportedPreviewSizes();
            }
            // With neither a picture nor a preview size list the method returns null rather than
            // an empty array.
            if (list == null)
                return null;

            // Matches are not returned early; each one is added. For example, sizes 4000x3000,
            // 1920x1080 and 1280x720 give Full HD, HD and Highest Beta(4000 x 3000).
            if (SearchSize(list, 3840, 2160))
                cameras.add(new CameraPictureQualityItem(CamcorderProfile.QUALITY_2160P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_2160P))));
            if (SearchSize(list, 1920, 1080))
                cameras.add(new CameraPictureQualityItem(CamcorderProfile.QUALITY_1080P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_1080P))));
            if (SearchSize(list, 1280, 720))
                cameras.add(new CameraPictureQualityItem(CamcorderProfile.QUALITY_720P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_720P))));
            if (SearchSize(list, 720, 480))
                cameras.add(new CameraPictureQualityItem(CamcorderProfile.QUALITY_480P, res.get(Integer.valueOf(CamcorderProfile.QUALITY_480P))));

            CameraPictureQualityItem item = BVRCamera1APIManager.GetBetaPictureSizeCamera1API(list);
            if (item != null) {
                cameras.add(item);
            }


            return cameras.toArray(new CameraPictureQualityItem[]{});
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        return null;
    }

    @Override
    public boolean ReloadResolutionForCamera() {
        try {
            // The list is stored under a fixed key and replaced on every successful reload. The
            // selected quality goes under a key from GetCurrentKeyForCameraAndAPI.
            CameraQualityItem[] data = GetProfilesCamera1API();
            if (data != null) {
                String data_enc = ObjectSerializer.serialize(data);
                mSharedPreferences.edit().putString("CameraProfilesListKey", data_enc).commit();
            }
            String initialQuality = GetCurrentKeyForCameraAndAPI("SelectedCameraProfilesListKey");
            // A default is written only when no selection is saved, so an existing choice survives
            // reloads. The default is the quality key as text, and this step runs even when the
            // profile list could not be built.
            if (!mSharedPreferences.contains(initialQuality)) {
                CameraQualityItem item = GetInitProfileForCamera();
                if (item != null)
                    mSharedPreferences.edit().putString(initialQuality, String.valueOf(item.Key)).commit();
            } else {
                String key = mSharedPreferences.getString(initialQuality, "000");
            }
            // True means the list was built and stored, whatever happened in the default selection
            // step.
            return data != null;
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        return false;
    }

    @Override
    public boolean ReloadPictureResolutionForCamera() {
        try {
            // Same flow as ReloadResolutionForCamera, but it uses the picture size list and the
            // picture preference keys.
            CameraPictureQualityItem[] data = GetProfilesPictureCamera1API();
            if (data != null) {
                String data_enc = ObjectSerializer.serialize(data);
                mSharedPreferences.edit().putString("CameraProfilesPictureListKey", data_enc).commit();
            }
            String initialPictureQuality = GetCurrentKeyForCameraAndAPI("SelectedCameraProfilesPictureListKey");
            // The default is GetInitProfilePictureForCamera's key, for example the 1080P constant
            // as text or 2001 for the largest-size fallback. If that returns null nothing is
            // written, and the next reload tries again.
            if (!mSharedPreferences.contains(initialPictureQuality)) {
                CameraPictureQualityItem item = GetInitProfilePictureForCamera();
                if (item != null)
                    mSharedPreferences.edit().putString(initialPictureQuality, String.valueOf(item.Key)).commit();
            } else {
                String key = mSharedPreferences.getString(initialPictureQuality, "000");
            }
            return data != null;
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        return false;
    }

    @Override
    public boolean ReloadAutofocusForCamera() {
        CameraAutofocusItem[] data;
        try {
            ArrayList<CameraAutofocusItem> listAutoFocus = new ArrayList<CameraAutofocusItem>();
            if (params == null) {
                params = mCamera.getParameters();
            }
            Map<String, String> res = new HashMap<>();
            res.put(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, new String( "Continuous video"));
            res.put(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, new String( "Continuous picture"));
            res.put(Camera.Parameters.FOCUS_MODE_INFINITY, new String("Infinity"));
            res.put(Camera.Parameters.FOCUS_MODE_AUTO, new String("Auto"));
            res.put(Camera.Parameters.FOCUS_MODE_FIXED, new String("Fixed"));
            // This label gets no list entry below; the same string is the fallback default
            // selection further down.
            res.put("noautofocus", new String("No Autofocus"));
            // A null mode list makes contains throw. The catch then sets data to null and the list
            // key is not rewritten.
            List<String> modes = params.getSupportedFocusModes();
            // Modes are added in a fixed order, continuous video first, so the stored list keeps
            // that order whatever order the camera reports.
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                listAutoFocus.add(new CameraAutofocusItem(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, res.get(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)));
            if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                listAutoFocus.add(new CameraAutofocusItem(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, res.get(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)));
            if (modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY))
                listAutoFocus.add(new CameraAutofocusItem(Camera.Parameters.FOCUS_MODE_INFINITY, res.get(Camera.Parameters.FOCUS_MODE_INFINITY)));
            if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
                listAutoFocus.add(new CameraAutofocusItem(Camera.Parameters.FOCUS_MODE_AUTO, res.get(Camera.Parameters.FOCUS_MODE_AUTO)));
            if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED))
                listAutoFocus.add(new CameraAutofocusItem(Camera.Parameters.FOCUS_MODE_FIXED, res.get(Camera.Parameters.FOCUS_MODE_FIXED)));

            data = listAutoFocus.toArray(new CameraAutofocusItem[]{});
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "BVRCamera1APIManager::" + e.toString());
            data = null;
        }

        // Runs outside the try, so the default selection below is still written after a failure
        // above.
        if (data != null) {
            String data_enc = ObjectSerializer.serialize(data);
            mSharedPreferences.edit().putString("CameraAutofocusListKey", data_enc).commit();
        }
        String initialAutofocus = GetCurrentKeyForCameraAndAPI("SelectedCameraAutofocusListKey");
        // Only when no autofocus choice is saved. The default is the first supported mode in the
        // same order as the list, or noautofocus when none is supported or there is no mode list.
        // It is off when parameters were never loaded, for example when no camera is open.
        if (!mSharedPreferences.contains(initialAutofocus)) {
            String key = "noautofocus";
            if (params == null) {
                key = "off";
            } else {
                List<String> supportedModes = params.getSupportedFocusModes();
                if (supportedModes != null) {
                    if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                        key = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                    else if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                        key = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                    else if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY))
                        key = Camera.Parameters.FOCUS_MODE_INFINITY;
                    else if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
                        key = Camera.Parameters.FOCUS_MODE_AUTO;
                    else if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_FIXED))
                        key = Camera.Parameters.FOCUS_MODE_FIXED;
                }
            }
            mSharedPreferences.edit().putString(initialAutofocus, key).commit();
        }
        // Reports only whether the mode list was built; the default selection may have been
        // written either way.
        return data != null;
    }
}
