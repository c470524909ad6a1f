/*
 * Provides one shared ObjectEncoder whose class initialization chains six field descriptors:
 * "pipelineNamespace", "name", "clientLibraryName", "clientLibraryVersion",
 * "minClientLibraryVersion" and "maxClientLibraryVersion". Each name gets a fresh Settings object
 * built with 21, and its set value equals its position in the chain, 1 through 6.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzih implements ObjectEncoder {
    /**
     * Assigned before the static block, because Java runs static initializers in the order they
     * appear in the source.
     */
    public static final zzih zza = new zzih();

    static {
        com.google.android.gms.measurement.internal.zzku pipelineNamespaceField = FieldDescriptor.builder("pipelineNamespace");
        Settings pipelineNamespaceSettings = new Settings(21);
        pipelineNamespaceSettings.set = 1;
        // Every chaining call takes the previous name's settings and builder plus the next name.
        // For example, this one takes the pipelineNamespace settings with set 1 and returns the
        // builder for "name", which gets set 2.
        com.google.android.gms.measurement.internal.zzku nameField = zzcs$$ExternalSyntheticOutline0.m$6(pipelineNamespaceSettings, pipelineNamespaceField, "name");
        Settings nameSettings = new Settings(21);
        nameSettings.set = 2;
        com.google.android.gms.measurement.internal.zzku clientLibraryNameField = zzcs$$ExternalSyntheticOutline0.m$6(nameSettings, nameField, "clientLibraryName");
        Settings clientLibraryNameSettings = new Settings(21);
        clientLibraryNameSettings.set = 3;
        com.google.android.gms.measurement.internal.zzku clientLibraryVersionField = zzcs$$ExternalSyntheticOutline0.m$6(clientLibraryNameSettings, clientLibraryNameField, "clientLibraryVersion");
        Settings clientLibraryVersionSettings = new Settings(21);
        clientLibraryVersionSettings.set = 4;
        com.google.android.gms.measurement.internal.zzku minClientLibraryVersionField = zzcs$$ExternalSyntheticOutline0.m$6(clientLibraryVersionSettings, clientLibraryVersionField, "minClientLibraryVersion");
        Settings minClientLibraryVersionSettings = new Settings(21);
        minClientLibraryVersionSettings.set = 5;
        com.google.android.gms.measurement.internal.zzku maxClientLibraryVersionField = zzcs$$ExternalSyntheticOutline0.m$6(minClientLibraryVersionSettings, minClientLibraryVersionField, "maxClientLibraryVersion");
        Settings maxClientLibraryVersionSettings = new Settings(21);
        maxClientLibraryVersionSettings.set = 6;
        // Only the sixth name reaches the closing helper, with set value 6 and no further name.
        zzcs$$ExternalSyntheticOutline0.m$6_2(maxClientLibraryVersionSettings, maxClientLibraryVersionField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The cast throws ClassCastException if rawContext is not an ObjectEncoderContext.
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
