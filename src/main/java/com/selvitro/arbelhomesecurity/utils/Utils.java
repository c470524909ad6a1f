package com.selvitro.arbelhomesecurity.utils;

import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/*! \class Utils
 *  \brief device checks and the status bar colour used by the galleries
 */
public final class Utils {

    // Huawei devices load the galleries' pictures with Picasso instead of Glide
    public static boolean CheckIfHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    // The galleries colour the status bar while their selection mode is on
    public static void setSystemBarColor(int color, Fragment fragment) {
        if (fragment.getActivity() != null)
            fragment.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(fragment.getActivity(), color));
    }
}
