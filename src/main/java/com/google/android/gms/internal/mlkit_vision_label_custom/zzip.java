/*
 * Encodes a two-field record whose descriptors are "language" as 1 and "inferenceCommonLogEvent"
 * as 2, exposed through the shared instance zza.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzip implements ObjectEncoder {
    /**
     * Static initializers run top to bottom, so zza exists before the descriptors are built.
     */
    public static final zzip zza = new zzip();

    // Field descriptors, each tagged with its field number.
    static {
        com.google.android.gms.measurement.internal.zzku languageBuilder = FieldDescriptor.builder("language");
        Settings languageTag = new Settings(21);
        languageTag.set = 1;
        // The string passed here, "inferenceCommonLogEvent", is the descriptor name; the shorter
        // local variable name does not change it.
        com.google.android.gms.measurement.internal.zzku inferenceEventBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                languageTag, languageBuilder, "inferenceCommonLogEvent");
        Settings inferenceEventTag = new Settings(21);
        inferenceEventTag.set = 2;
        // The closing m$6_2 call takes the second tag and builder without a further name.
        zzcs$$ExternalSyntheticOutline0.m$6_2(inferenceEventTag, inferenceEventBuilder);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
