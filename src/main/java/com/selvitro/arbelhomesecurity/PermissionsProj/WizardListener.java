package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.MainActivity;

/*! \class WizardListener
 *  \brief the wizard's listeners: held by the adapter for the pager (owner = activity), by each page for the adapter (owner = adapter)
 */
public final class WizardListener {
    public final Object owner;

    public WizardListener(Object owner) {
        this.owner = owner;
    }

    // 3: terms agreed, 1: permissions asked, 2: configuration chosen
    public void onPagerAdapterFragmentListener(int fragmentNumber) {
        ScreenSlidePagerActivity activity = (ScreenSlidePagerActivity) owner;
        switch (fragmentNumber) {
            case 3:
                activity.viewPager.setCurrentItem(1);
                break;
            case 1:
                activity.viewPager.setCurrentItem(2);
                break;
            default:
                boolean granted = true;
                for (String p : RequiredPermissions.REQUIRED_SDK_PERMISSIONS)
                    granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putBoolean("IsWizardCalledEver", true).putBoolean("PermissionGranted", granted).commit();
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
        }
    }

    public void onFragment3AggressiveFinishedListener() {
        WizardListener pagerListener = ((ScreenSlidePagerAdapter) owner).onPagerAdapterFragmentListener;
        if (pagerListener != null)
            pagerListener.onPagerAdapterFragmentListener(2);
    }
}
