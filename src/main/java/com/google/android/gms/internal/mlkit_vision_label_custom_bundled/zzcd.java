/*
 * Collects object encoders per class for an encoder setup, with the throwing zzcc instance held in
 * zze as the default.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;

public final class zzcd implements EncoderConfig {
    public final HashMap zzc = new HashMap();
    public final HashMap zzd = new HashMap();
    public final zzcc zze = zzcc.zza;

    @Override
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        // Registering a class drops any entry for it from zzd, so the latest registration lives
        // only in zzc. Returning this lets calls chain.
        this.zzc.put(cls, objectEncoder);
        this.zzd.remove(cls);
        return this;
    }
}
