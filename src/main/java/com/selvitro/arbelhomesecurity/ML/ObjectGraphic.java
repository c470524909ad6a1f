package com.selvitro.arbelhomesecurity.ML;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.mlkit.vision.objects.DetectedObject;

// Draws a detected object's box and its labels
public final class ObjectGraphic extends GraphicOverlay.Graphic {
    public final DetectedObject object;
    public final Paint boxPaint;
    public final Paint textPaint;

    public ObjectGraphic(GraphicOverlay overlay, DetectedObject object) {
        super(overlay);
        this.object = object;
        boxPaint = new Paint();
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(5.0f);
        textPaint = new Paint();
        textPaint.setColor(Color.GREEN);
        textPaint.setTextSize(50.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = object.getBoundingBox();
        if (rect == null) {
            return;
        }
        canvas.drawRect(rect, boxPaint);
        float y = rect.top;
        for (DetectedObject.Label label : object.getLabels()) {
            canvas.drawText(label.getText(), rect.left, y, textPaint);
            y += textPaint.getTextSize();
        }
    }
}
