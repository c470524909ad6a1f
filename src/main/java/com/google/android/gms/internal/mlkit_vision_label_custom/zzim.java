/*
 * Encodes a two-field record, "options" as 1 and "errorCode" as 2, through the shared instance
 * zza, with descriptors set up once at class load.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzim implements ObjectEncoder {
    public static final zzim zza = new zzim();

    // Field descriptors, each tagged with its field number.
    static {
        com.google.android.gms.measurement.internal.zzku optionsBuilder = FieldDescriptor.builder("options");
        Settings optionsTag = new Settings(21);
        optionsTag.set = 1;
        // The "options" tag and builder are handed on with the next name, and the result carries
        // "errorCode" as the chain's second link.
        com.google.android.gms.measurement.internal.zzku errorCodeBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                optionsTag, optionsBuilder, "errorCode");
        Settings errorCodeTag = new Settings(21);
        errorCodeTag.set = 2;
        zzcs$$ExternalSyntheticOutline0.m$6_2(errorCodeTag, errorCodeBuilder);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The second argument is cast to ObjectEncoderContext, so any other type raises
        // ClassCastException here.
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
