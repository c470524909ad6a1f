/*
 * Sets up a single field, "format", and shares one encoder instance through zza. Because there is
 * only one field, the static block is one builder and one closing call.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzcj implements ObjectEncoder {
    public static final zzcj zza = new zzcj();

    static {
        zzku formatField = FieldDescriptor.builder("format");
        Settings settings = new Settings(16);
        // This lone field takes set value 1, the same starting value every chain in these encoders
        // uses for its first field.
        settings.set = 1;
        // m$1_2 ends the chain at once, since no second field name follows.
        zzcs$$ExternalSyntheticOutline0.m$1_2(settings, formatField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
