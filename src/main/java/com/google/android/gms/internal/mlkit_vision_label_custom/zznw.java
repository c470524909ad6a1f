/*
 * Fans each zza$7 call out to every sink in its list. The constructor adds one zzom sink only when
 * the options' zzb flag is true, otherwise the list stays empty.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import android.content.Context;

import java.util.ArrayList;

import okhttp3.internal.http.StatusLine;

public final class zznw implements zzod {
    public final ArrayList zza = new ArrayList<>();

    public zznw(Context context, zzns listener) {
        if (listener.zzb) {
            this.zza.add(new zzom(context, listener));
        }
    }

    @Override
    public final void zza$7(StatusLine line) {
        for (zzod logSink : (ArrayList<zzod>) this.zza) {
            logSink.zza$7(line);
        }
    }
}
