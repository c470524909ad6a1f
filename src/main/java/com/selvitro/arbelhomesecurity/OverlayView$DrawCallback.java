package com.selvitro.arbelhomesecurity;

import android.graphics.Canvas;

// Draws the motion found over the picture.
public interface OverlayView$DrawCallback {
    void drawCallback(Canvas canvas);
}
