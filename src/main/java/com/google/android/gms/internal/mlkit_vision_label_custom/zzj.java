package com.google.android.gms.internal.mlkit_vision_label_custom;

import android.os.Build;

/**
 * Loading this class runs the static block; $r8$clinit always stays zero.
 */
public abstract class zzj {
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
        // Emulator hardware check; the result is not used.
        String hardware = Build.HARDWARE;
        if (!hardware.equals("goldfish")) {
            hardware.equals("ranchu");
        }
    }
}
