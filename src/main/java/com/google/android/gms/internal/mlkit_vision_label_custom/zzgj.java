/*
 * Sets up an ObjectEncoder with one shared instance, zza, and in its static initializer describes
 * seven fields, durationMs through rotationDegrees. The descriptors are built as one chain. Each
 * name's builder is paired with a Settings(21) carrying its number, 1 through 7, and the call that
 * does the pairing hands back the builder for the next name.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzgj implements ObjectEncoder {
    public static final zzgj zza = new zzgj();

    @Override
    public final void encode(Object object, Object object2) {
        Room$$ExternalSyntheticOutline0.m(object);
        object2 = (ObjectEncoderContext)object2;
        throw null;
    }

    static {
        // The chain starts from FieldDescriptor.builder; every later builder comes from the
        // previous m$6 call, so the steps must run in this order.
        com.google.android.gms.measurement.internal.zzku durationMsBuilder = FieldDescriptor.builder("durationMs");
        Settings durationMsSettings = new Settings(21);
        // Numbers run 1 to 7 in name order, each name taking the value set on the Settings passed
        // with its builder; durationMs gets 1 here and rotationDegrees gets 7 at the end.
        durationMsSettings.set = 1;
        com.google.android.gms.measurement.internal.zzku imageSourceBuilder = zzcs$$ExternalSyntheticOutline0.m$6(durationMsSettings, durationMsBuilder,
                "imageSource");
        Settings imageSourceSettings = new Settings(21);
        imageSourceSettings.set = 2;
        com.google.android.gms.measurement.internal.zzku imageFormatBuilder = zzcs$$ExternalSyntheticOutline0.m$6(imageSourceSettings, imageSourceBuilder,
                "imageFormat");
        Settings imageFormatSettings = new Settings(21);
        imageFormatSettings.set = 3;
        com.google.android.gms.measurement.internal.zzku imageByteSizeBuilder = zzcs$$ExternalSyntheticOutline0.m$6(imageFormatSettings, imageFormatBuilder,
                "imageByteSize");
        Settings imageByteSizeSettings = new Settings(21);
        imageByteSizeSettings.set = 4;
        com.google.android.gms.measurement.internal.zzku imageWidthBuilder = zzcs$$ExternalSyntheticOutline0.m$6(imageByteSizeSettings, imageByteSizeBuilder,
                "imageWidth");
        Settings imageWidthSettings = new Settings(21);
        imageWidthSettings.set = 5;
        com.google.android.gms.measurement.internal.zzku imageHeightBuilder = zzcs$$ExternalSyntheticOutline0.m$6(imageWidthSettings, imageWidthBuilder,
                "imageHeight");
        Settings imageHeightSettings = new Settings(21);
        imageHeightSettings.set = 6;
        com.google.android.gms.measurement.internal.zzku rotationDegreesBuilder = zzcs$$ExternalSyntheticOutline0.m$6(imageHeightSettings, imageHeightBuilder,
                "rotationDegrees");
        Settings rotationDegreesSettings = new Settings(21);
        rotationDegreesSettings.set = 7;
        // rotationDegrees, the seventh field, closes the chain through m$6_2 instead of naming a
        // successor.
        zzcs$$ExternalSyntheticOutline0.m$6_2(rotationDegreesSettings, rotationDegreesBuilder);
    }
}
