package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.media.CamcorderProfile;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.selvitro.arbelhomesecurity.Camera.BVRCamera1APIManager;
import com.selvitro.arbelhomesecurity.Editor.VideoEditorTest;
import com.selvitro.arbelhomesecurity.SpaceProj.SpaceVideoActivity;
import com.selvitro.motiondetectionmodule.RgbMotionDetectionSmallAnimal;

import org.junit.Before;
import org.junit.Test;
import static org.junit.Assert.assertFalse;
import com.selvitro.opencv.OpenCVMainActivity;

import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraFragmentTest.ShadowCameraFrame.class, CameraFragmentTest.ShadowMicrophone.class,
        CameraFragmentTest.ShadowCapture.class})
public class CameraFragmentTest {

    // The camera's next frame: the image the app's ImageReader hands to its listener holds these planes
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowCameraFrame extends ShadowImageReader.ShadowSurfaceImage {
        static byte[][] next;
        static int rowStride;

        @Implementation
        protected Image.Plane[] getPlanes() {
            Image.Plane[] planes = new Image.Plane[next.length];
            for (int i = 0; i < next.length; i++) {
                ByteBuffer buffer = ByteBuffer.wrap(next[i]);
                int stride = i == 0 ? rowStride : rowStride / 2;
                planes[i] = new Image.Plane() {
                    public int getRowStride() { return stride; }
                    public int getPixelStride() { return 1; }
                    public ByteBuffer getBuffer() { return buffer; }
                };
            }
            return planes;
        }
    }

