/*
 * Takes a snapshot of eleven values copied once from a zzcis builder into final fields: five
 * Strings, one zzbk, three Booleans and two Integers.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import com.google.android.gms.internal.ads.zzcis;

public final class zzmx {
    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final zzbk zze;
    public final String zzf;
    public final Boolean zzg;
    public final Boolean zzh;
    public final Boolean zzi;
    public final Integer zzj;
    public final Integer zzk;

    public zzmx(zzcis builder) {
        // The names shift here: zza takes builder.zzc, zzb takes builder.zza and zzc takes
        // builder.zzb. Only zza is assigned without a cast.
        this.zza = builder.zzc;
        this.zzb = (String) builder.zza;
        this.zzc = (String) builder.zzb;
        this.zzd = (String) builder.zzd;
        this.zze = (zzbk) builder.zze;
        this.zzf = (String) builder.zzf;
        // The Boolean and Integer fields stay null when the builder's values are null, since a
        // cast keeps null. A value of another type throws ClassCastException.
        this.zzg = (Boolean) builder.zzg;
        this.zzh = (Boolean) builder.zzh;
        this.zzi = (Boolean) builder.zzi;
        this.zzj = (Integer) builder.zzj;
        this.zzk = (Integer) builder.zzk;
    }
}
