/*
 * Single-method callback that receives a BinaryBitmap to handle.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import com.google.zxing.BinaryBitmap;

public interface zzka {
    void zza(BinaryBitmap binaryBitmap);
}
