/*
 * Encodes a two-field record, "metric" as 1 and "result" as 2, through the shared instance zza,
 * whose descriptors are built when the class initializes.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzis implements ObjectEncoder {
    public static final zzis zza = new zzis();

    // Field descriptors, each tagged with its field number.
    static {
        com.google.android.gms.measurement.internal.zzku metricBuilder = FieldDescriptor.builder("metric");
        // Each field gets its own Settings object, built with the same constructor argument and
        // then given its number, here 1.
        Settings metricTag = new Settings(21);
        metricTag.set = 1;
        com.google.android.gms.measurement.internal.zzku resultBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                metricTag, metricBuilder, "result");
        Settings resultTag = new Settings(21);
        resultTag.set = 2;
        zzcs$$ExternalSyntheticOutline0.m$6_2(resultTag, resultBuilder);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        // The value goes to m before the context cast, and the context must be an
        // ObjectEncoderContext or the cast throws ClassCastException.
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
