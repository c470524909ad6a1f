/*
 * Describes, for a Firebase ObjectEncoder, a record with three fields: "inferenceCommonLogEvent",
 * "imageInfo" and "detectorOptions". The static block builds them as one chain. Each step hands
 * the previous builder and a new Settings to a helper, and the helper returns the next builder.
 * The Settings numbers 1, 2 and 3 follow the names in order.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzev implements ObjectEncoder {
    public static final zzev zza = new zzev();

    static {
        zzku builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        Settings settings = new Settings(16);
        settings.set = 1;
        zzku builder2 = zzcs$$ExternalSyntheticOutline0.m$1(settings, builder, "imageInfo");
        Settings settings2 = new Settings(16);
        settings2.set = 2;
        zzku builder3 = zzcs$$ExternalSyntheticOutline0.m$1(settings2, builder2, "detectorOptions");
        Settings settings3 = new Settings(16);
        settings3.set = 3;
        // The closing helper takes no further name, so the chain ends with Settings 3 beside the
        // builder returned for "detectorOptions".
        zzcs$$ExternalSyntheticOutline0.m$1_2(settings3, builder3);
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
