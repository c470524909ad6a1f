/*
 * Sets up an ObjectEncoder with one shared instance; its static initializer chains descriptors for
 * three fields, modelType, isDownloaded and modelName, numbered 1 to 3 in that order.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzgk implements ObjectEncoder {
    public static final zzgk zza = new zzgk();

    @Override
    public final void encode(Object object, Object object2) {
        Room$$ExternalSyntheticOutline0.m(object);
        object2 = (ObjectEncoderContext)object2;
        throw null;
    }

    static {
        com.google.android.gms.measurement.internal.zzku modelTypeBuilder = FieldDescriptor.builder("modelType");
        Settings modelTypeSettings = new Settings(21);
        modelTypeSettings.set = 1;
        // The builder returned here belongs to isDownloaded and is paired with number 2 in the
        // next step, so the calls depend on running in sequence.
        com.google.android.gms.measurement.internal.zzku isDownloadedBuilder = zzcs$$ExternalSyntheticOutline0.m$6(modelTypeSettings, modelTypeBuilder,
                "isDownloaded");
        Settings isDownloadedSettings = new Settings(21);
        isDownloadedSettings.set = 2;
        com.google.android.gms.measurement.internal.zzku modelNameBuilder = zzcs$$ExternalSyntheticOutline0.m$6(isDownloadedSettings, isDownloadedBuilder,
                "modelName");
        Settings modelNameSettings = new Settings(21);
        modelNameSettings.set = 3;
        // modelName, field 3, ends the chain with m$6_2, which takes no next name.
        zzcs$$ExternalSyntheticOutline0.m$6_2(modelNameSettings, modelNameBuilder);
    }
}
