package com.selvitro.arbelhomesecurity.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.GlideExperiments;

/*! \class PhotoViewAttacher
 *  \brief the zoom of a PhotoView: the picture fits the view (mBaseMatrix), the pinch scales it (mSuppMatrix) between
 *  mMinScale and mMaxScale
 */
public class PhotoViewAttacher implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public final ImageView mImageView;
    public final Matrix mBaseMatrix = new Matrix();
    public final Matrix mDrawMatrix = new Matrix();
    public final Matrix mSuppMatrix = new Matrix();
    public final float[] mMatrixValues = new float[9];
    public float mMinScale = 1.0f;
    public float mMaxScale = 3.0f;
    public float mLastFocusX;
    public float mLastFocusY;
    public final ScaleGestureDetector mScaleDetector;
    public OnGestureListener onGestureListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        onGestureListener = new GlideExperiments(19, this);
        imageView.setOnTouchListener(this);
    }

    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X]
                + mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
    }

    // The picture fitted to the view, centred, at scale 1
    public void update() {
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth();
        int viewHeight = mImageView.getHeight();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplayMatrix();
    }

    // Keeps the scale within its bounds and shows the picture with the current matrices
    public void checkAndDisplayMatrix() {
        float scale = getScale();
        if (scale < mMinScale)
            mSuppMatrix.reset();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        // a zoomed picture keeps the touches from the pager
        if (v.getParent() != null)
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > mMinScale || mScaleDetector.isInProgress());
        return handled;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mLastFocusX = detector.getFocusX();
        mLastFocusY = detector.getFocusY();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        if (onGestureListener != null)
            onGestureListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY(),
                    detector.getFocusX() - mLastFocusX, detector.getFocusY() - mLastFocusY);
        mLastFocusX = detector.getFocusX();
        mLastFocusY = detector.getFocusY();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
