/*
 * Holds a map of exactly one entry in a two-slot array and builds its views over that same array
 * reference. The views are a values list at offset 1, a key set pairing a key list at offset 0
 * with this map, and an entry view through zzbj.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.android.gms.internal.play_billing.zzx;

public final class zzbm extends zzx {
    public final transient Object[] zzb;

    public zzbm(Object[] entries) {
        super(8);
        this.zzb = entries;
    }

    @Override
    public final Object get(Object key) {
        Object value;
        Object[] entries = this.zzb;
        // A null key never matches and falls through to a null result.
        if (key != null) {
            // the single key is at index 0, its value at index 1
            Object storedKey = entries[0];
            // A null stored key makes getClass throw NullPointerException before the comparison,
            // and the same holds for a null stored value below.
            storedKey.getClass();
            if (storedKey.equals(key)) {
                value = entries[1];
                value.getClass();
                if (value == null) {
                    return null;
                }
                return value;
            }
        }
        value = null;
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final zzbl zza_10() {
        // Offset 1 and length 1 select only entries[1], the single value.
        return new zzbl(1, 1, this.zzb);
    }

    @Override
    public final zzbj zzd_10() {
        return new zzbj(this, this.zzb, 1);
    }

    @Override
    public final zzbk zze_10() {
        // Offset 0 and length 1 select only entries[0]. The set answers contains through this
        // map's get, and its size is 1.
        zzbl keyList = new zzbl(0, 1, this.zzb);
        return new zzbk(this, keyList);
    }
}
