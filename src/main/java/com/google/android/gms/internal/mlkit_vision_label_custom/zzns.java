/*
 * Holds a fixed value of a name string, a flag and an int type. equals, hashCode and toString each
 * cover all three fields.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

public final class zzns {
    public final String zza;
    public final boolean zzb;
    public final int zzc;

    public zzns(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.zza = libraryName;
        this.zzb = enableFirelog;
        this.zzc = firelogEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzns) {
            zzns loggingOptions = (zzns) obj;
            // zza must be non-null here, or this throws NullPointerException. The constructor does
            // not check it.
            return this.zza.equals(loggingOptions.zza) && this.zzb == loggingOptions.zzb && this.zzc == loggingOptions.zzc;
        }
        return false;
    }

    @Override
    public final String toString() {
        // Builds the text up to "firelogEventType=" and passes it, zzc and the closing brace to a
        // helper that produces the final string.
        return Room$$ExternalSyntheticOutline0.m(new StringBuilder("MLKitLoggingOptions{libraryName=").append(this.zza)
                .append(", enableFirelog=").append(this.zzb).append(", firelogEventType="), this.zzc, "}");
    }

    @Override
    public final int hashCode() {
        // Mixes the three fields with the multiplier 1000003. The flag contributes 1231 for true
        // and 1237 for false, as Boolean.hashCode does, so equal objects get equal hashes.
        return ((this.zza.hashCode() ^ 1000003) * 1000003 ^ (true != this.zzb ? 1237 : 1231)) * 1000003 ^ this.zzc;
    }
}
