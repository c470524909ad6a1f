package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.corundumstudio.socketio.SocketIOServer;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;
import com.selvitro.signalling.SignallingServer;
import com.selvitro.webrtccall.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

import java.io.File;
import java.net.ServerSocket;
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

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    // The viewer opens its room, the camera phone paired with its id joins; frames reach the tile, a command from
    // the viewer reaches the camera over the data channel, and disconnect hangs up both sides.
    @Test
    public void viewerAndCameraPairOverTheSignallingServer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        int port = freePort();
        SocketIOServer server = SignallingServer.start(port);
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("SignallingServer", "http://127.0.0.1:" + port).commit();
            TvWebRTCFragment viewer = Robolectric.buildActivity(TvWebRTCFragment.class).setup().get();
            assertNotNull(((android.graphics.drawable.BitmapDrawable) viewer.imgQR.getDrawable()).getBitmap());
            viewer.findViewById(R.id.btnConnect).performClick();
            await("room created", () -> SignallingClient.getInstance().isInitiator);

            Intent intent = new Intent(app, VideoCallActivity.class).putExtra("GoogleAccountName", viewer.email).putExtra("CameraID", "0");
            VideoCallActivity camera = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
            await("data channel open", () -> viewer.localDataChannel != null && viewer.localDataChannel.state() == org.webrtc.DataChannel.State.OPEN);
            await("frames in the tile", () -> {
                camera.videoCapturerAndroid.onFrameCaptured(new VideoFrame(JavaI420Buffer.allocate(320, 240), 0, System.nanoTime()));
                return viewer.remoteVideoView.frameCount > 0;
            });
            assertEquals(320, viewer.remoteVideoView.frameWidth);

            viewer.findViewById(R.id.btnCaptureImage).performClick();
            File folder = camera.getExternalFilesDir(null);
            await("picture saved", () -> folder.list() != null && folder.list().length == 1);

            viewer.findViewById(R.id.btnDisconnect).performClick();
            await("camera hung up", () -> camera.localPeer == null);
        } finally {
            server.stop();
        }
    }
}
