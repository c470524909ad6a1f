package com.selvitro.arbelhomesecurity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// The camera screen's tracking overlay: each draw runs the registered callbacks (the motion found)
public class OverlayView extends View {
    private final List<DrawCallback> callbacks = new ArrayList<>();

    // Draws the motion found over the picture.
    public interface DrawCallback {
        void drawCallback(Canvas canvas);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallback(DrawCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        super.draw(canvas);
        for (DrawCallback callback : callbacks) {
            callback.drawCallback(canvas);
        }
    }
}
