package com.selvitro.arbelhomesecurity.Editor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final int switching_field;
    public final Object owner;

    public ThumbnailLoadListener(int i, Object obj) {
        this.switching_field = i;
        this.owner = obj;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (this.switching_field) {
            case 0: {
                Drawable drawable = (Drawable) obj;
                return false;
            }
            case 1: {
                Drawable drawable = (Drawable) obj;
                return false;
            }
            case 2: {
                Drawable drawable = (Drawable) obj;
                return false;
            }
            default: {
                Drawable drawable = (Drawable) obj;
                return false;
            }
        }
    }
}
