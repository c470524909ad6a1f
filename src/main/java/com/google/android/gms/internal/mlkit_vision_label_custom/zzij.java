/*
 * Encodes a record with two numbered fields, "stageId" as 1 and "device" as 2, through one shared
 * instance in zza whose descriptors are built once at class initialization.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzij implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this instance is created before the descriptor
     * block below.
     */
    public static final zzij zza = new zzij();

    // Field descriptors, each tagged with its field number.
    static {
        com.google.android.gms.measurement.internal.zzku stageIdBuilder = FieldDescriptor.builder("stageId");
        Settings stageIdTag = new Settings(21);
        stageIdTag.set = 1;
        // Each step takes the previous field's tag and builder plus the next name, and the result
        // is the next field's builder.
        com.google.android.gms.measurement.internal.zzku deviceBuilder = zzcs$$ExternalSyntheticOutline0.m$6(stageIdTag,
                stageIdBuilder, "device");
        Settings deviceTag = new Settings(21);
        deviceTag.set = 2;
        // The last field goes to m$6_2, which takes no further name.
        zzcs$$ExternalSyntheticOutline0.m$6_2(deviceTag, deviceBuilder);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
