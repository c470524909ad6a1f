/*
 * Exposes every other element of an array as a read-only list of length zzc, starting at a fixed
 * offset. Offset 0 yields the keys of a key/value array and offset 1 yields its values.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.android.gms.internal.ads.zzj;

public final class zzbl extends zzar {
    public final transient Object[] zza;
    public final transient int zzb;
    public final transient int zzc;

    public zzbl(int offset, int length, Object[] elements) {
        this.zza = elements;
        this.zzb = offset;
        this.zzc = length;
    }

    @Override
    public final Object get(int index) {
        // Called with the index and the size before any array read.
        zzj.zza$4(index, this.zzc);
        Object[] elements = this.zza;
        // the backing array holds alternating key/value pairs
        index += index;
        int offset = this.zzb;
        // The position is 2*index plus offset, so with offset 1 and index 2 the read is
        // elements[5]. getClass below throws NullPointerException if that slot is null.
        Object element = elements[index + offset];
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.zzc;
    }
}
