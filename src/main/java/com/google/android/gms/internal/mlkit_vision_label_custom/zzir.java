/*
 * Encodes a record pairing "sourceLanguage" (1) with "targetLanguage" (2) through the shared
 * instance zza, with both descriptors built once during class initialization.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzir implements ObjectEncoder {
    /**
     * Public and final, so every read of zza yields the same instance; it is created before the
     * static block because initializers run in textual order.
     */
    public static final zzir zza = new zzir();

    // Field descriptors, each tagged with its field number.
    static {
        com.google.android.gms.measurement.internal.zzku sourceLanguageBuilder = FieldDescriptor.builder("sourceLanguage");
        Settings sourceLanguageTag = new Settings(21);
        sourceLanguageTag.set = 1;
        // The source field's tag and builder are passed on with "targetLanguage", so the target is
        // always the second link.
        com.google.android.gms.measurement.internal.zzku targetLanguageBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                sourceLanguageTag, sourceLanguageBuilder, "targetLanguage");
        Settings targetLanguageTag = new Settings(21);
        targetLanguageTag.set = 2;
        zzcs$$ExternalSyntheticOutline0.m$6_2(targetLanguageTag, targetLanguageBuilder);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
