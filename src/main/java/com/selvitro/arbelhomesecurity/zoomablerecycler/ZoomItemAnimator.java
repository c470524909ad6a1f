package com.selvitro.arbelhomesecurity.zoomablerecycler;

import android.graphics.Rect;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/*! \class ZoomItemAnimator
 *  \brief pinch on the grid: spreading fingers shows fewer, bigger items, pinching shows more; the items glide to
 *  their new places
 */
public class ZoomItemAnimator extends RecyclerView.ItemAnimator implements ScaleGestureDetector.OnScaleGestureListener {
    public ZoomingRecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public int minSpanCount = 1;
    public int maxSpanCount = 5;
    public float scale = 1.0f;
    public final ArrayList<AnimatedItem> pendingItems = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> runningItems = new ArrayList<>();

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scale = 1.0f;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale *= detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        int spanCount = layoutManager.getSpanCount();
        if (scale > 1.2f)
            spanCount = Math.max(minSpanCount, spanCount - 1);
        else if (scale < 0.8f)
            spanCount = Math.min(maxSpanCount, spanCount + 1);
        if (spanCount == layoutManager.getSpanCount())
            return;
        layoutManager.setSpanCount(spanCount);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof GridAdapter)
            ((GridAdapter) adapter).mSpanCount = spanCount;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public boolean record(RecyclerView.ViewHolder holder, ItemHolderInfo pre, ItemHolderInfo post) {
        if (pre == null || post == null || (pre.left == post.left && pre.top == post.top && pre.right == post.right)) {
            dispatchAnimationFinished(holder);
            return false;
        }
        pendingItems.add(new AnimatedItem(holder, new Rect(pre.left, pre.top, pre.right, pre.bottom), new Rect(post.left, post.top, post.right, post.bottom)));
        return true;
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemHolderInfo pre, ItemHolderInfo post) {
        dispatchAnimationFinished(holder);
        return false;
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder holder, ItemHolderInfo pre, @NonNull ItemHolderInfo post) {
        return record(holder, pre, post);
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemHolderInfo pre, @NonNull ItemHolderInfo post) {
        return record(holder, pre, post);
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo pre, @NonNull ItemHolderInfo post) {
        if (oldHolder != newHolder)
            dispatchAnimationFinished(oldHolder);
        return record(newHolder, pre, post);
    }

    // Each item starts where and as big as it was, and moves to its new cell
    @Override
    public void runPendingAnimations() {
        for (AnimatedItem item : pendingItems) {
            final RecyclerView.ViewHolder holder = item.viewHolder;
            View view = holder.itemView;
            view.setPivotX(0);
            view.setPivotY(0);
            view.setTranslationX(item.preRect.left - item.postRect.left);
            view.setTranslationY(item.preRect.top - item.postRect.top);
            if (item.postRect.width() > 0) {
                view.setScaleX((float) item.preRect.width() / item.postRect.width());
                view.setScaleY((float) item.preRect.width() / item.postRect.width());
            }
            runningItems.add(holder);
            view.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(getMoveDuration())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (runningItems.remove(holder))
                                dispatchAnimationFinished(holder);
                        }
                    }).start();
        }
        pendingItems.clear();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        for (int i = pendingItems.size() - 1; i >= 0; i--) {
            if (pendingItems.get(i).viewHolder == holder) {
                pendingItems.remove(i);
                dispatchAnimationFinished(holder);
            }
        }
        if (runningItems.remove(holder))
            dispatchAnimationFinished(holder);
    }

    @Override
    public void endAnimations() {
        for (AnimatedItem item : new ArrayList<>(pendingItems))
            endAnimation(item.viewHolder);
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningItems))
            endAnimation(holder);
    }

    @Override
    public boolean isRunning() {
        return !pendingItems.isEmpty() || !runningItems.isEmpty();
    }
}
