/*
 * Encodes a Map.Entry by adding its key under the descriptor zzcb.zzb and its value under zzcb.zzc
 * in the given encoder context. One shared instance is held in zza.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class zzca implements ObjectEncoder {
    public static final zzca zza = new zzca();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException unless the call passes an entry and a context.
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        Charset charset = zzcb.zza;
        Object key = entry.getKey();
        objectEncoderContext.add(zzcb.zzb, key);
        objectEncoderContext.add(zzcb.zzc, entry.getValue());
    }
}
