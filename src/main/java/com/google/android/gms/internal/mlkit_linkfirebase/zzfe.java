/*
 * Encoder describing six fields, from "pipelineNamespace" through "maxClientLibraryVersion", in
 * one static FieldDescriptor chain. Every link makes a Settings(16), numbers it, and hands it to a
 * helper together with the previous builder and the next field name. The helper returns the next
 * builder. The numbers climb from 1 to 6, one per name, and a final helper closes the chain
 * without a new name.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfe implements ObjectEncoder {
    public static final zzfe zza = new zzfe();

    static {
        zzku builder = FieldDescriptor.builder("pipelineNamespace");
        Settings settings = new Settings(16);
        settings.set = 1;
        zzku builder2 = zzcs$$ExternalSyntheticOutline0.m$1(settings, builder, "name");
        Settings settings2 = new Settings(16);
        settings2.set = 2;
        zzku builder3 = zzcs$$ExternalSyntheticOutline0.m$1(settings2, builder2, "clientLibraryName");
        Settings settings3 = new Settings(16);
        settings3.set = 3;
        zzku builder4 = zzcs$$ExternalSyntheticOutline0.m$1(settings3, builder3, "clientLibraryVersion");
        Settings settings4 = new Settings(16);
        settings4.set = 4;
        zzku builder5 = zzcs$$ExternalSyntheticOutline0.m$1(settings4, builder4, "minClientLibraryVersion");
        Settings settings5 = new Settings(16);
        settings5.set = 5;
        // This is the last named link. The Settings numbered 6, made next, goes to the closing
        // helper with the builder returned here for "maxClientLibraryVersion".
        zzku builder6 = zzcs$$ExternalSyntheticOutline0.m$1(settings5, builder5, "maxClientLibraryVersion");
        Settings settings6 = new Settings(16);
        settings6.set = 6;
        zzcs$$ExternalSyntheticOutline0.m$1_2(settings6, builder6);
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
