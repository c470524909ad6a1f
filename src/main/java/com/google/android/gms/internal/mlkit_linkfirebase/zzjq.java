/*
 * Immutable value holding a library name, a flag and an integer event type, with equality, hashing
 * and a readable string form that are all based on these three values.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

public final class zzjq {
    public final int zzc;
    public final String zza;
    public final boolean zzb;

    public zzjq(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.zza = libraryName;
        this.zzb = enableFirelog;
        this.zzc = firelogEventType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzjq)) {
            return false;
        }
        zzjq other = (zzjq) obj;
        // Two instances are equal only when all three fields match. A null zza makes this throw
        // NullPointerException.
        return this.zza.equals(other.zza) && this.zzb == other.zzb && this.zzc == other.zzc;
    }

    @Override
    public final int hashCode() {
        // Mixes the three fields with the multiplier 1000003. The boolean adds 1231 for true and
        // 1237 for false, the same values Boolean.hashCode uses.
        return ((((this.zza.hashCode() ^ 1000003) * 1000003) ^ (this.zzb ? 1231 : 1237)) * 1000003) ^ this.zzc;
    }

    @Override
    public final String toString() {
        String libraryName = this.zza;
        boolean enableFirelog = this.zzb;
        int firelogEventType = this.zzc;
        // The capacity of 84 covers the 68 characters of fixed text, up to five characters for
        // "false", and up to eleven for an int such as -2147483648.
        StringBuilder sb = new StringBuilder(libraryName.length() + 84);
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(libraryName);
        sb.append(", enableFirelog=");
        sb.append(enableFirelog);
        sb.append(", firelogEventType=");
        sb.append(firelogEventType);
        sb.append("}");
        return sb.toString();
    }
}
