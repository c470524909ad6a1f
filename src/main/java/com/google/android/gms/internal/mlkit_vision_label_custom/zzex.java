/*
 * Declares four encoder fields, errorCode, imageInfo, isColdCall and detectorOptions, at positions
 * 1 to 4, and provides one shared ObjectEncoder instance. The static block chains the descriptor
 * builders at class initialization, and the position of each name comes from its place in the
 * chain. encode takes the value and an encoder context.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzex implements ObjectEncoder {
    /**
     * Shared instance. There are no instance fields, so one object serves every caller.
     */
    public static final zzex zza = new zzex();

    // Field descriptors, each tagged with its position
    static {
        com.google.android.gms.measurement.internal.zzku errorCodeBuilder = FieldDescriptor.builder("errorCode");
        // All tags are created with the same argument 21. set alone carries the position, from 1
        // for errorCode up to 4.
        Settings errorCodeTag = new Settings(21);
        errorCodeTag.set = 1;
        // m$6 takes the preceding tag and builder and returns the builder for the named next
        // field. Here imageInfo becomes 2 and isColdCall becomes 3, the reverse of zzev's order
        // for the same names.
        com.google.android.gms.measurement.internal.zzku imageInfoBuilder = zzcs$$ExternalSyntheticOutline0.m$6(errorCodeTag, errorCodeBuilder,
                "imageInfo");
        Settings imageInfoTag = new Settings(21);
        imageInfoTag.set = 2;
        com.google.android.gms.measurement.internal.zzku isColdCallBuilder = zzcs$$ExternalSyntheticOutline0.m$6(imageInfoTag, imageInfoBuilder,
                "isColdCall");
        Settings isColdCallTag = new Settings(21);
        isColdCallTag.set = 3;
        com.google.android.gms.measurement.internal.zzku detectorOptionsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(isColdCallTag, isColdCallBuilder,
                "detectorOptions");
        Settings detectorOptionsTag = new Settings(21);
        detectorOptionsTag.set = 4;
        // detectorOptions closes the chain through m$6_2, which takes only the tag and builder.
        zzcs$$ExternalSyntheticOutline0.m$6_2(detectorOptionsTag, detectorOptionsBuilder);
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Room$$ExternalSyntheticOutline0.m(value);
        // A context of any type other than ObjectEncoderContext fails here with
        // ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
