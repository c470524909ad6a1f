/*
 * Holds three typed values copied from a TooltipPopup that serves as a builder. Its mContext,
 * mContentView and mMessageView fields become zza, zzb and zzc.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom;

import androidx.appcompat.widget.TooltipPopup;

public final class zzko {
    public final zzmx zza;
    public final zzkl zzb;
    public final zzkj zzc;

    public zzko(TooltipPopup builder) {
        // Each cast throws ClassCastException if the builder field holds an object of another
        // type. A null passes through unchanged.
        this.zza = (zzmx) builder.mContext;
        this.zzb = (zzkl) builder.mContentView;
        this.zzc = (zzkj) builder.mMessageView;
        Object layoutParams = builder.mLayoutParams;
        Object tmpDisplayFrame = builder.mTmpDisplayFrame;
        Object tmpAnchorPos = builder.mTmpAnchorPos;
        Object tmpAppPos = builder.mTmpAppPos;
    }
}
