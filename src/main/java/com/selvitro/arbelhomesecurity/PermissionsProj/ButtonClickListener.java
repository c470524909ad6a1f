package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;



import java.util.ArrayList;
import java.util.Arrays;

/*! \class ButtonClickListener
 *  \brief helper class to manage button clicks
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Fragment host;
    public final int clickKind;


    public ButtonClickListener(int clickKind, Fragment host) {
        this.clickKind = clickKind;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (clickKind) {
            case 0:         //finished
                WizardListener finishedListener = ((FifthFragment) host).onFragment5FinishedListener;
                if (finishedListener != null) {
                    WizardListener pagerListener = ((ScreenSlidePagerAdapter) finishedListener.owner).onPagerAdapterFragmentListener;
                    if (pagerListener != null)
                        pagerListener.onPagerAdapterFragmentListener(3);
                }
                break;

            default:
                FirstFragment host1 = (FirstFragment) host;
                ArrayList<String> permissions = new ArrayList<>();

                for (String p : RequiredPermissions.REQUIRED_SDK_PERMISSIONS) {
                    if (ContextCompat.checkSelfPermission(host1.getActivity(), p) != PackageManager.PERMISSION_GRANTED) {

                        permissions.add(p);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    for (String p : RequiredPermissions.REQUIRED_SDK_PERMISSIONS_For_P) {
                        if (ContextCompat.checkSelfPermission(host1.getActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(p);
                        }
                    }
                }

                if (!permissions.isEmpty()) {
                    host1.requestPermissions(permissions.toArray(new String[permissions.size()]), 1001);
                } else {
                    // We already have permission, so handle as if we just got permission.
                    int[] grantResults = new int[RequiredPermissions.REQUIRED_SDK_PERMISSIONS.length];
                    Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
                    host1.onRequestPermissionsResult(1001, RequiredPermissions.REQUIRED_SDK_PERMISSIONS,
                            grantResults);
                }

                break;
        }

    }
}
