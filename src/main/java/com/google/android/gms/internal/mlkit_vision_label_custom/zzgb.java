/*
 * Describes, for the Firebase encoders library, a three-field record: options as 1, eventType as 2
 * and errorCode as 3. The static block runs once at class load and chains the builders, each
 * helper call finishing one field and starting the next. A single shared instance acts as the
 * ObjectEncoder.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzgb implements ObjectEncoder {
    /**
     * No instance fields exist, so callers can share this single object.
     */
    public static final zzgb zza = new zzgb();

    // Builds the field descriptors in order, each tagged with its position.
    static {
        com.google.android.gms.measurement.internal.zzku optionsField = FieldDescriptor.builder("options");
        Settings optionsTag = new Settings(21);
        optionsTag.set = 1;
        com.google.android.gms.measurement.internal.zzku eventTypeField = zzcs$$ExternalSyntheticOutline0.m$6(optionsTag, optionsField,
                "eventType");
        Settings eventTypeTag = new Settings(21);
        eventTypeTag.set = 2;
        com.google.android.gms.measurement.internal.zzku errorCodeField = zzcs$$ExternalSyntheticOutline0.m$6(eventTypeTag, eventTypeField,
                "errorCode");
        Settings errorCodeTag = new Settings(21);
        errorCodeTag.set = 3;
        // Only the final field needs this closing helper, which takes its tag and builder but no
        // following name.
        zzcs$$ExternalSyntheticOutline0.m$6_2(errorCodeTag, errorCodeField);
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
