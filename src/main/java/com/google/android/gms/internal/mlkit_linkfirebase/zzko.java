package com.google.android.gms.internal.mlkit_linkfirebase;

import com.google.android.gms.common.internal.GmsLogger;

/**
 * Loading this class builds a GmsLogger tagged "RemoteModelUtils", and $r8$clinit is always 0.
 */
public abstract class zzko {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
        // The logger is constructed but not retained.
        new GmsLogger("RemoteModelUtils", "");
    }
}
