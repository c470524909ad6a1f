/*
 * Sets up three fields, inferenceCommonLogEvent, options and imageInfo, and shares one encoder
 * instance through zza. The static block chains them through m$1, then closes the chain with m$1_2
 * on the last field.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzcq implements ObjectEncoder {
    public static final zzcq zza = new zzcq();

    static {
        zzku inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        // The octets, octets2 and octets3 variables are the Settings for the first, second and
        // third fields. Their set values are 1, 2 and 3.
        Settings octets = new Settings(16);
        octets.set = 1;
        zzku options = zzcs$$ExternalSyntheticOutline0.m$1(octets, inferenceCommonLogEvent, "options");

        Settings octets2 = new Settings(16);
        octets2.set = 2;
        // options arrives here with set value 2, and the call returns the handle for imageInfo,
        // the final field.
        zzku imageInfo = zzcs$$ExternalSyntheticOutline0.m$1(octets2, options, "imageInfo");

        Settings octets3 = new Settings(16);
        octets3.set = 3;
        // Only the last field goes through m$1_2, so exactly one closing call appears, after all
        // the m$1 steps.
        zzcs$$ExternalSyntheticOutline0.m$1_2(octets3, imageInfo);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
