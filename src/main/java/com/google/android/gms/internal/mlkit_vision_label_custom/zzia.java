/*
 * Provides one shared ObjectEncoder whose class initialization builds a single field descriptor,
 * "confidence", paired with a Settings object created with 21 whose set value is 1.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzia implements ObjectEncoder {
    /**
     * Assigned ahead of the static block, since Java runs static initializers in source order.
     */
    public static final zzia zza = new zzia();

    static {
        com.google.android.gms.measurement.internal.zzku confidenceField = FieldDescriptor.builder("confidence");
        Settings confidenceSettings = new Settings(21);
        confidenceSettings.set = 1;
        zzcs$$ExternalSyntheticOutline0.m$6_2(confidenceSettings, confidenceField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The cast fails with ClassCastException if rawContext is some other type.
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
