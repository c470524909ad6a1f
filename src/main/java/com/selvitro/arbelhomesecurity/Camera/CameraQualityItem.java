/*
 * Serializable video quality entry holding a profile key, description and frame size. The
 * constructor takes height before width, and BVRCameraManager fills these from CamcorderProfile
 * values.
 */
package com.selvitro.arbelhomesecurity.Camera;

import java.io.Serializable;

public final class CameraQualityItem implements Serializable {
    public final int Key;
    public final String Description;
    public final int Height;
    public final int Width;
    public CameraQualityItem(int AKey, String ADescription, int AHeight, int AWidth){
        Key = AKey;
        Description = ADescription;
        Height = AHeight;
        Width = AWidth;
    }
}
