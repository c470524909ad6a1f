/*
 * Encoder for a record with one field, "confidence". Its static block pairs that field's builder
 * with a Settings numbered 1 and closes the chain at once.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzey implements ObjectEncoder {
    public static final zzey zza = new zzey();

    static {
        zzku builder = FieldDescriptor.builder("confidence");
        Settings settings = new Settings(16);
        settings.set = 1;
        zzcs$$ExternalSyntheticOutline0.m$1_2(settings, builder);
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The context arrives as Object, so this cast throws ClassCastException if the caller
        // passes anything other than an ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
