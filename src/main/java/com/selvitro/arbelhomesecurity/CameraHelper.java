package com.selvitro.arbelhomesecurity;

import android.content.Context;
import android.content.Intent;

import com.selvitro.arbelhomesecurity.PermissionsProj.ScreenSlidePagerActivity;

/*! \class CameraHelper
 *  \brief opens the permission wizard again, on its permission page
 */
public final class CameraHelper {

    public static void showPermissionMoreInfo(Context context) {
        Intent intent = new Intent(context, ScreenSlidePagerActivity.class);
        intent.putExtra("TYPE", "INIT");
        context.startActivity(intent);
    }
}
