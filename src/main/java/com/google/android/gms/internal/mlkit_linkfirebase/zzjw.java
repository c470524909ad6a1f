/*
 * Passes each BinaryBitmap it receives to a list of zzka handlers. The list gets a single zzkj
 * handler only when the options' zzb flag is true. Otherwise it stays empty, so calls do nothing.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import android.content.Context;

import com.google.zxing.BinaryBitmap;

import java.util.ArrayList;
import java.util.Iterator;

public final class zzjw implements zzka {
    public final ArrayList zza;

    public zzjw(Context context, zzjq loggingOptions) {
        ArrayList arrayList = new ArrayList();
        this.zza = arrayList;
        if (loggingOptions.zzb) {
            arrayList.add(new zzkj(context, loggingOptions));
        }
    }

    @Override
    public final void zza(BinaryBitmap binaryBitmap) {
        // Calls the handlers in list order.
        Iterator it = this.zza.iterator();
        while (it.hasNext()) {
            ((zzka) it.next()).zza(binaryBitmap);
        }
    }
}
