/*
 * Static lookup table indexed by ModelType ordinal and filled once when the class loads.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import com.google.mlkit.common.sdkinternal.ModelType;

public abstract class zzkn {
    // Maps ModelType ordinals to switch case indices.
    public static final int[] $SwitchMap$com$google$mlkit$common$sdkinternal$ModelType = new int[ModelType.values().length];

    static {
        try {
            // Ordinals 2, 5, 4 and 1 map to 1, 2, 3 and 4, and every other slot stays 0. Writing
            // index 5 requires at least six ModelType values.
            $SwitchMap$com$google$mlkit$common$sdkinternal$ModelType[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$mlkit$common$sdkinternal$ModelType[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$mlkit$common$sdkinternal$ModelType[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$mlkit$common$sdkinternal$ModelType[1] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
