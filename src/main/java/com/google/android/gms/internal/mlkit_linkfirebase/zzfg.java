/*
 * Encoder for a record with two fields, "stageId" and "device". Its static block chains their
 * FieldDescriptor builders with Settings numbered 1 and 2.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfg implements ObjectEncoder {
    public static final zzfg zza = new zzfg();

    static {
        zzku builder = FieldDescriptor.builder("stageId");
        Settings settings = new Settings(16);
        settings.set = 1;
        zzku builder2 = zzcs$$ExternalSyntheticOutline0.m$1(settings, builder, "device");
        Settings settings2 = new Settings(16);
        settings2.set = 2;
        zzcs$$ExternalSyntheticOutline0.m$1_2(settings2, builder2);
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The context arrives as Object, so this cast is where a wrong caller type surfaces, as a
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
