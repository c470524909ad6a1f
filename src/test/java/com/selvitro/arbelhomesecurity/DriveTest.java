package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.navigation.NavigationView;
import com.selvitro.arbelhomesecurity.Settings.DrivePreferencesFragment;

import googledrive.DriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DriveTest.ShadowJobs.class, CameraFragmentTest.ShadowCameraFrame.class, CameraFragmentTest.ShadowMicrophone.class})
public class DriveTest {
    // The work JobIntentService hands to the job scheduler, kept so that the test runs it
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class ShadowJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static List<Intent> work = new ArrayList<>();

        @Implementation
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(item.getIntent());
            return super.enqueue(job, item);
        }
    }

    static final String ANNA = "anna@example.com";
    Application app;
    SharedPreferences prefs;
    DriveServer drive;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("IsWizardCalledEver", true).putBoolean("PermissionGranted", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        drive = new DriveServer(ANNA).start(0);
        prefs.edit().putString("drive_root_url", drive.getRootUrl()).commit();
        ShadowJobs.work.clear();
    }

    @After
    public void tearDown() {
        drive.stop();
    }

    static Intent chosen(String account) {
        return new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account);
    }

    void signIn(String account) {
        GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN);
        GoogleSignIn.getSignedInAccountFromIntent(chosen(account));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    List<String> names(String mimeType) {
        return drive.files().stream().filter(f -> f.mimeType.equals(mimeType)).map(f -> f.name).sorted().collect(Collectors.toList());
    }

    DriveServer.DriveFile folder() {
        return drive.files().stream().filter(f -> f.mimeType.equals(DriveServer.FOLDER)).findFirst().orElse(null);
    }

    static MainActivity open(int item) {
        if (item == R.id.nav_settings)
            SettingsTest.addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void signingInShowsTheAccountAndCreatesTheFolderSigningOutClearsItAndTheGalleryAsksToSignIn() throws Exception {
        MainActivity main = open(R.id.nav_settings);
        DrivePreferencesFragment settings = (DrivePreferencesFragment) SettingsTest.open(main,
                (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame), "prefDrivegroup");
        assertEquals("Not logged in", settings.findPreference("pref_drive_login").getSummary());

        settings.findPreference("pref_drive_login").performClick();
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.accounts.ChooseTypeAndAccountActivity", signIn.getComponent().getClassName());
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, chosen(ANNA));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ANNA, settings.findPreference("pref_drive_login").getSummary());
        waitFor(() -> folder() != null);
        assertEquals("Arbel", folder().name);

        SettingsFragment root = (SettingsFragment) open(R.id.nav_settings).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(ANNA, root.findPreference("prefDrivegroup").getSummary());

        settings.findPreference("pref_drive_logout").performClick();
        assertEquals("Not logged in", settings.findPreference("pref_drive_login").getSummary());
        assertNull(GoogleSignIn.getLastSignedInAccount(app));

        MainActivity gallery = open(R.id.nav_drive);
        GoogleGalleryFragment fragment = (GoogleGalleryFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(app.getString(R.string.drive_gallery_sign_in), fragment.txtMain.getText().toString());
        fragment.fab.performClick();
        assertEquals("android.accounts.ChooseTypeAndAccountActivity", shadowOf(gallery).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aMotionPictureAndItsVideoAreBackedUpInTheAppFolder() throws Exception {
        signIn(ANNA);
        DriveServer.DriveFile arbel = drive.put("Arbel", DriveServer.FOLDER, null, Instant.now(), new byte[0]);
        prefs.edit().putBoolean("checkBoxSaveOnExternal", true).putString("UriDir", "content://gone/tree/x")
                .putBoolean("chkmotionrecordvideo", true).putBoolean("checkBoxBackupGoogleDriveVideos", true)
                .putBoolean("chkNotificationAfterVideoUpload", true)
                .putString("settings_drive_resize", "2").commit();
        CameraFragmentTest camera = new CameraFragmentTest();
        camera.setUp();
        CameraFragment fragment = camera.start(true);
        waitFor(() -> arbel.id.equals(fragment.folderID));
        CameraFragmentTest.clickStartStop(fragment);
        CameraFragmentTest.frame(fragment, false);
        CameraFragmentTest.frame(fragment, true);
        waitFor(() -> names("image/jpeg").size() == 1);
        assertEquals(List.of(arbel.id), drive.files().stream().filter(f -> f.mimeType.equals("image/jpeg")).findFirst().get().parents);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CameraFragmentTest.idle(fragment);
        // the recorder's video in MediaStore, where the Videos gallery finds it
        try (OutputStream out = app.getContentResolver().openOutputStream(Uri.parse(fragment.mVideoFileName))) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        CameraFragmentTest.idle(fragment);
        assertEquals("action.UPLOAD_VIDEO_URI", ShadowJobs.work.get(0).getAction());
        Robolectric.setupService(JobService.class).onHandleWork(ShadowJobs.work.get(0));
        waitFor(() -> names("video/mp4").size() == 1);
        assertTrue(names("video/mp4").get(0).matches("VID_\\d{8}_\\d{6}_\\d{3}\\.mp4"));
        waitFor(() -> ("Uploaded:" + fragment.mVideoFileName).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void beforeAndroid10AVideoThatDriveDidNotTakeStaysOnThePhone() throws Exception {
        // the recording is a file in /Arbel, backed up compressed while the Drive server is down
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        signIn(ANNA);
        drive.stop();
        prefs.edit().putBoolean("chkmotionrecordvideo", true).putBoolean("checkBoxBackupGoogleDriveVideos", true)
                .putBoolean("chkNotificationAfterVideoUpload", true).putString("settings_drive_resize", "2").commit();
        CameraFragmentTest camera = new CameraFragmentTest();
        camera.setUp();
        CameraFragment fragment = camera.start(true);
        CameraFragmentTest.clickStartStop(fragment);
        CameraFragmentTest.frame(fragment, false);
        CameraFragmentTest.frame(fragment, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CameraFragmentTest.idle(fragment);
        File video = new File(fragment.mVideoFileName);
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        CameraFragmentTest.idle(fragment);
        assertEquals("action.UPLOAD_VIDEO", ShadowJobs.work.get(0).getAction());
        Robolectric.setupService(JobService.class).onHandleWork(ShadowJobs.work.get(0));
        assertTrue(video.exists());
        drive.start(0);
    }

    @Test
    public void theSecondCamerasMotionPictureIsBackedUpFromMediaStore() throws Exception {
        signIn(ANNA);
        DriveServer.DriveFile arbel = drive.put("Arbel", DriveServer.FOLDER, null, Instant.now(), new byte[0]);
        prefs.edit().putBoolean("chkDoubleCamera", true).commit();
        CameraFragmentTest camera = new CameraFragmentTest();
        camera.setUp();
        CameraFragment fragment = camera.start();
        waitFor(() -> arbel.id.equals(fragment.folderID));
        CameraFragmentTest.clickStartStop(fragment);
        CameraFragmentTest.frameRear(fragment, false);
        CameraFragmentTest.frameRear(fragment, false);
        CameraFragmentTest.frameRear(fragment, true);
        assertEquals("action.UPLOAD_DATA_URI", ShadowJobs.work.get(0).getAction());
        Robolectric.setupService(JobService.class).onHandleWork(ShadowJobs.work.get(0));
        waitFor(() -> names("image/jpeg").size() == 1);
        assertEquals(camera.savedPicture().length, drive.files().stream().filter(f -> f.mimeType.equals("image/jpeg")).findFirst().get().data.length);
    }

    @Test
    public void theGalleryShowsTheNewestPicturesInTheChosenNumberOfTiles() throws Exception {
        signIn(ANNA);
        DriveServer.DriveFile arbel = drive.put("Arbel", DriveServer.FOLDER, null, Instant.now(), new byte[0]);
        byte[] jpeg = CameraFragmentTest.jpeg(true);
        for (int i = 1; i <= 5; i++)
            drive.put("IMG_" + i + ".jpg", "image/jpeg", arbel.id, Instant.now().minusSeconds(600 - i), jpeg);
        drive.put("elsewhere.jpg", "image/jpeg", null, Instant.now(), jpeg);
        prefs.edit().putString("settings_drive_grid_number", "4").commit();
        GoogleGalleryFragment fragment = (GoogleGalleryFragment) open(R.id.nav_drive).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        TextView[] tiles = {fragment.txtMain, fragment.txtMain2Tiles, fragment.txtMain3Tiles, fragment.txtMain4Tiles};
        waitFor(() -> tiles[3].getText().length() > 0);
        for (int i = 0; i < 4; i++)
            assertEquals("IMG_" + (5 - i) + ".jpg", tiles[i].getText().toString());
        assertTrue(fragment.img4tiles.getDrawable() != null);
        assertEquals(1, drive.files().stream().filter(f -> f.mimeType.equals(DriveServer.FOLDER)).count());

        prefs.edit().putString("settings_drive_grid_number", "2").commit();
        fragment = (GoogleGalleryFragment) open(R.id.nav_drive).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(2, fragment.numberOfTiles);
        assertNull(fragment.rootView.findViewById(R.id.googleviewer3tile));
    }

    @Test
    public void deletingOldImagesRemovesOnlyImagesOlderThanTheInterval() throws Exception {
        signIn(ANNA);
        DriveServer.DriveFile arbel = drive.put("Arbel", DriveServer.FOLDER, null, Instant.now(), new byte[0]);
        Instant now = Instant.now();
        drive.put("old.jpg", "image/jpeg", arbel.id, now.minus(Duration.ofDays(8)), new byte[1]);
        drive.put("recent.jpg", "image/jpeg", arbel.id, now.minus(Duration.ofDays(6)), new byte[1]);
        drive.put("old.mp4", "video/mp4", arbel.id, now.minus(Duration.ofDays(8)), new byte[1]);
        prefs.edit().putString("settings_delete_interval", "7").commit();
        MainActivity main = open(R.id.nav_settings);
        DrivePreferencesFragment settings = (DrivePreferencesFragment) SettingsTest.open(main,
                (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame), "prefDrivegroup");
        settings.findPreference("pref_drive_deleteoldImageFiles").performClick();
        waitFor(() -> "Google Drive 1 deleted".equals(ShadowToast.getTextOfLatestToast()));
        // the deletions run on the helper's executor after the list was answered
        waitFor(() -> names("image/jpeg").size() == 1);
        assertEquals(List.of("recent.jpg"), names("image/jpeg"));
        assertEquals(List.of("old.mp4"), names("video/mp4"));
    }

    @Test
    public void aDriveServerThatIsDownGivesTheFailureToast() throws Exception {
        signIn(ANNA);
        drive.stop();
        open(R.id.nav_drive);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.pref_drive_message_unable_signin)));
        drive.start(0);
    }
}
