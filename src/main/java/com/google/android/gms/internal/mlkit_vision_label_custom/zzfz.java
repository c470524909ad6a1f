/*
 * Describes, for the Firebase encoders library, a ten-field record of device and build data,
 * numbered in declaration order from sdkVersion as 1 to socMetaBuildId as 10. The static block
 * runs once at class load. Each helper call closes one field with its tag and opens the builder
 * for the next name, so the steps form a chain that must keep this order. A single shared instance
 * serves as the ObjectEncoder.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzfz implements ObjectEncoder {
    public static final zzfz zza = new zzfz();

    // Builds the field descriptors in order, each tagged with its position.
    static {
        com.google.android.gms.measurement.internal.zzku sdkVersionField = FieldDescriptor.builder("sdkVersion");
        Settings sdkVersionTag = new Settings(21);
        sdkVersionTag.set = 1;
        // Each link takes the previous builder and tag and returns the next builder. Numbers are
        // set by hand, so inserting a field means shifting every later tag by one: for example, a
        // new field after osBuild would take 3, and brand would move to 4.
        com.google.android.gms.measurement.internal.zzku osBuildField = zzcs$$ExternalSyntheticOutline0.m$6(sdkVersionTag, sdkVersionField,
                "osBuild");
        Settings osBuildTag = new Settings(21);
        osBuildTag.set = 2;
        com.google.android.gms.measurement.internal.zzku brandField = zzcs$$ExternalSyntheticOutline0.m$6(osBuildTag, osBuildField,
                "brand");
        Settings brandTag = new Settings(21);
        brandTag.set = 3;
        com.google.android.gms.measurement.internal.zzku deviceField = zzcs$$ExternalSyntheticOutline0.m$6(brandTag, brandField,
                "device");
        Settings deviceTag = new Settings(21);
        deviceTag.set = 4;
        com.google.android.gms.measurement.internal.zzku hardwareField = zzcs$$ExternalSyntheticOutline0.m$6(deviceTag, deviceField,
                "hardware");
        Settings hardwareTag = new Settings(21);
        hardwareTag.set = 5;
        com.google.android.gms.measurement.internal.zzku manufacturerField = zzcs$$ExternalSyntheticOutline0.m$6(hardwareTag, hardwareField,
                "manufacturer");
        Settings manufacturerTag = new Settings(21);
        manufacturerTag.set = 6;
        com.google.android.gms.measurement.internal.zzku modelField = zzcs$$ExternalSyntheticOutline0.m$6(manufacturerTag, manufacturerField,
                "model");
        Settings modelTag = new Settings(21);
        modelTag.set = 7;
        com.google.android.gms.measurement.internal.zzku productField = zzcs$$ExternalSyntheticOutline0.m$6(modelTag, modelField,
                "product");
        Settings productTag = new Settings(21);
        productTag.set = 8;
        com.google.android.gms.measurement.internal.zzku socField = zzcs$$ExternalSyntheticOutline0.m$6(productTag, productField,
                "soc");
        Settings socTag = new Settings(21);
        socTag.set = 9;
        com.google.android.gms.measurement.internal.zzku socMetaBuildIdField = zzcs$$ExternalSyntheticOutline0.m$6(socTag, socField,
                "socMetaBuildId");
        Settings socMetaBuildIdTag = new Settings(21);
        socMetaBuildIdTag.set = 10;
        // The last field has no name after it, so the closing helper takes only its tag and
        // builder.
        zzcs$$ExternalSyntheticOutline0.m$6_2(socMetaBuildIdTag, socMetaBuildIdField);
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The context arrives untyped and is cast here, so any object that is not an
        // ObjectEncoderContext makes this line throw ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
