/*
 * Sets up an ObjectEncoder with one shared instance; its static initializer chains descriptors for
 * two fields, "source" numbered 1 and "errorCode" numbered 2.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzgi implements ObjectEncoder {
    public static final zzgi zza = new zzgi();

    @Override
    public final void encode(Object object, Object object2) {
        Room$$ExternalSyntheticOutline0.m(object);
        object2 = (ObjectEncoderContext)object2;
        throw null;
    }

    static {
        com.google.android.gms.measurement.internal.zzku sourceBuilder = FieldDescriptor.builder("source");
        Settings sourceSettings = new Settings(21);
        sourceSettings.set = 1;
        // m$6 pairs the current builder with its numbered Settings and returns the builder for the
        // next name, so each call's result feeds the following step.
        com.google.android.gms.measurement.internal.zzku errorCodeBuilder = zzcs$$ExternalSyntheticOutline0.m$6(sourceSettings, sourceBuilder,
                "errorCode");
        Settings errorCodeSettings = new Settings(21);
        errorCodeSettings.set = 2;
        // The final field is closed with m$6_2, which takes no further name.
        zzcs$$ExternalSyntheticOutline0.m$6_2(errorCodeSettings, errorCodeBuilder);
    }
}
