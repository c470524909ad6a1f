package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.selvitro.arbelhomesecurity.PermissionsProj.ScreenSlidePagerActivity;
import com.selvitro.arbelhomesecurity.Settings.AudioSensorFragment;
import com.selvitro.arbelhomesecurity.Settings.MotionPreferencesFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    SharedPreferences prefs;

    static void addCamera(int id, int facing, int... qualities) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        for (int quality : qualities) {
            int w = quality == CamcorderProfile.QUALITY_1080P ? 1920 : quality == CamcorderProfile.QUALITY_720P ? 1280 : 720;
            int h = quality == CamcorderProfile.QUALITY_1080P ? 1080 : quality == CamcorderProfile.QUALITY_720P ? 720 : 480;
            ShadowCamcorderProfile.addProfile(id, quality,
                    ShadowCamcorderProfile.createProfile(0, quality, 2, 2, 10000000, 30, w, h, 3, 96000, 48000, 2));
        }
    }

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("IsWizardCalledEver", true).putBoolean("PermissionGranted", true).commit();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_1080P, CamcorderProfile.QUALITY_720P);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, CamcorderProfile.QUALITY_480P);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and opens Settings from the drawer. */
    static SettingsFragment openSettings(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        idle();
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static Fragment open(MainActivity main, PreferenceFragmentCompat from, String key) {
        from.findPreference(key).performClick();
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void settingsListTheCamerasAndTheResolutionsOfTheChosenOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = openSettings(main);
        ListPreference camera = settings.findPreference("listprefCamera");
        assertArrayEquals(new CharSequence[]{"Main", "Selfie"}, camera.getEntries());
        assertArrayEquals(new CharSequence[]{"0", "1"}, camera.getEntryValues());
        assertEquals("Main", camera.getSummary());
        ListPreference resolutions = settings.findPreference("listprefResolutions");
        List<CharSequence> names = Arrays.asList(resolutions.getEntries());
        assertTrue(names.contains("Full HD(1920 x 1080)") && names.contains("HD(1280 x 720)"));
        assertFalse(names.contains("480p(720 x 480)"));

        camera.setValue("1");
        assertEquals("Selfie", camera.getSummary());
        names = Arrays.asList(resolutions.getEntries());
        assertTrue(names.contains("480p(720 x 480)"));
        assertFalse(names.contains("Full HD(1920 x 1080)"));
        assertEquals("270", prefs.getString("listprefOrientation", ""));
        assertEquals("continuous-video", ((ListPreference) settings.findPreference("listprefAutoFocusMode")).getValue());
    }

    @Test
    public void withoutTheCameraPermissionSettingsAskForItFirst() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = openSettings(main);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(null, ((ListPreference) settings.findPreference("listprefCamera")).getEntries());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        settings.onRequestPermissionsResult(2101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new CharSequence[]{"Main", "Selfie"}, ((ListPreference) settings.findPreference("listprefCamera")).getEntries());
    }

    @Test
    public void eachSubScreenOpensWithItsSummaries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MotionPreferencesFragment motion = (MotionPreferencesFragment) open(main, openSettings(main), "prefMotiongroup");
        assertEquals("Rectangles", motion.findPreference("chkOpenCVIsRectangles").getSummary());
        assertEquals("Disabled", motion.findPreference("chkmotionvibrate").getSummary());
        ((ListPreference) motion.findPreference("settings_motion_algorithm")).setValue("2");
        assertEquals("Small animal", motion.findPreference("settings_motion_algorithm").getSummary());
        MediaPlayer[] preview = new MediaPlayer[1];
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> preview[0] = player);
        ((ListPreference) motion.findPreference("settings_alertsounds")).setValue("beep");
        assertEquals("Beep", motion.findPreference("settings_alertsounds").getSummary());
        assertEquals(R.raw.beep, shadowOf(preview[0]).getSourceResId());
        assertTrue(preview[0].isPlaying());

        main.getSupportFragmentManager().popBackStackImmediate();
        AudioSensorFragment audio = (AudioSensorFragment) open(main,
                (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame), "prefAudioSensorgroup");
        assertEquals("Medium", audio.findPreference("settings_audio_sensor_threshold").getSummary());
        ((SwitchPreferenceCompat) audio.findPreference("chkaudiosensorActive")).performClick();
        assertEquals("Actiavted on loud noise", audio.findPreference("chkaudiosensorActive").getSummary());
    }

    @Test
    public void choosingAnSdFolderStoresItAndCancellingUnticksTheBox() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.acknowledgedPurchase(true);
        SettingsFragment settings = openSettings(main);
        SwitchPreferenceCompat external = settings.findPreference("checkBoxSaveOnExternal");
        external.performClick();
        AlertDialog explained = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        explained.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        assertTrue(settings.findPreference("application_reselectdirectory").isVisible());

        Uri folder = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3AArbel");
        settings.onActivityResult(42, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder.toString(), prefs.getString("UriDir", ""));

        settings.findPreference("application_reselectdirectory").performClick();
        settings.onActivityResult(42, Activity.RESULT_CANCELED, null);
        assertFalse(external.isChecked());
        assertFalse(prefs.getBoolean("checkBoxSaveOnExternal", true));
        assertFalse(settings.findPreference("application_reselectdirectory").isVisible());
    }

    @Test
    public void resetRestoresTheDefaultsAndKeepsTheWizardState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = openSettings(main);
        ((ListPreference) settings.findPreference("listprefCamera")).setValue("1");
        prefs.edit().putString("settings_motion_algorithm", "4").putInt("GridImageSpanCount", 5).commit();

        ((SwitchPreferenceCompat) settings.findPreference("chkReset")).performClick();
        assertTrue(prefs.getBoolean("IsWizardCalledEver", false));
        assertTrue(prefs.getBoolean("PermissionGranted", false));
        assertFalse(prefs.getBoolean("IsEx", true));
        assertEquals("0", prefs.getString("settings_motion_algorithm", ""));
        assertEquals(3, prefs.getInt("GridImageSpanCount", 0));
        assertEquals("0", prefs.getString("listprefCamera", ""));
        assertFalse(((SwitchPreferenceCompat) settings.findPreference("chkReset")).isChecked());
        assertEquals("Main", openSettings(main).findPreference("listprefCamera").getSummary());
    }

    @Test
    public void onAPhoneWithoutCamerasResetStillRestoresTheDefaults() {
        ShadowCamera.clearCameraInfo();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment settings = openSettings(main);
        prefs.edit().putString("settings_motion_algorithm", "4").commit();

        ((SwitchPreferenceCompat) settings.findPreference("chkReset")).performClick();
        assertEquals("0", prefs.getString("settings_motion_algorithm", ""));
        assertFalse(((SwitchPreferenceCompat) settings.findPreference("chkReset")).isChecked());
        // the screen still follows what the user picks
        ((ListPreference) settings.findPreference("listprefAutoFocusMode")).setValue("auto");
        assertEquals("auto", ((ListPreference) openSettings(main).findPreference("listprefAutoFocusMode")).getValue());
    }

    @Test
    public void thePermissionWizardOpensOnItsPermissionPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openSettings(main).findPreference("permission_wiazrd").performClick();
        Intent wizard = shadowOf(main).getNextStartedActivity();
        assertEquals(ScreenSlidePagerActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals("INIT", wizard.getStringExtra("TYPE"));
    }

    @Test
    public void theAboutScreenOpensThePrivacyPolicyWithTheAppsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceFragmentCompat about = (PreferenceFragmentCompat) open(main, openSettings(main), "prefAboutgroup");
        assertEquals("1.0", about.findPreference("pref_version_number").getSummary());
        about.findPreference("permission_privacy_declaration").performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        ShadowWebView web = shadowOf(privacy.web);
        assertEquals("file:///android_asset/privacy_alone.html", web.getLastLoadedUrl());
        privacy.getAssets().open("privacy_alone.html").close();
    }
}
