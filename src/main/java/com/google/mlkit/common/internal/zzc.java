/*
 * Stateless adapter implementing four unrelated callback interfaces, each method doing one step.
 * zza calls zzf on a zzdbh, and zza_4 reads a Long from the zzt field of the zzol that zzoj.zza
 * supplies. apply returns its byte-array input unchanged, and create builds a RemoteModelManager
 * from the registration set the component container provides. No fields hold state, so the methods
 * share nothing and may be called in any order.
 */
package com.google.mlkit.common.internal;

import androidx.appcompat.widget.TooltipPopup;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.ads.zzczx;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzol;
import com.google.android.gms.measurement.internal.zzed;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.model.RemoteModelManager$RemoteModelManagerRegistration;

import java.util.List;
import java.util.Set;

public final class zzc implements zzczx, Transformer, zzed, ComponentFactory {
    /**
     * The four constants are distinct objects, but with no state they behave identically.
     */
    public static final zzc zza$1 = new zzc();
    public static final zzc zza$2 = new zzc();
    public static final zzc zza$3 = new zzc();
    public static final zzc zza = new zzc();

    @Override // com.google.android.gms.internal.ads.zzczx
    public void zza(Object obj) {
        ((zzdbh) obj).zzf();
    }

    @Override // com.google.android.gms.measurement.internal.zzed
    public Object zza_4() {
        List flagList = zzeh.zzaI;
        return (Long) ((zzol) zzoj.zza.zza()).zzt.zzb();
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        // The cast throws ClassCastException for anything that is not a byte[]; the same array
        // object is returned.
        return (byte[]) obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(TooltipPopup tooltipPopup) {
        Set registrations = tooltipPopup.setOf(RemoteModelManager$RemoteModelManagerRegistration.class);
        return new RemoteModelManager(registrations);
    }
}
