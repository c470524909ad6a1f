/*
 * Stateless adapter implementing the same four interfaces as zzc, with different targets. zza
 * calls zze on a zzdbh, and zza_4 reads a Boolean from the zza field of the zzqb that zzpz.zza
 * supplies. apply hands back its byte-array input as the same object, and create builds an
 * ExecutorSelector around the container's provider for MlKitThreadPool. No fields hold state, so
 * call order does not matter.
 */
package com.google.mlkit.common.internal;

import androidx.appcompat.widget.TooltipPopup;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.ads.zzczx;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqb;
import com.google.android.gms.measurement.internal.zzed;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

import java.util.List;

public final class zzd implements zzczx, Transformer, zzed, ComponentFactory {
    public static final zzd zza$1 = new zzd();
    public static final zzd zza$2 = new zzd();
    public static final zzd zza$3 = new zzd();
    public static final zzd zza = new zzd();

    @Override // com.google.android.gms.internal.ads.zzczx
    public void zza(Object obj) {
        ((zzdbh) obj).zze();
    }

    @Override // com.google.android.gms.measurement.internal.zzed
    public Object zza_4() {
        List flagList = zzeh.zzaI;
        return (Boolean) ((zzqb) zzpz.zza.zza()).zza.zzb();
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // The cast throws ClassCastException for anything that is not a byte[]; no copy is made.
        return (byte[]) obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(TooltipPopup tooltipPopup) {
        return new ExecutorSelector(tooltipPopup.getProvider(MlKitThreadPool.class));
    }
}
