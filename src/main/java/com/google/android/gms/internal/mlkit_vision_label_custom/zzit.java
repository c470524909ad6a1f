/*
 * Encodes a two-field record, "result" as 1 and "ok" as 2, through the shared instance zza, with
 * descriptors built once at class load.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzit implements ObjectEncoder {
    /**
     * Created before the static block, as static initializers run in textual order.
     */
    public static final zzit zza = new zzit();

    // Field descriptors, each tagged with its field number.
    static {
        com.google.android.gms.measurement.internal.zzku resultBuilder = FieldDescriptor.builder("result");
        Settings resultTag = new Settings(21);
        resultTag.set = 1;
        // The "result" tag and builder, with the name "ok", produce the builder for the second
        // field.
        com.google.android.gms.measurement.internal.zzku okBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                resultTag, resultBuilder, "ok");
        Settings okTag = new Settings(21);
        okTag.set = 2;
        // The chain ends with m$6_2, which receives the "ok" tag and builder but no further name.
        zzcs$$ExternalSyntheticOutline0.m$6_2(okTag, okBuilder);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
