/*
 * Encodes a record with a single field, "modelLanguage", numbered 1, through the shared instance
 * zza.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzil implements ObjectEncoder {
    /**
     * Built before the static block, since static initializers run in textual order.
     */
    public static final zzil zza = new zzil();

    // Field descriptor, tagged with its field number.
    static {
        com.google.android.gms.measurement.internal.zzku modelLanguageBuilder = FieldDescriptor.builder("modelLanguage");
        Settings modelLanguageTag = new Settings(21);
        modelLanguageTag.set = 1;
        // With only one field, the first builder and tag go straight to m$6_2 and no m$6 step is
        // needed; a second field would need an m$6 step before this call.
        zzcs$$ExternalSyntheticOutline0.m$6_2(modelLanguageTag, modelLanguageBuilder);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
