/*
 * Sets up four named fields in a chain and exposes one shared encoder through zza: durationMs,
 * detectorOptions, eventType and errorCode. Each m$1 call receives the field built so far, a fresh
 * Settings, and the name of the field that follows. Its result feeds the next step until m$1_2
 * closes the chain.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzci implements ObjectEncoder {
    public static final zzci zza = new zzci();

    static {
        zzku durationMsField = FieldDescriptor.builder("durationMs");
        Settings durationMsSettings = new Settings(16);
        // The set values run 1 to 4 in the same order as the field names, one value per field.
        durationMsSettings.set = 1;
        zzku detectorOptionsField = zzcs$$ExternalSyntheticOutline0.m$1(durationMsSettings, durationMsField, "detectorOptions");
        
        Settings detectorOptionsSettings = new Settings(16);
        detectorOptionsSettings.set = 2;
        zzku eventTypeField = zzcs$$ExternalSyntheticOutline0.m$1(detectorOptionsSettings, detectorOptionsField, "eventType");
        
        Settings eventTypeSettings = new Settings(16);
        eventTypeSettings.set = 3;
        // errorCode is created by the third m$1 call but is only finished by the closing call
        // below, with set value 4.
        zzku errorCodeField = zzcs$$ExternalSyntheticOutline0.m$1(eventTypeSettings, eventTypeField, "errorCode");
        
        Settings errorCodeSettings = new Settings(16);
        errorCodeSettings.set = 4;
        zzcs$$ExternalSyntheticOutline0.m$1_2(errorCodeSettings, errorCodeField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
