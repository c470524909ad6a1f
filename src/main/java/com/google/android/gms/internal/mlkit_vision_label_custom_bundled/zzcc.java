/*
 * Acts as a fallback encoder that writes nothing. Every call throws EncodingException naming the
 * canonical class of the object it was given, and one shared instance sits in zza.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class zzcc implements ObjectEncoder {
    public static final zzcc zza = new zzcc();

    @Override
    public final void encode(Object obj, Object obj2) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        String canonicalName = obj.getClass().getCanonicalName();
        // Anonymous and local classes have no canonical name, so String.valueOf turns the null
        // into the text null and the message ends with it.
        String typeName = String.valueOf(canonicalName);
        throw new EncodingException(typeName.length() != 0 ? "Couldn't find encoder for type ".concat(typeName) : new String("Couldn't find encoder for type "));
    }
}
