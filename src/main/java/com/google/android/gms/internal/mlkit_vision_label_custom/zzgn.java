/*
 * Sets up an ObjectEncoder with one shared instance whose static initializer describes a single
 * field, api, numbered 1.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzgn implements ObjectEncoder {
    public static final zzgn zza = new zzgn();

    @Override
    public final void encode(Object object, Object object2) {
        Room$$ExternalSyntheticOutline0.m(object);
        object2 = (ObjectEncoderContext)object2;
        throw null;
    }

    static {
        com.google.android.gms.measurement.internal.zzku builder = FieldDescriptor.builder("api");
        Settings settings = new Settings(21);
        settings.set = 1;
        // With only one field there is no m$6 step: the builder from FieldDescriptor.builder goes
        // straight to m$6_2 together with its Settings carrying number 1.
        zzcs$$ExternalSyntheticOutline0.m$6_2(settings, builder);
    }
}
