/*
 * Declares, for the Firebase encoders library, a record of three named fields, logEventKey,
 * eventCount and inferenceDurationStats, at positions 1, 2 and 3, and offers a shared
 * ObjectEncoder instance for it. The static block builds all three descriptors in one chain when
 * the class is initialized. encode receives the value and an encoder context object.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.room.Room$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.mlkit_common.zzcs$$ExternalSyntheticOutline0;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import okhttp3.internal.http2.Settings;

public final class zzeu implements ObjectEncoder {
    /**
     * Shared instance. The class has no instance fields, so one object can serve every caller.
     */
    public static final zzeu zza = new zzeu();

    // Field descriptors, each tagged with its position
    static {
        com.google.android.gms.measurement.internal.zzku logEventKeyBuilder = FieldDescriptor.builder("logEventKey");
        // Every tag is built with the same argument 21. Only the number written to set differs,
        // and it gives the field's position.
        Settings logEventKeyTag = new Settings(21);
        logEventKeyTag.set = 1;
        // m$6 takes the previous field's tag and builder plus the next field's name, and returns
        // the next field's builder. The positions therefore follow the order of these lines.
        com.google.android.gms.measurement.internal.zzku eventCountBuilder = zzcs$$ExternalSyntheticOutline0.m$6(logEventKeyTag, logEventKeyBuilder,
                "eventCount");
        Settings eventCountTag = new Settings(21);
        eventCountTag.set = 2;
        com.google.android.gms.measurement.internal.zzku inferenceDurationStatsBuilder = zzcs$$ExternalSyntheticOutline0.m$6(eventCountTag, eventCountBuilder,
                "inferenceDurationStats");
        Settings inferenceDurationStatsTag = new Settings(21);
        inferenceDurationStatsTag.set = 3;
        // The last field has no successor, so it goes through m$6_2, which takes only its tag and
        // builder.
        zzcs$$ExternalSyntheticOutline0.m$6_2(inferenceDurationStatsTag, inferenceDurationStatsBuilder);
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        Room$$ExternalSyntheticOutline0.m(value);
        // The cast makes a context of any other type fail here with ClassCastException.
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
