/*
 * Declares a single encoder field, errorCode, at position 1, and offers a shared ObjectEncoder
 * instance. The descriptor is built once when the class is initialized, and encode takes the value
 * and an encoder context.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfa implements ObjectEncoder {
    /**
     * Shared instance. There are no instance fields, so one object serves every caller.
     */
    public static final zzfa zza = new zzfa();

    // Field descriptor, tagged with its position
    static {
        com.google.android.gms.measurement.internal.zzku errorCodeBuilder = FieldDescriptor.builder("errorCode");
        // The tag is built with argument 21, and set carries position 1.
        Settings errorCodeTag = new Settings(21);
        errorCodeTag.set = 1;
        // With only one field there is no chain, so the builder goes straight to m$6_2.
        zzcs$$ExternalSyntheticOutline0.m$6_2(errorCodeTag, errorCodeBuilder);
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Room$$ExternalSyntheticOutline0.m(value);
        // A context of another type throws ClassCastException at this cast.
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
