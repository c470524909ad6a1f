/*
 * Declares four encoder fields, durationMs, detectorOptions, eventType and errorCode, at positions
 * 1 to 4, and exposes a shared ObjectEncoder instance. The static block runs once at class
 * initialization and chains the descriptor builders in the order their positions follow. encode
 * takes the value and an encoder context.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfd implements ObjectEncoder {
    /**
     * Shared instance. No instance fields exist, so one object serves every caller.
     */
    public static final zzfd zza = new zzfd();

    // Field descriptors, each tagged with its position
    static {
        com.google.android.gms.measurement.internal.zzku durationMsBuilder = FieldDescriptor.builder("durationMs");
        // The tag argument 21 is shared by all fields. Only set changes, from 1 for durationMs to
        // 4 for errorCode.
        Settings durationMsTag = new Settings(21);
        durationMsTag.set = 1;
        // Each m$6 call consumes the previous tag and builder and returns the builder for the
        // named next field. Here errorCode comes last at 4, whereas in zzfa it is field 1.
        com.google.android.gms.measurement.internal.zzku detectorOptionsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(durationMsTag, durationMsBuilder,
                "detectorOptions");
        Settings detectorOptionsTag = new Settings(21);
        detectorOptionsTag.set = 2;
        com.google.android.gms.measurement.internal.zzku eventTypeBuilder = zzcs$$ExternalSyntheticOutline0.m$6(detectorOptionsTag, detectorOptionsBuilder,
                "eventType");
        Settings eventTypeTag = new Settings(21);
        eventTypeTag.set = 3;
        com.google.android.gms.measurement.internal.zzku errorCodeBuilder = zzcs$$ExternalSyntheticOutline0.m$6(eventTypeTag, eventTypeBuilder,
                "errorCode");
        Settings errorCodeTag = new Settings(21);
        errorCodeTag.set = 4;
        // m$6_2 closes the chain for errorCode without naming another field.
        zzcs$$ExternalSyntheticOutline0.m$6_2(errorCodeTag, errorCodeBuilder);
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The cast throws ClassCastException for any context that is not an ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
