/*
 * Adds pinch-gesture reporting to a RecyclerView. Every touch event first goes to a
 * ScaleGestureDetector, whose callbacks forward to an optional scale listener set through a
 * setter. mIsScaling tracks whether a pinch is in progress. When a pinch ends, a separate end
 * listener is told after the scale listener. Normal list touch handling runs only while no item
 * animation is running.
 */
package com.selvitro.arbelhomesecurity.zoomablerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.core.view.ScaleGestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;

public class ZoomingRecyclerView extends RecyclerView {

    public ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener;
    public OnScaleEndListener onScaleEndListener;
    public final ScaleGestureDetector scaleGestureDetector;

    /**
     * Set true on scale begin and false on scale end, but only when a scale listener is installed;
     * with none it stays false.
     */
    public boolean mIsScaling = false;

    public ZoomingRecyclerView(
            Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                if (onScaleGestureListener != null) {
                    return onScaleGestureListener.onScale(scaleGestureDetector);
                }
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                if (onScaleGestureListener != null) {
                    mIsScaling = true;
                    return onScaleGestureListener.onScaleBegin(scaleGestureDetector);
                }
                // Returning false makes the detector ignore the rest of this gesture, so with no
                // scale listener a pinch never begins.
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
                if (onScaleGestureListener != null) {
                    mIsScaling = false;
                    onScaleGestureListener.onScaleEnd(scaleGestureDetector);
                    // The end listener fires only when a scale listener is also set, and only
                    // after that listener has handled the end.
                    if (onScaleEndListener != null) {
                        onScaleEndListener.onScaleEndListener();
                    }
                }
            }
        });
        // Turns off double-tap-and-drag zooming, so only two-finger pinches start a scale.
        ScaleGestureDetectorCompat.setQuickScaleEnabled(scaleGestureDetector, false);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ItemAnimator animator = this.getItemAnimator();
        // The detector sees every event, even during animations, so a pinch stays tracked while
        // the list ignores touches.
        boolean res = this.scaleGestureDetector.onTouchEvent(event);

        // Pass touches on to the list only while no item animation is running
        if (animator == null || !animator.isRunning()) {
            // The result is true if either the detector or the list handled the event.
            res |= super.dispatchTouchEvent(event);
        }

        return res;
    }

    @Override
    public void setItemAnimator(ItemAnimator animator) {

        super.setItemAnimator(animator);
    }

    public void setOnScaleEndListener(OnScaleEndListener onScaleEndListener) {
        this.onScaleEndListener = onScaleEndListener;
    }

    public void setOnScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener) {
        this.onScaleGestureListener = onScaleGestureListener;
    }

    public interface OnScaleEndListener {
        void onScaleEndListener();
    }
}
