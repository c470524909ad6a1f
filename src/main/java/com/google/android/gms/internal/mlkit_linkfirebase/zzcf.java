/*
 * Sets up one named field, "errorCode", in the static initializer and shares a single encoder
 * instance through zza. The field setup runs once, when the class is first initialized.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzcf implements ObjectEncoder {
    /**
     * Java runs static initializers in textual order, so this shared instance exists before the
     * field setup below runs.
     */
    public static final zzcf zza = new zzcf();

    static {
        zzku errorCodeField = FieldDescriptor.builder("errorCode");
        Settings errorCodeSettings = new Settings(16);
        errorCodeSettings.set = 1;
        // With only one field there is nothing to chain, so the builder and its Settings go
        // straight to m$1_2, the call that ends each field chain in these encoders.
        zzcs$$ExternalSyntheticOutline0.m$1_2(errorCodeSettings, errorCodeField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
