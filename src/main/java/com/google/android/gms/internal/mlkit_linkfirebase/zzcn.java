/*
 * Sets up the inferenceCommonLogEvent, options and imageInfo fields in that order and shares one
 * encoder instance through zza. The static block threads each field's result into the next m$1
 * call. Each field is given its own Settings with a rising set value.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzcn implements ObjectEncoder {
    public static final zzcn zza = new zzcn();

    static {
        zzku inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
        Settings settings = new Settings(16);
        // The first Settings carries 1 for inferenceCommonLogEvent. The second and third carry 2
        // and 3 for options and imageInfo.
        settings.set = 1;
        zzku optionsField = zzcs$$ExternalSyntheticOutline0.m$1(settings, inferenceCommonLogEventField, "options");

        Settings secondSettings = new Settings(16);
        secondSettings.set = 2;
        // This step turns the options field, with set value 2, into the handle for imageInfo,
        // which is completed only by the closing call.
        zzku imageInfoField = zzcs$$ExternalSyntheticOutline0.m$1(secondSettings, optionsField, "imageInfo");

        Settings thirdSettings = new Settings(16);
        thirdSettings.set = 3;
        // The chain ends here because m$1_2 receives the last field and takes no further name.
        zzcs$$ExternalSyntheticOutline0.m$1_2(thirdSettings, imageInfoField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
