package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.corundumstudio.socketio.SocketIOServer;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.selvitro.signalling.SignallingServer;
import com.selvitro.webrtccall.SignallingClient;

import googledrive.DriveServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.DataChannel;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TvFragmentTest {
    static {
        nu.pattern.OpenCV.loadLocally();
    }

    static String caption(TvFragment viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    // Signed in to Drive: the account's e-mail names the room and the newest pictures fill the tiles (2, then 4);
    // a new e-mail joins its own room; the sign-in button asks the account picker (454)
    @Test
    public void driveTilesTheAccountsRoomAndANewEmail() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DriveServer drive = new DriveServer(DriveTest.ANNA).start(0);
        int port = LiveViewTest.freePort();
        SocketIOServer server = SignallingServer.start(port);
        try {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("drive_root_url", drive.getRootUrl())
                    .putString("SignallingServer", "http://127.0.0.1:" + port).putInt("GoogleTVViewerNumberOfTiles", 2).commit();
            GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN);
            GoogleSignIn.getSignedInAccountFromIntent(DriveTest.chosen(DriveTest.ANNA));
            DriveServer.DriveFile arbel = drive.put("Arbel", DriveServer.FOLDER, null, Instant.now(), new byte[0]);
            for (int i = 1; i <= 3; i++)
                drive.put("IMG_" + i + ".jpg", "image/jpeg", arbel.id, Instant.now().minusSeconds(600 - i), CameraFragmentTest.jpeg(true));

            TvFragment viewer = Robolectric.buildActivity(TvFragment.class).setup().get();
            assertEquals(DriveTest.ANNA, viewer.txtinput.getText().toString());
            LiveViewTest.await("two tiles", () -> caption(viewer, R.id.txtImageGallery2Tile).length() > 0);
            assertEquals("IMG_3.jpg", caption(viewer, R.id.txtImageGallery1Tile));
            assertEquals("IMG_2.jpg", caption(viewer, R.id.txtImageGallery2Tile));
            assertNotNull(viewer.img.getDrawable());
            LiveViewTest.await("room created", () -> SignallingClient.getInstance().isInitiator);
            assertEquals(DriveTest.ANNA + "arbel4", SignallingClient.getInstance().roomName);

            viewer.findViewById(R.id.btnTiles).performClick();
            LiveViewTest.await("four tiles", () -> caption(viewer, R.id.txtImageGallery3Tile).equals("IMG_1.jpg"));
            assertEquals("", caption(viewer, R.id.txtImageGallery4Tile));

            viewer.txtinput.setText("bob@example.com");
            viewer.findViewById(R.id.btnSetEmail).performClick();
            assertEquals("bob@example.comarbel4", SignallingClient.getInstance().roomName);
            LiveViewTest.await("new room created", () -> SignallingClient.getInstance().isInitiator);

            viewer.findViewById(R.id.btnSignIn).performClick();
            ShadowActivity.IntentForResult signIn = shadowOf(viewer).getNextStartedActivityForResult();
            assertEquals(454, signIn.requestCode);
            shadowOf(viewer).receiveResult(signIn.intent, Activity.RESULT_OK, DriveTest.chosen("carl@example.com"));
            LiveViewTest.await("signed in", () -> "carl@example.com".equals(viewer.accountName));
            viewer.hangup();
        } finally {
            server.stop();
            drive.stop();
        }
    }

    static DataChannel.Buffer message(byte[] bytes) {
        return new DataChannel.Buffer(ByteBuffer.wrap(bytes), true);
    }

    // On the camera's data channel, "-i<N>" announces a picture whose N bytes follow in parts; "-s<text>" is a status
    @Test
    public void anAnnouncedPictureShowsWhenAllItsBytesArriveAndAStatusIsToasted() {
        TvFragment viewer = Robolectric.buildActivity(TvFragment.class).setup().get();
        DataChannel.Observer channel = new TvFragment$14$1(new TvFragment$14(viewer), null);
        byte[] jpeg = CameraFragmentTest.jpeg(true);
        channel.onMessage(message(("-i" + jpeg.length).getBytes()));
        channel.onMessage(message(Arrays.copyOfRange(jpeg, 0, 1000)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.receivingFile);
        assertNull(viewer.img.getDrawable());
        channel.onMessage(message(Arrays.copyOfRange(jpeg, 1000, jpeg.length)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.receivingFile);
        assertNotNull(viewer.img.getDrawable());

        channel.onMessage(message("-sImage saved".getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Image saved"));
    }
}
