/*
 * Serializable pair of a string autofocus key and its display description, both fixed at
 * construction.
 */
package com.selvitro.arbelhomesecurity.Camera;

import java.io.Serializable;

public final class CameraAutofocusItem implements Serializable {
    public final String Key;
    public final String Description;
    public CameraAutofocusItem(String AKey, String ADescription){
        Key = AKey;
        Description = ADescription;
    }
}
