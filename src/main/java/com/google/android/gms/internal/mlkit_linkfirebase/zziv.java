/*
 * Holds an immutable snapshot of eleven values copied from a zzcis instance and cast to their
 * declared types when constructed.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import com.google.android.gms.internal.ads.zzcis;

public final class zziv {
    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final zzp zze;
    public final String zzf;
    public final Boolean zzg;
    public final Boolean zzh;
    public final Boolean zzi;
    public final Integer zzj;
    public final Integer zzk;

    /**
     * Each cast throws ClassCastException if the source field holds another type, while nulls pass
     * through. The first three fields are read out of order: zza from builder.zzc, zzb from
     * builder.zza and zzc from builder.zzb.
     */
    public zziv(zzcis builder) {
        this.zza = builder.zzc;
        this.zzb = (String) builder.zza;
        this.zzc = (String) builder.zzb;
        this.zzd = (String) builder.zzd;
        this.zze = (zzp) builder.zze;
        this.zzf = (String) builder.zzf;
        this.zzg = (Boolean) builder.zzg;
        this.zzh = (Boolean) builder.zzh;
        this.zzi = (Boolean) builder.zzi;
        this.zzj = (Integer) builder.zzj;
        this.zzk = (Integer) builder.zzk;
    }
}
