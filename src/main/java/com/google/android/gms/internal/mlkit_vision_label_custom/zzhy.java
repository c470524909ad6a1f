/*
 * Provides one shared ObjectEncoder whose class initialization builds a single field descriptor,
 * "isFaceMeshEnabled", paired with a Settings object created with 21 and given set value 1.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzhy implements ObjectEncoder {
    public static final zzhy zza = new zzhy();

    static {
        com.google.android.gms.measurement.internal.zzku isFaceMeshEnabledField = FieldDescriptor.builder("isFaceMeshEnabled");
        Settings isFaceMeshEnabledSettings = new Settings(21);
        isFaceMeshEnabledSettings.set = 1;
        // With only one name there is no chaining step, so the first builder and its settings go
        // straight to the closing helper.
        zzcs$$ExternalSyntheticOutline0.m$6_2(isFaceMeshEnabledSettings, isFaceMeshEnabledField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The cast fails with ClassCastException if rawContext is some other type.
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
