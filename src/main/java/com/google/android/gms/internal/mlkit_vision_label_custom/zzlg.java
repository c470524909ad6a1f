/*
 * Declares an abstract class with no members of its own.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

public abstract class zzlg {}
