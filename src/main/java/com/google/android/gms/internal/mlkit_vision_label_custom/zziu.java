/*
 * Implements an ObjectEncoder exposed as one shared instance, and builds field descriptors in its
 * static initializer by chaining builder steps, one step per field name. encode casts its second
 * argument to an ObjectEncoderContext before it throws.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zziu implements ObjectEncoder {
    /**
     * The class declares no instance fields, so this single instance can serve every caller.
     */
    public static final zziu zza = new zziu();

    // Field descriptors for numSamples (1), errorCode (2) and metricResults (3).
    static {
        // Starts the chain. Each later step passes the previous field's Settings and builder, plus
        // the next field name, to an outline helper, and gets the next builder back.
        com.google.android.gms.measurement.internal.zzku numSamplesBuilder = FieldDescriptor.builder("numSamples");
        // Each field gets its own Settings object, and its set value carries that field's tag,
        // which is 1 here.
        Settings numSamplesSettings = new Settings(21);
        numSamplesSettings.set = 1;
        com.google.android.gms.measurement.internal.zzku errorCodeBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                numSamplesSettings, numSamplesBuilder, "errorCode");
        Settings errorCodeSettings = new Settings(21);
        errorCodeSettings.set = 2;
        com.google.android.gms.measurement.internal.zzku metricResultsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                errorCodeSettings, errorCodeBuilder, "metricResults");
        Settings metricResultsSettings = new Settings(21);
        metricResultsSettings.set = 3;
        // The last step uses the m$6_2 variant. It takes no further field name, and its result is
        // not kept.
        zzcs$$ExternalSyntheticOutline0.m$6_2(metricResultsSettings, metricResultsBuilder);
    }

    @Override
    public final void encode(Object metricsLog, Object objectEncoderContext) {
        Room$$ExternalSyntheticOutline0.m(metricsLog);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
