/*
 * Presents a map's keys as a set. Membership and size come from the map zza, while iteration and
 * array copying come from the key list zzb, so both must describe the same entries.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.android.gms.internal.play_billing.zzx;

import java.util.Iterator;

public final class zzbk extends zzau {
    public final transient zzx zza;
    public final transient zzar zzb;

    public zzbk(zzx map, zzbl keyList) {
        this.zza = map;
        this.zzb = keyList;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.zza.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.zzb.listIterator(0);
    }

    @Override
    public final int size() {
        return this.zza.size();
    }

    @Override
    public final int zza(Object[] array) {
        return this.zzb.zza(array);
    }
}
