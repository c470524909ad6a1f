/*
 * Sets up three fields, inferenceCommonLogEvent, options and imageInfo, and shares one encoder
 * instance through zza. The static block starts the chain with FieldDescriptor.builder and
 * continues it through m$1. At each step the previous field and its Settings are handed over with
 * the next name, and m$1_2 closes the chain on the final field.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzcs implements ObjectEncoder {
    public static final zzcs zza = new zzcs();

    static {
        zzku inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
        Settings commonLogEventSettings = new Settings(16);
        // The first field takes set value 1, and each later field takes one more than the field
        // before it.
        commonLogEventSettings.set = 1;
        zzku optionsField = zzcs$$ExternalSyntheticOutline0.m$1(commonLogEventSettings, inferenceCommonLogEventField, "options");
        
        Settings optionsSettings = new Settings(16);
        optionsSettings.set = 2;
        // This call returns the imageInfo handle from options and its Settings, so imageInfo
        // cannot be built before options.
        zzku imageInfoField = zzcs$$ExternalSyntheticOutline0.m$1(optionsSettings, optionsField, "imageInfo");
        
        Settings imageInfoSettings = new Settings(16);
        imageInfoSettings.set = 3;
        zzcs$$ExternalSyntheticOutline0.m$1_2(imageInfoSettings, imageInfoField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The context must be an ObjectEncoderContext, or this cast fails with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
