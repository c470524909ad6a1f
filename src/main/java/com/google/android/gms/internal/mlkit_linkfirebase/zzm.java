/*
 * Subclass of zziu whose constructor passes the fixed value 2 to the superclass.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import com.google.android.gms.internal.measurement.zziu;

public final class zzm extends zziu {
    public zzm() {
        super(2);
    }
}
