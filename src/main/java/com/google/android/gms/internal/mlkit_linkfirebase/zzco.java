/*
 * Sets up three fields, inferenceCommonLogEvent, options and imageInfo, as a chain of helper calls
 * in its static block. It shares one encoder instance through zza. Each field pairs with a fresh
 * Settings whose set value matches its position: 1, 2 or 3.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzco implements ObjectEncoder {
    public static final zzco zza = new zzco();

    static {
        zzku inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
        // Although this variable is named layoutSettings, it carries the first field,
        // inferenceCommonLogEvent, with set value 1.
        Settings layoutSettings = new Settings(16);
        layoutSettings.set = 1;
        zzku optionsField = zzcs$$ExternalSyntheticOutline0.m$1(layoutSettings, inferenceCommonLogEventField, "options");

        // This Settings belongs to the options field with set value 2, whatever its variable name
        // suggests.
        Settings inferenceOptionsSettings = new Settings(16);
        inferenceOptionsSettings.set = 2;
        zzku imageInfoField = zzcs$$ExternalSyntheticOutline0.m$1(inferenceOptionsSettings, optionsField, "imageInfo");

        Settings imageInfoSettings = new Settings(16);
        imageInfoSettings.set = 3;
        // imageInfo is closed by m$1_2 with set value 3. Reordering the calls above would change
        // which name receives which value.
        zzcs$$ExternalSyntheticOutline0.m$1_2(imageInfoSettings, imageInfoField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
