/*
 * Declares four encoder fields, remoteModelOptions, localModelOptions, errorCodes and
 * modelInitializationMs, at positions 1 to 4, and exposes a shared ObjectEncoder instance. The
 * static block runs once at class initialization, and each step hands the previous field's tag and
 * builder forward while naming the next field. encode receives the value and the encoder context.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfc implements ObjectEncoder {
    /**
     * Shared instance. The class holds no per-instance state, so a single object serves all
     * callers.
     */
    public static final zzfc zza = new zzfc();

    // Field descriptors, each tagged with its position
    static {
        com.google.android.gms.measurement.internal.zzku remoteModelOptionsBuilder = FieldDescriptor.builder("remoteModelOptions");
        // Every tag uses the same argument 21. set holds the position: remoteModelOptions 1,
        // localModelOptions 2, errorCodes 3, modelInitializationMs 4.
        Settings remoteModelOptionsTag = new Settings(21);
        remoteModelOptionsTag.set = 1;
        // m$6 takes the current tag and builder along with the following field's name, and returns
        // that field's builder. Reordering these steps renumbers every field after the change.
        com.google.android.gms.measurement.internal.zzku localModelOptionsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(remoteModelOptionsTag, remoteModelOptionsBuilder,
                "localModelOptions");
        Settings localModelOptionsTag = new Settings(21);
        localModelOptionsTag.set = 2;
        com.google.android.gms.measurement.internal.zzku errorCodesBuilder = zzcs$$ExternalSyntheticOutline0.m$6(localModelOptionsTag, localModelOptionsBuilder,
                "errorCodes");
        Settings errorCodesTag = new Settings(21);
        errorCodesTag.set = 3;
        com.google.android.gms.measurement.internal.zzku modelInitializationMsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(errorCodesTag, errorCodesBuilder,
                "modelInitializationMs");
        Settings modelInitializationMsTag = new Settings(21);
        modelInitializationMsTag.set = 4;
        // modelInitializationMs is last, so m$6_2 receives just its tag and builder.
        zzcs$$ExternalSyntheticOutline0.m$6_2(modelInitializationMsTag, modelInitializationMsBuilder);
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The cast throws ClassCastException unless the context is an ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
