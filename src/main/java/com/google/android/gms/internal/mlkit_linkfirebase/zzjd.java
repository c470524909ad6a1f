/*
 * Declares an abstract class with no fields, methods or constructors.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

public abstract class zzjd {}
