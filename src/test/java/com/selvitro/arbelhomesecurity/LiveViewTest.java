package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.ImageReader;
import android.os.Looper;
import android.view.Surface;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.corundumstudio.socketio.SocketIOServer;
import com.google.android.material.navigation.NavigationView;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient3;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient4;
import com.selvitro.signalling.SignallingServer;
import com.selvitro.webrtccall.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraFragmentTest.ShadowCameraFrame.class)
public class LiveViewTest {

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    static void addCamera(Application app, String id, int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4.0f);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera(id, characteristics);
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    // A camera frame (YUV_420_888) as the camera gives it, drawn on the surface of the stream's ImageReader; withBlock:
    // a bright block in the middle of the picture
    static void frame(VideoCallActivity camera, boolean withBlock) {
        ImageReader reader = camera.videoCapturerAndroid.imageReader;
        int width = reader.getWidth(), height = reader.getHeight();
        byte[] luma = new byte[width * height];
        if (withBlock)
            for (int row = height / 3; row < height * 2 / 3; row++)
                Arrays.fill(luma, row * width + width / 3, row * width + width * 2 / 3, (byte) 255);
        byte[] chroma = new byte[width * height / 4];
        CameraFragmentTest.ShadowCameraFrame.next = new byte[][]{luma, chroma, chroma.clone()};
        CameraFragmentTest.ShadowCameraFrame.rowStride = width;
        Surface surface = reader.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The camera phone's pairing button opens the scanner, whose camera sees the viewer's QR code; where zxing finds
    // no code in the picture, the user has the viewer make a new one
    static void scan(MainActivity main, TvWebRTCFragment viewer) {
        main.findViewById(R.id.btnQRCode).performClick();
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        QRActivity scanner = Robolectric.buildActivity(QRActivity.class, scanIntent).setup().get();
        Camera.Size size = scanner.mCodeScanner.mCamera.getParameters().getPreviewSize();
        for (int tries = 0; !scanner.isFinishing(); tries++) {
            assertTrue(tries < 5);
            if (tries > 0)
                viewer.findViewById(R.id.btnNewQR).performClick();
            Bitmap code = ((BitmapDrawable) viewer.imgQR.getDrawable()).getBitmap();
            byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            Arrays.fill(nv21, (byte) 128);
            for (int y = 0; y < size.height; y++)
                for (int x = 0; x < size.width; x++)
                    nv21[y * size.width + x] = (byte) (x < code.getWidth() && y < code.getHeight()
                            && (code.getPixel(x, y) & 0xFFFFFF) == 0 ? 0 : 255);
            shadowOf(scanner.mCodeScanner.mCamera).invokePreviewCallback(nv21);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    // The camera phone paired with the viewer's id opens the room, the viewer connects to it; frames reach the tile,
    // the viewer's commands reach the camera over the data channel, and disconnect hangs up both sides.
    @Test
    public void viewerAndCameraPairOverTheSignallingServer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        int port = freePort();
        SocketIOServer server = SignallingServer.start(port);
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            prefs.edit().putString("SignallingServer", "http://127.0.0.1:" + port).putBoolean("IsWizardCalledEver", true).putBoolean("PermissionGranted", true).commit();
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            addCamera(app, "0", CameraCharacteristics.LENS_FACING_BACK);
            addCamera(app, "1", CameraCharacteristics.LENS_FACING_FRONT);
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            CharSequence title = main.getTitle();
            main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_viewer));
            assertEquals(title, main.getTitle());
            TvWebRTCFragment viewer = Robolectric.buildActivity(TvWebRTCFragment.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertNotNull(((BitmapDrawable) viewer.imgQR.getDrawable()).getBitmap());

            // the camera phone scans the viewer's code; its stream button opens the call and the room
            scan(main, viewer);
            assertEquals(viewer.email, prefs.getString("QRCodeEmail", ""));
            main.findViewById(R.id.btnStream).performClick();
            VideoCallActivity camera = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("1", camera.videoCapturerAndroid.deviceName);
            await("room created", () -> com.selvitro.webrtccall.SignallingClient.getInstance().isInitiator);
            viewer.findViewById(R.id.btnConnect).performClick();
            await("data channel open", () -> viewer.localDataChannel != null && viewer.localDataChannel.state() == org.webrtc.DataChannel.State.OPEN);
            await("frames in the tile", () -> {
                frame(camera, false);
                return viewer.remoteVideoView.frameCount > 0;
            });
            assertEquals(1024, camera.lastFrame.getWidth());

            // motion on the stream: a bright block in the picture; the camera sends it to the viewer ("-i<size>")
            await("motion picture at the viewer", () -> {
                frame(camera, true);
                return "Motion detected".equals(ShadowToast.getTextOfLatestToast());
            });

            viewer.findViewById(R.id.btnSwitchCamera).performClick();
            await("camera swapped", () -> "0".equals(camera.videoCapturerAndroid.deviceName)
                    && "Received Remote stream".equals(ShadowToast.getTextOfLatestToast()));

            viewer.findViewById(R.id.btnCaptureImage).performClick();
            File folder = camera.getExternalFilesDir(null);
            await("picture saved", () -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(1, folder.list().length);

            // zoom: the stream is the centre of the picture at half its size, then whole again
            viewer.findViewById(R.id.btnZoomIn).performClick();
            await("zoom level at the viewer", () -> "X2.00".equals(ShadowToast.getTextOfLatestToast()));
            await("zoomed in", () -> {
                frame(camera, true);
                return camera.lastFrame.getWidth() == 512;
            });
            viewer.findViewById(R.id.btnZoomOut).performClick();
            await("zoomed out", () -> {
                frame(camera, true);
                return camera.lastFrame.getWidth() == 1024;
            });

            // recording on the camera phone: its stream drawn into a video in the app's folder until stopped
            viewer.findViewById(R.id.btnRecordingBaby).performClick();
            await("recording", () -> camera.mMediaRecorder != null);
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(camera.mMediaRecorder).getState());
            assertEquals(folder, new File(shadowOf(camera.mMediaRecorder).getOutputPath()).getParentFile());
            long frames = viewer.remoteVideoView.frameCount;
            await("frames recorded", () -> {
                frame(camera, true);
                return viewer.remoteVideoView.frameCount > frames + 2;
            });
            viewer.findViewById(R.id.btnRecordingBaby).performClick();
            await("recording stopped", () -> camera.mMediaRecorder == null);

            viewer.findViewById(R.id.btnDisconnect).performClick();
            await("camera hung up", () -> camera.localPeer == null);
        } finally {
            server.stop();
        }
    }

