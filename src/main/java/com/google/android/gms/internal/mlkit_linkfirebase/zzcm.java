/*
 * Sets up two fields, maxResults then modelType, in a short chain and shares one encoder through
 * zza. The first field's builder and Settings are passed to m$1 with the second name. The result
 * is then closed by m$1_2.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.android.gms.measurement.internal.zzku;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzcm implements ObjectEncoder {
    public static final zzcm zza = new zzcm();

    static {
        zzku maxResultsField = FieldDescriptor.builder("maxResults");
        Settings settings = new Settings(16);
        // maxResults takes set value 1 and modelType takes 2, following declaration order.
        settings.set = 1;
        zzku modelTypeField = zzcs$$ExternalSyntheticOutline0.m$1(settings, maxResultsField, "modelType");
        
        Settings modelTypeSettings = new Settings(16);
        modelTypeSettings.set = 2;
        // With two fields, the chain has exactly one m$1 step before this closing call. A third
        // field would add another m$1 step here.
        zzcs$$ExternalSyntheticOutline0.m$1_2(modelTypeSettings, modelTypeField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object context) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
