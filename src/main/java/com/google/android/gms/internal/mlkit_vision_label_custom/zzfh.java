/*
 * Declares two encoder fields, maxResults and modelType, at positions 1 and 2, and exposes a
 * shared ObjectEncoder instance. The static block builds both descriptors once at class
 * initialization, and encode takes the value and an encoder context.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfh implements ObjectEncoder {
    /**
     * Shared instance. There are no instance fields, so one object serves every caller.
     */
    public static final zzfh zza = new zzfh();

    // Field descriptors, each tagged with its position
    static {
        com.google.android.gms.measurement.internal.zzku maxResultsBuilder = FieldDescriptor.builder("maxResults");
        // The tag is constructed with 21 like every other, and set assigns maxResults position 1.
        Settings maxResultsTag = new Settings(21);
        maxResultsTag.set = 1;
        // m$6 takes maxResults' tag and builder and starts the builder for modelType.
        com.google.android.gms.measurement.internal.zzku modelTypeBuilder = zzcs$$ExternalSyntheticOutline0.m$6(maxResultsTag, maxResultsBuilder,
                "modelType");
        Settings modelTypeTag = new Settings(21);
        modelTypeTag.set = 2;
        // modelType, at position 2, ends the chain through m$6_2.
        zzcs$$ExternalSyntheticOutline0.m$6_2(modelTypeTag, modelTypeBuilder);
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The cast throws ClassCastException when the context is not an ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
