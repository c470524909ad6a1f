/*
 * Three named constants, DEFAULT, SIGNED and FIXED, with no fields or methods.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

public enum zzby {
    DEFAULT,
    SIGNED,
    FIXED
}
