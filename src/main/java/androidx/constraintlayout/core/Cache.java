/*
 * Keeps either solver pools or the parts of one javascript call in the same four untyped fields,
 * depending on which constructor ran. zza reads the call parts back by cast, registers a zzbwk
 * under a fresh random id and sends that id with the converted arguments to the target. On any
 * failure, the future gets the exception, and the reference's zzb runs.
 */
package androidx.constraintlayout.core;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbrs;
import com.google.android.gms.internal.ads.zzbux;
import com.google.android.gms.internal.ads.zzbvn;
import com.google.android.gms.internal.ads.zzbvu;
import com.google.android.gms.internal.ads.zzbwk;
import com.google.android.gms.internal.ads.zzbwl;
import com.google.android.gms.internal.ads.zzciz;
import com.google.android.gms.internal.ads.zzcjr;
import com.google.android.gms.internal.ads.zzcjv;

import java.util.UUID;

import org.json.JSONObject;

public class Cache implements zzcjv {
    public Object optimizedArrayRowPool;
    public Object arrayRowPool;
    public Object solverVariablePool;
    public Object mIndexedVariables;

    public Cache() {
        // Each pool is created with capacity 256, and the variable array starts with 32 slots.
        optimizedArrayRowPool = new Pools$SimplePool<>(256);
        arrayRowPool = new Pools$SimplePool<>(256);
        solverVariablePool = new Pools$SimplePool<>(256);
        mIndexedVariables = new SolverVariable[32];
    }

    // The same fields hold the javascript call state when built with this constructor.
    public Cache(zzbwl function, zzbvn reference, Object args, zzcjr future) {
        this.mIndexedVariables = function;
        this.optimizedArrayRowPool = reference;
        this.arrayRowPool = args;
        this.solverVariablePool = future;
    }

    @Override
    public void zza(Object target) {
        // The casts run before the try, so a field holding another type throws out of zza and
        // never reaches the future.
        zzbux receiver = (zzbvu) target;
        zzbwl function = (zzbwl) this.mIndexedVariables;
        zzbvn reference = (zzbvn) this.optimizedArrayRowPool;
        Object args = this.arrayRowPool;
        zzcjr future = (zzcjr) this.solverVariablePool;
        try {
            zzt.zzp();
            // A new UUID for each call keeps this call's entry in zzbrs.zzo apart from the others.
            String uuid = UUID.randomUUID().toString();
            zzbrs.zzo.zzc(uuid, new zzbwk(function, reference, future));
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", uuid);
            jSONObject.put("args", function.zzb.zzb(args));
            receiver.zzl(function.zzd, jSONObject);
        } catch (Exception e) {
            try {
                future.zze(e);
                zzciz.zzh("Unable to invokeJavascript", e);
            } finally {
                // In finally, so zzb still runs if the logging call throws.
                reference.zzb();
            }
        }
    }
}
