/*
 * Provides one shared ObjectEncoder whose class initialization builds two named field descriptors
 * in order, "detectorOptions" and then "errorCode". Each name is paired with its own Settings
 * object created with 21, whose set value counts up from 1.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzhv implements ObjectEncoder {
    /**
     * Assigned before the static block runs, because Java runs static initializers in the order
     * they appear.
     */
    public static final zzhv zza = new zzhv();

    static {
        com.google.android.gms.measurement.internal.zzku detectorOptionsField = FieldDescriptor.builder("detectorOptions");
        Settings detectorOptionsSettings = new Settings(21);
        detectorOptionsSettings.set = 1;
        // The first descriptor and its settings go into the helper together with the next name,
        // and the builder it returns feeds the final call.
        com.google.android.gms.measurement.internal.zzku errorCodeField = zzcs$$ExternalSyntheticOutline0.m$6(detectorOptionsSettings, detectorOptionsField, "errorCode");
        Settings errorCodeSettings = new Settings(21);
        errorCodeSettings.set = 2;
        zzcs$$ExternalSyntheticOutline0.m$6_2(errorCodeSettings, errorCodeField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
