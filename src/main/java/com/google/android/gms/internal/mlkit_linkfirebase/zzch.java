/*
 * Sets up four named fields in a fixed order and shares one encoder instance through zza:
 * remoteModelOptions, localModelOptions, errorCodes and modelInitializationMs. The static block
 * builds them as a chain. Each step hands the current field and its Settings to m$1 along with the
 * next field's name, and takes back the object for that next field.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzch implements ObjectEncoder {
    public static final zzch zza = new zzch();

    static {
        zzku remoteModelOptionsField = FieldDescriptor.builder("remoteModelOptions");
        Settings remoteModelOptionsSettings = new Settings(16);
        // Each field gets its own Settings, and the set values rise by one in declaration order: 1
        // here, then 2, 3 and 4. Keep that sequence when inserting or reordering fields.
        remoteModelOptionsSettings.set = 1;
        zzku localModelOptionsField = zzcs$$ExternalSyntheticOutline0.m$1(remoteModelOptionsSettings, remoteModelOptionsField, "localModelOptions");

        Settings localModelOptionsSettings = new Settings(16);
        localModelOptionsSettings.set = 2;
        zzku errorCodesField = zzcs$$ExternalSyntheticOutline0.m$1(localModelOptionsSettings, localModelOptionsField, "errorCodes");

        Settings errorCodesSettings = new Settings(16);
        errorCodesSettings.set = 3;
        // The object returned here is the only handle to modelInitializationMs, so the order of
        // these calls fixes the order of the fields.
        zzku modelInitializationMsField = zzcs$$ExternalSyntheticOutline0.m$1(errorCodesSettings, errorCodesField, "modelInitializationMs");

        Settings modelInitializationMsSettings = new Settings(16);
        modelInitializationMsSettings.set = 4;
        // m$1_2 takes no next name, so it always closes the chain after the final field.
        zzcs$$ExternalSyntheticOutline0.m$1_2(modelInitializationMsSettings, modelInitializationMsField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
