/*
 * Describes, for the Firebase encoders library, a record with three numbered fields: modelType as
 * 1, isSuccessful as 2 and modelName as 3. The static block runs once at class load. Each helper
 * call takes the current builder and its numbered tag, and also starts the builder for the next
 * name, so these steps must stay in this order. One shared instance serves as the ObjectEncoder.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfy implements ObjectEncoder {
    /**
     * The class holds no instance fields, so this one object can be reused by every caller.
     */
    public static final zzfy zza = new zzfy();

    // Builds the field descriptors in order, each tagged with its position.
    static {
        com.google.android.gms.measurement.internal.zzku modelTypeField = FieldDescriptor.builder("modelType");
        Settings modelTypeTag = new Settings(21);
        modelTypeTag.set = 1;
        com.google.android.gms.measurement.internal.zzku isSuccessfulField = zzcs$$ExternalSyntheticOutline0.m$6(modelTypeTag, modelTypeField,
                "isSuccessful");
        Settings isSuccessfulTag = new Settings(21);
        isSuccessfulTag.set = 2;
        com.google.android.gms.measurement.internal.zzku modelNameField = zzcs$$ExternalSyntheticOutline0.m$6(isSuccessfulTag, isSuccessfulField,
                "modelName");
        Settings modelNameTag = new Settings(21);
        modelNameTag.set = 3;
        zzcs$$ExternalSyntheticOutline0.m$6_2(modelNameTag, modelNameField);
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
