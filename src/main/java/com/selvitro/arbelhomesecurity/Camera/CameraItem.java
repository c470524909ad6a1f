/*
 * Serializable camera entry, an integer camera id and description, kept as a serialized array in
 * preferences.
 */
package com.selvitro.arbelhomesecurity.Camera;

import java.io.Serializable;

public final class CameraItem implements Serializable {
    public final int Key;
    public final String Description;
    public CameraItem(int AKey, String ADescription){
        Key = AKey;
        Description = ADescription;
    }
}
