package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.mlkit_common.zzcj;

import io.socket.client.Manager$7;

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
                Manager$7 finishedListener = ((FifthFragment) host).onFragment5FinishedListener;
                if (finishedListener != null) {
                    Manager$7 pagerListener = ((ScreenSlidePagerAdapter) finishedListener.this$0).onPagerAdapterFragmentListener;
                    if (pagerListener != null)
                        pagerListener.onPagerAdapterFragmentListener(3);
                }
                break;

            default:
                FirstFragment host1 = (FirstFragment) host;
                ArrayList<String> permissions = new ArrayList<>();

                for (String p : zzcj.REQUIRED_SDK_PERMISSIONS) {
                    if (ContextCompat.checkSelfPermission(host1.getActivity(), p) != PackageManager.PERMISSION_GRANTED) {

                        permissions.add(p);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    for (String p : zzcj.REQUIRED_SDK_PERMISSIONS_For_P) {
                        if (ContextCompat.checkSelfPermission(host1.getActivity(), p) != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(p);
                        }
                    }
                }

                if (!permissions.isEmpty()) {
                    host1.requestPermissions(1001, permissions.toArray(new String[permissions.size()]));
                } else {
                    // We already have permission, so handle as if we just got permission.
                    int[] grantResults = new int[zzcj.REQUIRED_SDK_PERMISSIONS.length];
                    Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
                    host1.onRequestPermissionsResult(1001, zzcj.REQUIRED_SDK_PERMISSIONS,
                            grantResults);
                }

                break;
        }

    }
}
