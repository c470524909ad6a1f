/*
 * Declares three encoder fields, inferenceCommonLogEvent, options and imageInfo, at positions 1 to
 * 3, and exposes a shared ObjectEncoder instance. The static block builds the descriptors once at
 * class initialization by chaining each builder to the next name. encode takes the value and the
 * encoder context.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfg implements ObjectEncoder {
    /**
     * Shared instance. With no instance state, one object serves every caller.
     */
    public static final zzfg zza = new zzfg();

    // Field descriptors, each tagged with its position
    static {
        com.google.android.gms.measurement.internal.zzku inferenceCommonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        // All tags use the argument 21. set gives the position, 1 for inferenceCommonLogEvent.
        Settings inferenceCommonLogEventTag = new Settings(21);
        inferenceCommonLogEventTag.set = 1;
        // m$6 takes the previous tag and builder and returns the builder for the named next field,
        // so options becomes 2 and imageInfo becomes 3 by their order here.
        com.google.android.gms.measurement.internal.zzku optionsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(inferenceCommonLogEventTag, inferenceCommonLogEventBuilder,
                "options");
        Settings optionsTag = new Settings(21);
        optionsTag.set = 2;
        com.google.android.gms.measurement.internal.zzku imageInfoBuilder = zzcs$$ExternalSyntheticOutline0.m$6(optionsTag, optionsBuilder,
                "imageInfo");
        Settings imageInfoTag = new Settings(21);
        imageInfoTag.set = 3;
        // imageInfo is last, so m$6_2 receives only its tag and builder.
        zzcs$$ExternalSyntheticOutline0.m$6_2(imageInfoTag, imageInfoBuilder);
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Room$$ExternalSyntheticOutline0.m(value);
        // A context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
