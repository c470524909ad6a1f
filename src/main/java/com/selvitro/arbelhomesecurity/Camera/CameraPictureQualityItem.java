/*
 * Serializable pair of an integer picture quality key and its display description, both fixed at
 * construction.
 */
package com.selvitro.arbelhomesecurity.Camera;

import java.io.Serializable;

public final class CameraPictureQualityItem implements Serializable {
    public final int Key;
    public final String Description;
    public CameraPictureQualityItem(int AKey, String ADescription){
        Key = AKey;
        Description = ADescription;
    }
}
