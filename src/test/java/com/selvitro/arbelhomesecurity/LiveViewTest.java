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
import android.os.Looper;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

import java.io.File;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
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

    // The camera phone's pairing button opens the scanner, whose camera sees the viewer's QR code
    static void scan(MainActivity main, Bitmap code) {
        main.findViewById(R.id.btnQRCode).performClick();
        Intent scanIntent = shadowOf(main).getNextStartedActivity();
        QRActivity scanner = Robolectric.buildActivity(QRActivity.class, scanIntent).setup().get();
        Camera.Size size = scanner.mCodeScanner.mCamera.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                nv21[y * size.width + x] = (byte) (x < code.getWidth() && y < code.getHeight()
                        && (code.getPixel(x, y) & 0xFFFFFF) == 0 ? 0 : 255);
        shadowOf(scanner.mCodeScanner.mCamera).invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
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
            prefs.edit().putString("SignallingServer", "http://127.0.0.1:" + port).putBoolean("IsMotionDetectionActivated", true)
                    .putBoolean("IsWizardCalledEver", true).putBoolean("PermissionGranted", true).commit();
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            addCamera(app, "0", CameraCharacteristics.LENS_FACING_BACK);
            addCamera(app, "1", CameraCharacteristics.LENS_FACING_FRONT);
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_viewer));
            TvWebRTCFragment viewer = Robolectric.buildActivity(TvWebRTCFragment.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertNotNull(((BitmapDrawable) viewer.imgQR.getDrawable()).getBitmap());

            // the camera phone scans the viewer's code; its stream button opens the call and the room
            scan(main, ((BitmapDrawable) viewer.imgQR.getDrawable()).getBitmap());
            assertEquals(viewer.email, prefs.getString("QRCodeEmail", ""));
            main.findViewById(R.id.btnStream).performClick();
            VideoCallActivity camera = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("1", camera.videoCapturerAndroid.deviceName);
            await("room created", () -> com.selvitro.webrtccall.SignallingClient.getInstance().isInitiator);
            viewer.findViewById(R.id.btnConnect).performClick();
            await("data channel open", () -> viewer.localDataChannel != null && viewer.localDataChannel.state() == org.webrtc.DataChannel.State.OPEN);
            await("frames in the tile", () -> {
                camera.videoCapturerAndroid.onFrameCaptured(new VideoFrame(JavaI420Buffer.allocate(320, 240), 0, System.nanoTime()));
                return viewer.remoteVideoView.frameCount > 0;
            });
            assertEquals(320, viewer.remoteVideoView.frameWidth);

            // motion on the stream: a bright square in the picture; the camera sends it to the viewer ("-i<size>")
            JavaI420Buffer moved = JavaI420Buffer.allocate(320, 240);
            ByteBuffer y = moved.getDataY();
            for (int row = 80; row < 160; row++) {
                for (int col = 100; col < 200; col++) {
                    y.put(row * 320 + col, (byte) 255);
                }
            }
            await("motion picture at the viewer", () -> {
                camera.videoCapturerAndroid.onFrameCaptured(new VideoFrame(moved, 0, System.nanoTime()));
                return "Motion detected".equals(ShadowToast.getTextOfLatestToast());
            });

            viewer.findViewById(R.id.btnSwitchCamera).performClick();
            await("camera swapped", () -> "0".equals(camera.videoCapturerAndroid.deviceName));

            viewer.findViewById(R.id.btnCaptureImage).performClick();
            File folder = camera.getExternalFilesDir(null);
            await("picture saved", () -> folder.list() != null && folder.list().length == 1);

            // zoom: the stream is the centre of the picture at half its size, then whole again
            viewer.findViewById(R.id.btnZoomIn).performClick();
            await("zoomed in", () -> {
                camera.videoCapturerAndroid.onFrameCaptured(new VideoFrame(moved, 0, System.nanoTime()));
                return viewer.remoteVideoView.frameWidth == 160 && "X2.00".equals(ShadowToast.getTextOfLatestToast());
            });
            viewer.findViewById(R.id.btnZoomOut).performClick();
            await("zoomed out", () -> {
                camera.videoCapturerAndroid.onFrameCaptured(new VideoFrame(moved, 0, System.nanoTime()));
                return viewer.remoteVideoView.frameWidth == 320;
            });

            // recording on the camera phone: its stream drawn into a video in the app's folder until stopped
            viewer.findViewById(R.id.btnRecordingBaby).performClick();
            await("recording", () -> camera.mMediaRecorder != null);
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(camera.mMediaRecorder).getState());
            assertEquals(folder, new File(shadowOf(camera.mMediaRecorder).getOutputPath()).getParentFile());
            long frames = viewer.remoteVideoView.frameCount;
            await("frames recorded", () -> {
                camera.videoCapturerAndroid.onFrameCaptured(new VideoFrame(moved, 0, System.nanoTime()));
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
