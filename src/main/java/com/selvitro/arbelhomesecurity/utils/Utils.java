package com.selvitro.arbelhomesecurity.utils;

import android.os.Build;

/*! \class Utils
 *  \brief device checks
 */
public final class Utils {

    // Huawei devices load the galleries' pictures with Picasso instead of Glide
    public static boolean CheckIfHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }
}
