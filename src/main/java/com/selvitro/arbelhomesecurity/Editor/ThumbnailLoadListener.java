package com.selvitro.arbelhomesecurity.Editor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final int switching_field;
    public final Object owner;

    public ThumbnailLoadListener(int i, Object obj) {
        this.switching_field = i;
        this.owner = obj;
    }

    public final void onResourceReady(Object obj) {
        switch (this.switching_field) {
            case 0: {
                Drawable drawable = (Drawable) obj;
                return;
            }
            case 1: {
                Drawable drawable = (Drawable) obj;
                return;
            }
            case 2: {
                Drawable drawable = (Drawable) obj;
                return;
            }
            default: {
                Drawable drawable = (Drawable) obj;
                return;
            }
        }
    }
}
