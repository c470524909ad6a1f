/*
 * Glide request listener that watches image loads without taking them over. Both callbacks return
 * false for every kind value, so Glide still hands the drawable to the target on success, or
 * applies the error drawable on failure, just as it would with no listener attached.
 */
package com.selvitro.arbelhomesecurity.Editor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final int kind;
    public final Object owner;

    public ThumbnailLoadListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Cases 0, 1 and 2 and the default all return false, so kind does not change the result.
        switch (this.kind) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            default: {
                return false;
            }
        }
    }
}
