package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.selvitro.arbelhomesecurity.PermissionsProj.ScreenSlidePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static void click(ScreenSlidePagerActivity wizard, int id) {
        View button = wizard.findViewById(id);
        assertNotNull(button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartRunsTheWizardThenOpensTheMainWindow() {
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        Intent wizardIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(ScreenSlidePagerActivity.class.getName(), wizardIntent.getComponent().getClassName());

        ScreenSlidePagerActivity wizard = Robolectric.buildActivity(ScreenSlidePagerActivity.class, wizardIntent).setup().get();
        assertEquals(0, wizard.viewPager.getCurrentItem());
        click(wizard, R.id.btnAgreeToTerms);
        assertEquals(1, wizard.viewPager.getCurrentItem());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE);
        click(wizard, R.id.btnPermissionReq);
        assertEquals(2, wizard.viewPager.getCurrentItem());

        click(wizard, R.id.radioNormal);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("3", prefs.getString("listprefDeviceConfig", ""));
        assertTrue(prefs.getBoolean("IsWizardCalledEver", false));
        assertTrue(prefs.getBoolean("PermissionGranted", false));
        assertTrue(wizard.isFinishing());
        Intent mainIntent = shadowOf(wizard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        assertFalse(main.get().isFinishing());
        assertNotNull(main.get().findViewById(R.id.content_frame));
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());
    }
}
