package com.selvitro.arbelhomesecurity.PermissionsProj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selvitro.arbelhomesecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {

    static ScreenSlidePagerActivity start(Intent intent) {
        ScreenSlidePagerActivity wizard = Robolectric.buildActivity(ScreenSlidePagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    @Test
    public void backGoesToThePreviousPageAndLeavesFromTheFirst() {
        ScreenSlidePagerActivity wizard = start(null);
        wizard.viewPager.setCurrentItem(2, false);
        wizard.onBackPressed();
        assertEquals(1, wizard.viewPager.getCurrentItem());
        wizard.onBackPressed();
        assertEquals(0, wizard.viewPager.getCurrentItem());
        assertFalse(wizard.isFinishing());
        wizard.onBackPressed();
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void initStartsOnThePermissionPage() {
        ScreenSlidePagerActivity wizard = start(new Intent().putExtra("TYPE", "INIT"));
        assertEquals(1, wizard.viewPager.getCurrentItem());
    }

    @Test
    public void aDeniedPermissionShowsTheAppSettingsDialog() {
        ScreenSlidePagerActivity wizard = start(new Intent().putExtra("TYPE", "INIT"));
        wizard.findViewById(R.id.btnPermissionReq).performClick();
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(wizard).getNextStartedActivity().getAction());
        Fragment page = null;
        for (Fragment f : wizard.getSupportFragmentManager().getFragments())
            if (f instanceof FirstFragment) page = f;
        page.onRequestPermissionsResult(1001, RequiredPermissions.REQUIRED_SDK_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Intent settings = shadowOf(wizard).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
    }
}
