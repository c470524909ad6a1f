/*
 * Provides one shared ObjectEncoder whose class initialization chains three named field
 * descriptors: "detectorOptions", "errorCode" and "durationMs". Each gets a fresh Settings object
 * built with 21, with a set value of 1, 2 or 3 that matches its name's position in the chain.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzhw implements ObjectEncoder {
    public static final zzhw zza = new zzhw();

    static {
        com.google.android.gms.measurement.internal.zzku detectorOptionsField = FieldDescriptor.builder("detectorOptions");
        Settings detectorOptionsSettings = new Settings(21);
        detectorOptionsSettings.set = 1;
        // Each helper call takes the previous name's builder and settings and returns the builder
        // for the next name, so reordering these lines changes which settings attach to which
        // name.
        com.google.android.gms.measurement.internal.zzku errorCodeField = zzcs$$ExternalSyntheticOutline0.m$6(detectorOptionsSettings, detectorOptionsField, "errorCode");
        Settings errorCodeSettings = new Settings(21);
        errorCodeSettings.set = 2;
        com.google.android.gms.measurement.internal.zzku durationMsField = zzcs$$ExternalSyntheticOutline0.m$6(errorCodeSettings, errorCodeField, "durationMs");
        Settings durationMsSettings = new Settings(21);
        durationMsSettings.set = 3;
        zzcs$$ExternalSyntheticOutline0.m$6_2(durationMsSettings, durationMsField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
