/*
 * Provides one shared ObjectEncoder whose class initialization chains three field descriptors:
 * "name", "stages" and "runMiniBenchmark". Each gets a fresh Settings object built with 21, and
 * its set value of 1, 2 or 3 follows the order in which the names are chained.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzig implements ObjectEncoder {
    public static final zzig zza = new zzig();

    static {
        com.google.android.gms.measurement.internal.zzku nameField = FieldDescriptor.builder("name");
        Settings nameSettings = new Settings(21);
        nameSettings.set = 1;
        // Each chaining call takes the settings and builder of the name before it plus the next
        // name. A new name must therefore go between existing calls so that the numbers and names
        // stay aligned.
        com.google.android.gms.measurement.internal.zzku stagesField = zzcs$$ExternalSyntheticOutline0.m$6(nameSettings, nameField, "stages");
        Settings stagesSettings = new Settings(21);
        stagesSettings.set = 2;
        com.google.android.gms.measurement.internal.zzku runMiniBenchmarkField = zzcs$$ExternalSyntheticOutline0.m$6(stagesSettings, stagesField, "runMiniBenchmark");
        Settings runMiniBenchmarkSettings = new Settings(21);
        runMiniBenchmarkSettings.set = 3;
        zzcs$$ExternalSyntheticOutline0.m$6_2(runMiniBenchmarkSettings, runMiniBenchmarkField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
