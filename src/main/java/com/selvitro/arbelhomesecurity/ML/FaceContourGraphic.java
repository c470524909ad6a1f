package com.selvitro.arbelhomesecurity.ML;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.mlkit.vision.face.Face;

// Draws the box of a detected face
public final class FaceContourGraphic extends GraphicOverlay.Graphic {
    public volatile Face face;
    public final Paint boxPaint;

    public FaceContourGraphic(GraphicOverlay overlay) {
        super(overlay);
        boxPaint = new Paint();
        boxPaint.setColor(Color.YELLOW);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(5.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        Face face = this.face;
        if (face == null || face.getBoundingBox() == null) {
            return;
        }
        canvas.drawRect(face.getBoundingBox(), boxPaint);
    }
}