    // Tiles 1 -> 2 -> 4 with a QR code each (id, id+"2", ...); a new pairing id; connecting to 4 rooms names
    // them id+"arbel4", id+"2arbel4" ...; with no signalling server the viewer says so
    @Test
    public void tilesPairingAndRoomsWithTheServerDown() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("SignallingServer", "http://127.0.0.1:" + freePort()).commit();
        TvWebRTCFragment viewer = Robolectric.buildActivity(TvWebRTCFragment.class).setup().get();
        String first = viewer.email;
        assertTrue(first.endsWith("@gmail.test"));
        viewer.findViewById(R.id.btnNewQR).performClick();
        assertNotEquals(first, viewer.email);
        assertEquals(viewer.email, prefs.getString("QRCode", ""));

        viewer.findViewById(R.id.btnTiles).performClick();
        assertEquals(2, prefs.getInt("WebRTCViewerNumberOfTiles", 0));
        assertNotNull(viewer.imgQR2.getDrawable());
        assertNull(viewer.findViewById(R.id.remote_gl_surface_view3));
        viewer.findViewById(R.id.btnTiles).performClick();
        assertEquals(4, viewer.numberOfTiles);
        assertNotNull(viewer.imgQR4.getDrawable());

        viewer.findViewById(R.id.btnConnect).performClick();
        assertEquals(viewer.email + "arbel4", SignallingClient.getInstance().roomName);
        assertEquals(viewer.email + "3arbel4", SignallingClient3.getInstance().roomName);
        assertEquals(viewer.email + "4arbel4", SignallingClient4.getInstance().roomName);
        assertNotNull(viewer.peerConnectionFactory4);
        await("server down message", () -> app.getString(R.string.signalling_server_down).equals(ShadowToast.getTextOfLatestToast()));
        viewer.findViewById(R.id.btnTiles).performClick();
        assertEquals(1, viewer.numberOfTiles);
        assertNull(viewer.findViewById(R.id.imgQR2));
    }
}