    // The microphone's level as the audio trigger reads it
    @Implements(MediaRecorder.class)
    public static class ShadowMicrophone extends ShadowMediaRecorder {
        static int amplitude;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    // The camera answers a single capture as a device does: its result, focus locked, reaches the callback on its handler
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class ShadowCapture extends ShadowCameraCaptureSessionImpl {
        static List<CaptureRequest> requests = new ArrayList<>();
        @RealObject CameraCaptureSession session;

        @Implementation
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            requests.add(request);
            handler.post(() -> callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder()
                    .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED).build()));
            return 1;
        }
    }

    // The user's SD card folder (the editor test's), a folder that takes new documents; it keeps each file it opens
    public static class SdCard extends VideoEditorTest.SdProvider {
        final List<ParcelFileDescriptor> opened = new ArrayList<>();

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(p);
            cursor.newRow().add(Document.COLUMN_MIME_TYPE, Document.MIME_TYPE_DIR).add(Document.COLUMN_FLAGS, Document.FLAG_DIR_SUPPORTS_CREATE);
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            opened.add(super.openFile(uri, mode));
            return opened.get(opened.size() - 1);
        }
    }

    Application app;
    SharedPreferences prefs;
    List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ShadowCapture.requests.clear();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("IsWizardCalledEver", true).putBoolean("PermissionGranted", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadowPlayer) -> players.add(shadowPlayer));
    }

    void addCamera(String id, int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO,
                CameraCharacteristics.CONTROL_AF_MODE_AUTO, CameraCharacteristics.CONTROL_AF_MODE_OFF});
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4.0f);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        int blob = 0x21; // JPEG as the HAL lists it
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(blob, new Size(640, 480)).addOutputSize(blob, new Size(4000, 3000)).build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera(id, characteristics);
        for (int quality : new int[]{CamcorderProfile.QUALITY_1080P, CamcorderProfile.QUALITY_720P})
            ShadowCamcorderProfile.addProfile(Integer.parseInt(id), quality, ShadowCamcorderProfile.createProfile(0, quality, 2, 2,
                    10000000, 30, quality == CamcorderProfile.QUALITY_720P ? 1280 : 1920, quality == CamcorderProfile.QUALITY_720P ? 720 : 1080, 3, 96000, 48000, 2));
    }

    CameraFragment start() {
        return start(false);
    }

    // A premium job starts with the test's own purchase call, before the screen reads it
    CameraFragment start(boolean paid) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        if (paid)
            controller.get().acknowledgedPurchase(true);
        MainActivity main = controller.start().postCreate(null).resume().visible().get();
        CameraFragment fragment = (CameraFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        idle(fragment);
        return fragment;
    }

    // The drawer's Camera entry
    static CameraFragment openCamera(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_camera, 0);
        shadowOf(Looper.getMainLooper()).idle();
        CameraFragment camera = (CameraFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        idle(camera);
        return camera;
    }

    static void idle(CameraFragment fragment) {
        for (int i = 0; i < 3; i++) {
            shadowOf(fragment.mBackgroundHandler.getLooper()).idle();
            shadowOf(fragment.mBackgroundSecondHandler.getLooper()).idle();
            shadowOf(fragment.mBackgroundHandlerRear.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static byte[] jpeg(boolean withBlock) {
        Mat frame = new Mat(480, 640, CvType.CV_8UC3, new Scalar(40, 40, 40));
        if (withBlock)
            frame.submat(100, 200, 200, 300).setTo(new Scalar(230, 230, 230));
        MatOfByte bytes = new MatOfByte();
        Imgcodecs.imencode(".jpg", frame, bytes);
        return bytes.toArray();
    }

    // The camera gives a frame the way it reaches the app: drawn on its ImageReader's surface
    static void frame(CameraFragment fragment, boolean withBlock) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ShadowCameraFrame.next = new byte[][]{jpeg(withBlock)};
        post(fragment, fragment.mImageReader);
    }

    // A frame of the second camera (YUV_420_888, 640x480)
    static void frameRear(CameraFragment fragment, boolean withBlock) {
        byte[] luma = new byte[640 * 480];
        Arrays.fill(luma, (byte) 40);
        if (withBlock)
            for (int y = 100; y < 300; y++)
                Arrays.fill(luma, y * 640 + 200, y * 640 + 400, (byte) 230);
        byte[] chroma = new byte[320 * 240];
        Arrays.fill(chroma, (byte) 128);
        ShadowCameraFrame.next = new byte[][]{luma, chroma, chroma.clone()};
        ShadowCameraFrame.rowStride = 640;
        post(fragment, fragment.mImageReaderRear);
    }

    static void post(CameraFragment fragment, ImageReader reader) {
        Surface surface = reader.getSurface();
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
        idle(fragment);
    }

    static void clickStartStop(CameraFragment fragment) {
        fragment.mStillImageButton.performClick();
        idle(fragment);
    }

    List<ContentValues> savedPictures() {
        List<ContentValues> pictures = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements())
            if (insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                pictures.add(insert.getContentValues());
        return pictures;
    }

    // The bytes of the newest picture in MediaStore
    byte[] savedPicture() throws Exception {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            cursor.moveToLast();
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                return in.readAllBytes();
            }
        }
    }

    @Test
    public void mainWindowOpensTheCameraWithItsPreview() {
        CameraFragment fragment = start();
        assertNotNull(fragment.mCameraDevice);
        assertNotNull(fragment.mPreviewCaptureSession);
        assertEquals(60, fragment.Detection_State);

        fragment.getView().findViewById(R.id.btnOpenCV).performClick();
        Intent opencv = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(OpenCVMainActivity.class.getName(), opencv.getComponent().getClassName());
        OpenCVMainActivity window = Robolectric.buildActivity(OpenCVMainActivity.class, opencv).setup().get();
        assertTrue(window.getSupportFragmentManager().findFragmentById(R.id.opencv_frame) instanceof CameraFragment);
    }

    @Test
    public void aFrameThatDiffersSavesAPictureAndPlaysTheAlert() throws Exception {
        CameraFragment fragment = start();
        clickStartStop(fragment);
        assertEquals(20, fragment.Detection_State);

        frame(fragment, false);
        frame(fragment, false);
        assertEquals(0, savedPictures().size());
        assertEquals(0, players.size());

        frame(fragment, true);
        assertEquals(1, savedPictures().size());
        assertEquals("Pictures/Arbel", savedPictures().get(0).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(jpeg(true), savedPicture());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // the box around the motion is drawn on the tracking overlay
        Bitmap overlay = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        fragment.mTrackingOverlay.draw(new Canvas(overlay));
        assertEquals(Color.RED, overlay.getPixel(274, 250));

        clickStartStop(fragment);
        assertEquals(60, fragment.Detection_State);
    }

    @Test
    public void atMaximumResolutionMotionLocksTheFocusThenSavesTheFullStill() {
        prefs.edit().putBoolean("chkmotionmaxresolutionimage", true).commit();
        CameraFragment fragment = start();
        clickStartStop(fragment);
        frame(fragment, false);
        frame(fragment, true);
        assertEquals(0, savedPictures().size());
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, (int) ShadowCapture.requests.get(0).get(CaptureRequest.CONTROL_AF_TRIGGER));
        assertEquals(2, ShadowCapture.requests.size());
        assertTrue(ShadowCapture.requests.get(1).containsTarget(fragment.mImageReaderStill.getSurface()));
        assertEquals(4000, fragment.mImageReaderStill.getWidth());

        ShadowCameraFrame.next = new byte[][]{jpeg(true)};
        post(fragment, fragment.mImageReaderStill);
        assertEquals(1, savedPictures().size());
    }

    @Test
    public void theAlgorithmDialogChangesTheDetectorThatFindsTheMotion() {
        prefs.edit().putBoolean("chkOpenCVIsRectangles", false).commit();
        CameraFragment fragment = start();
        clickStartStop(fragment);
        fragment.getView().findViewById(R.id.btnMotionAlgorithm).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle(fragment);
        assertEquals("2", prefs.getString("settings_motion_algorithm", ""));
        assertTrue(fragment.detector.algorithm instanceof RgbMotionDetectionSmallAnimal);

        frame(fragment, false);
        frame(fragment, false);
        assertEquals(0, savedPictures().size());
        frame(fragment, true);
        assertEquals(1, savedPictures().size());
        assertNotNull(fragment.detector.bmp);
    }

    @Test
    public void unpaidMotionRecordsNoVideoEvenWithTheSwitchLeftOn() {
        prefs.edit().putBoolean("chkmotionrecordvideo", true).commit();
        CameraFragment fragment = start();
        clickStartStop(fragment);
        frame(fragment, false);
        frame(fragment, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle(fragment);
        assertEquals(null, fragment.mMediaRecorder);
        assertEquals(20, fragment.Detection_State);
    }

    @Test
    public void theFocusChosenOnTheCameraOrInSettingsIsThePreviewsAndStaysChosen() {
        CameraFragment fragment = start();
        fragment.getView().findViewById(R.id.btnFocusMode).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        clickStartStop(fragment);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) fragment.mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE));

        MainActivity main = (MainActivity) fragment.getActivity();
        ListPreference focus = SettingsTest.openSettings(main).findPreference("listprefMotiondetectionAutoFocusMode");
        assertEquals("auto", focus.getValue());
        focus.setValue("noautofocus");
        focus = SettingsTest.openSettings(main).findPreference("listprefMotiondetectionAutoFocusMode");
        assertEquals("noautofocus", focus.getValue());
        CameraFragment camera = openCamera(main);
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) camera.mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
    }

    // the video goes where the Videos gallery looks, and opens in the video viewer
    @Test
    public void theVideoIsRecordedAtTheResolutionChosenInSettingsWhereTheGalleryFindsIt() throws Exception {
        prefs.edit().putBoolean("chkmotionrecordvideo", true).commit();
        MainActivity main = (MainActivity) start(true).getActivity();
        ((ListPreference) SettingsTest.openSettings(main).findPreference("listprefResolutions"))
                .setValue(String.valueOf(CamcorderProfile.QUALITY_720P));
        CameraFragment camera = openCamera(main);
        clickStartStop(camera);
        frame(camera, false);
        frame(camera, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle(camera);
        assertEquals(1280, shadowOf(camera.mMediaRecorder).getVideoWidth());
        assertEquals(720, shadowOf(camera.mMediaRecorder).getVideoHeight());
        // what the encoder writes
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(Uri.parse(camera.mVideoFileName))) {
            out.write(new byte[2048]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idle(camera);
        assertEquals(null, camera.mMediaRecorder);

        // the gallery lists the MediaStore entry (Robolectric's MediaStore keeps its file under another name, which
        // the gallery's folder scan lists too)
        GalleryFragment gallery = GalleriesTest.open(main, R.id.nav_videos);
        int position = -1;
        for (int i = 0; i < gallery.mFiles.size(); i++)
            if (String.valueOf(((SquareViewItem) gallery.mFiles.get(i)).uri).equals(camera.mVideoFileName))
                position = i;
        GalleriesTest.item(gallery.recyclerView, position).Album.performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(SpaceVideoActivity.class.getName(), viewer.getComponent().getClassName());
        SpaceVideoActivity video = Robolectric.buildActivity(SpaceVideoActivity.class, viewer).setup().get();
        assertEquals(camera.mVideoFileName, String.valueOf(((SquareViewItem) video.mFiles.get(video.position)).uri));
    }

    @Test
    public void anUnusableSdFolderSavesThePictureInTheAppFolder() {
        prefs.edit().putBoolean("checkBoxSaveOnExternal", true).putString("UriDir", "content://gone/tree/x").commit();
        CameraFragment fragment = start();
        clickStartStop(fragment);
        frame(fragment, false);
        frame(fragment, true);
        assertEquals(0, savedPictures().size());
        File[] pictures = app.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
    }

    @Test
    public void motionVibratesAndRecordsAVideoWhenSetThenDetectionGoesOn() {
        prefs.edit().putBoolean("chkmotionvibrate", true).putBoolean("chkmotionrecordvideo", true)
                .putString("listMotionTimeout", "10").commit();
        CameraFragment fragment = start(true);
        clickStartStop(fragment);
        frame(fragment, false);
        frame(fragment, true);
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(50, fragment.Detection_State);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle(fragment);
        assertEquals(40, fragment.Detection_State);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(fragment.mMediaRecorder).getState());
        assertEquals(1920, shadowOf(fragment.mMediaRecorder).getVideoWidth());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idle(fragment);
        assertEquals(null, fragment.mMediaRecorder);
        assertEquals(20, fragment.Detection_State);

        frame(fragment, false);
        frame(fragment, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle(fragment);
        assertEquals(40, fragment.Detection_State);
        clickStartStop(fragment);
        assertEquals(60, fragment.Detection_State);
        assertEquals(null, fragment.mMediaRecorder);

        // the stop ended the recording's timeout too: the next video runs its full length
        clickStartStop(fragment);
        frame(fragment, false);
        frame(fragment, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle(fragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        idle(fragment);
        assertEquals(40, fragment.Detection_State);
    }

    @Test
    public void theAudioTriggerFiresAboveTheThresholdOnly() {
        prefs.edit().putBoolean("chkaudiosensorActive", true).putString("settings_audio_sensor_threshold", "10")
                .putBoolean("chkaudiosensorvideoondetection", false).commit();
        CameraFragment fragment = start();
        clickStartStop(fragment);
        ShadowMicrophone.amplitude = 27000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(20, fragment.Detection_State);
        assertEquals(0, players.size());

        ShadowMicrophone.amplitude = 27001;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(50, fragment.Detection_State);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(20, fragment.Detection_State);

        clickStartStop(fragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(60, fragment.Detection_State);
    }

    @Test
    public void theSecondCameraFindsMotionAndSavesItsPicture() {
        prefs.edit().putBoolean("chkDoubleCamera", true).commit();
        CameraFragment fragment = start();
        clickStartStop(fragment);
        assertNotNull(fragment.mCameraDeviceRear);
        assertTrue(fragment.IsSelfieCameraRear);

        frameRear(fragment, false);
        frameRear(fragment, false);
        assertEquals(0, savedPictures().size());
        frameRear(fragment, true);
        assertEquals(1, savedPictures().size());
        assertNotNull(fragment.imgprocessedRear.getDrawable());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void theSecondCamerasPictureGoesToTheSdFolderAndItsFileIsClosed() {
        SdCard sd = Robolectric.setupContentProvider(SdCard.class, "sd");
        prefs.edit().putBoolean("chkDoubleCamera", true).putBoolean("checkBoxSaveOnExternal", true)
                .putString("UriDir", DocumentsContract.buildTreeDocumentUri("sd", "sd").toString()).commit();
        CameraFragment fragment = start();
        clickStartStop(fragment);
        frameRear(fragment, false);
        frameRear(fragment, false);
        frameRear(fragment, true);
        File[] pictures = sd.folder().listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
        assertFalse(sd.opened.get(0).getFileDescriptor().valid());
    }

    @Test
    public void withCamera1ThePreviewFramesAreWatched() {
        prefs.edit().putBoolean("chkcamera2", false).commit();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraFragment fragment = start();
        ShadowCamera camera = shadowOf(BVRCamera1APIManager.mCamera);
        assertTrue(camera.isPreviewing());
        clickStartStop(fragment);
        assertEquals(20, fragment.Detection_State);

        Camera.Size size = ((BVRCamera1APIManager) fragment.mCameraManager).params.getPreviewSize();
        for (boolean withBlock : new boolean[]{false, false, true}) {
            byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            Arrays.fill(nv21, (byte) 40);
            Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
            if (withBlock)
                for (int y = size.height / 4; y < size.height * 3 / 4; y++)
                    Arrays.fill(nv21, y * size.width + size.width / 4, y * size.width + size.width * 3 / 4, (byte) 230);
            camera.invokePreviewCallback(nv21);
            idle(fragment);
            assertEquals(withBlock ? 1 : 0, savedPictures().size());
        }
    }

    static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 500;
        }
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchingZoomsThePreviewAndShowsTheZoomLabel() {
        CameraFragment fragment = start();
        View preview = fragment.mTextureView;
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 400, 600));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 700));
        preview.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 800));
        idle(fragment);
        assertEquals(View.VISIBLE, fragment.txtZoom.getVisibility());
        assertEquals("X1.50", fragment.txtZoom.getText().toString());
        assertEquals(new Rect(667, 500, 3333, 2500), fragment.mPreviewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION));
    }
}
