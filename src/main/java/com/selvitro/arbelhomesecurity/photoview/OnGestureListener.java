package com.selvitro.arbelhomesecurity.photoview;

/*! \interface OnGestureListener
 *  \brief the photo's pinch: scale by scaleFactor around the focus, moved by dx, dy
 */
public interface OnGestureListener {
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
