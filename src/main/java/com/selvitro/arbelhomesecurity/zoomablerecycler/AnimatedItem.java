/*
 * Immutable bundle pairing a RecyclerView view holder with two rectangles, preRect and postRect.
 * The constructor stores the given references, so the Rect objects themselves stay mutable.
 */
package com.selvitro.arbelhomesecurity.zoomablerecycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public final class AnimatedItem {
    public final RecyclerView.ViewHolder viewHolder;
    public final Rect preRect;
    public final Rect postRect;
    public AnimatedItem(RecyclerView.ViewHolder viewHolder, Rect preRect, Rect postRect) {
        this.viewHolder = viewHolder;
        this.preRect = preRect;
        this.postRect = postRect;
    }
}
