/*
 * Encodes a record of five numbered fields, from "durationMs" as 1 through "httpResponseCode" as
 * 5, via the shared instance zza, with descriptors built in a single chain when the class
 * initializes.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzik implements ObjectEncoder {
    /**
     * Created before the static block runs, since Java runs static initializers in the order they
     * appear.
     */
    public static final zzik zza = new zzik();

    // Field descriptors, each tagged with its field number.
    static {
        com.google.android.gms.measurement.internal.zzku durationMsBuilder = FieldDescriptor.builder("durationMs");
        Settings durationMsTag = new Settings(21);
        durationMsTag.set = 1;
        // Each m$6 call receives the tag and builder of the field just set up plus the next
        // field's name, and its result is the builder for that next field, so the order of these
        // calls fixes the field order.
        com.google.android.gms.measurement.internal.zzku handledErrorsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                durationMsTag, durationMsBuilder, "handledErrors");
        Settings handledErrorsTag = new Settings(21);
        handledErrorsTag.set = 2;
        com.google.android.gms.measurement.internal.zzku partiallyHandledErrorsBuilder = zzcs$$ExternalSyntheticOutline0
                .m$6(handledErrorsTag, handledErrorsBuilder, "partiallyHandledErrors");
        Settings partiallyHandledErrorsTag = new Settings(21);
        partiallyHandledErrorsTag.set = 3;
        com.google.android.gms.measurement.internal.zzku unhandledErrorsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                partiallyHandledErrorsTag, partiallyHandledErrorsBuilder, "unhandledErrors");
        Settings unhandledErrorsTag = new Settings(21);
        unhandledErrorsTag.set = 4;
        // Numbers climb by one per step: unhandledErrors has 4 here, so the httpResponseCode tag
        // below is set to 5.
        com.google.android.gms.measurement.internal.zzku httpResponseCodeBuilder = zzcs$$ExternalSyntheticOutline0.m$6(
                unhandledErrorsTag, unhandledErrorsBuilder, "httpResponseCode");
        Settings httpResponseCodeTag = new Settings(21);
        httpResponseCodeTag.set = 5;
        // Only the final field goes to m$6_2, which takes no next name and closes the chain.
        zzcs$$ExternalSyntheticOutline0.m$6_2(httpResponseCodeTag, httpResponseCodeBuilder);
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        Room$$ExternalSyntheticOutline0.m(value);
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
