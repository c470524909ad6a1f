/*
 * Provides one shared ObjectEncoder whose class initialization chains three field descriptors:
 * "languageOption", "isUsingLegacyApi" and "sdkVersion". Each is paired with a Settings object
 * built with 21, with set values 3, 4 and 5, so the numbering here starts at 3 rather than 1.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzid implements ObjectEncoder {
    public static final zzid zza = new zzid();

    static {
        com.google.android.gms.measurement.internal.zzku languageOptionField = FieldDescriptor.builder("languageOption");
        Settings languageOptionSettings = new Settings(21);
        // The count starts at 3 here, and each later name takes the next value in chain order, 4
        // and then 5.
        languageOptionSettings.set = 3;
        com.google.android.gms.measurement.internal.zzku isUsingLegacyApiField = zzcs$$ExternalSyntheticOutline0.m$6(languageOptionSettings, languageOptionField, "isUsingLegacyApi");
        Settings isUsingLegacyApiSettings = new Settings(21);
        isUsingLegacyApiSettings.set = 4;
        com.google.android.gms.measurement.internal.zzku sdkVersionField = zzcs$$ExternalSyntheticOutline0.m$6(isUsingLegacyApiSettings, isUsingLegacyApiField, "sdkVersion");
        Settings sdkVersionSettings = new Settings(21);
        sdkVersionSettings.set = 5;
        // The final helper call takes the sdkVersion settings and builder, which closes the chain.
        zzcs$$ExternalSyntheticOutline0.m$6_2(sdkVersionSettings, sdkVersionField);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object rawContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        throw null;
    }
}
