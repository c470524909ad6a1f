/*
 * Provides one shared ObjectEncoder whose class initialization chains three field descriptors:
 * "inferenceCommonLogEvent", "detectorOptions" and "imageInfo". Each gets its own Settings object
 * built with 21, and the set values 1, 2 and 3 follow the order in which the names are added.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzhx implements ObjectEncoder {
    public static final zzhx zza = new zzhx();

    static {
        com.google.android.gms.measurement.internal.zzku inferenceCommonLogEventField = FieldDescriptor.builder("inferenceCommonLogEvent");
        Settings inferenceCommonLogEventSettings = new Settings(21);
        inferenceCommonLogEventSettings.set = 1;
        // The settings just filled in travel with the first descriptor into this call, and the
        // returned builder is for "detectorOptions".
        com.google.android.gms.measurement.internal.zzku detectorOptionsField = zzcs$$ExternalSyntheticOutline0.m$6(inferenceCommonLogEventSettings, inferenceCommonLogEventField, "detectorOptions");
        Settings detectorOptionsSettings = new Settings(21);
        detectorOptionsSettings.set = 2;
        com.google.android.gms.measurement.internal.zzku imageInfoField = zzcs$$ExternalSyntheticOutline0.m$6(detectorOptionsSettings, detectorOptionsField, "imageInfo");
        Settings imageInfoSettings = new Settings(21);
        imageInfoSettings.set = 3;
        // Only the last name goes to the closing helper, which receives the last settings and
        // builder but no further name.
        zzcs$$ExternalSyntheticOutline0.m$6_2(imageInfoSettings, imageInfoField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
