package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.Manifest;

/*! \class RequiredPermissions
 *  \brief the permissions the wizard asks for
 */
public final class RequiredPermissions {
    public static final String[] REQUIRED_SDK_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] REQUIRED_SDK_PERMISSIONS_For_P = new String[]{
            Manifest.permission.FOREGROUND_SERVICE};
}
