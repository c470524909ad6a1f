/*
 * Declares one encoder field, format, at position 1, and provides a shared ObjectEncoder instance.
 * The descriptor is built once at class initialization, and encode accepts the value and an
 * encoder context.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfe implements ObjectEncoder {
    /**
     * Shared instance. There are no instance fields, so one object is enough for all callers.
     */
    public static final zzfe zza = new zzfe();

    // Field descriptor, tagged with its position
    static {
        com.google.android.gms.measurement.internal.zzku formatBuilder = FieldDescriptor.builder("format");
        // The tag is built with argument 21, and set marks format as position 1.
        Settings formatTag = new Settings(21);
        formatTag.set = 1;
        // A single field needs no chaining, so the builder goes directly to m$6_2.
        zzcs$$ExternalSyntheticOutline0.m$6_2(formatTag, formatBuilder);
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The cast throws ClassCastException for a non-ObjectEncoderContext argument.
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
