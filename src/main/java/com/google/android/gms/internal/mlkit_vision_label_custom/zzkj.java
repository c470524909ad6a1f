/*
 * Enumerates four type constants. Each holds a fixed integer code, from 0 to 3 in declaration
 * order, and zza returns that code.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

public enum zzkj implements zzcq {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int zzf;

    zzkj(int value){
        this.zzf = value;
    }

    @Override
    public final int zza(){
        return this.zzf;
    }
}
