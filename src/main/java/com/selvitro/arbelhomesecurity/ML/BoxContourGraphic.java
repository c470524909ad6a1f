/*
 * Overlay graphic that outlines a rectangle with a coloured stroke and, when a bitmap is given,
 * draws that bitmap at the rectangle's top-left corner. Each new instance takes the next colour
 * from a fixed seven-colour palette, so boxes created one after another differ in colour.
 */
package com.selvitro.arbelhomesecurity.ML;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BoxContourGraphic extends GraphicOverlay.Graphic {

    public static final int[] COLOR_CHOICES = {
            Color.BLUE,
            Color.CYAN,
            Color.GREEN,
            Color.MAGENTA,
            Color.RED,
            Color.WHITE,
            Color.YELLOW
    };
    /**
     * Because this index is static, the colour sequence continues across every instance created in
     * the process.
     */
    public static int currentColorIndex = 0;

    public final Paint boxPaint;
    public final Bitmap bitmap;
    /**
     * volatile so that draw sees a Rect replaced from another thread.
     */
    public volatile Rect rect;

    public BoxContourGraphic(GraphicOverlay overlay, Bitmap bitmap, Rect rect) {
        super(overlay);

        // The index is advanced before it is read, so the first instance gets index 1 (CYAN), not
        // BLUE. After index 6 (YELLOW), (6 + 1) % 7 wraps back to 0.
        currentColorIndex = (currentColorIndex + 1) % COLOR_CHOICES.length;
        final int selectedColor = COLOR_CHOICES[currentColorIndex];

        Paint facePositionPaint = new Paint();
        facePositionPaint.setColor(selectedColor);

        Paint idPaint = new Paint();
        idPaint.setColor(selectedColor);
        idPaint.setTextSize(70.0f);

        boxPaint = new Paint();
        boxPaint.setColor(selectedColor);
        // STROKE paints only a 5-pixel outline, so whatever is inside the box stays visible.
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(5.0f);

        this.rect = rect;
        this.bitmap = bitmap;


    }


    @Override
    public final void draw(Canvas canvas) {
        // The field is read once into a local, so the null check and all four coordinates come
        // from the same Rect even if the field is replaced meanwhile.
        Rect rect = this.rect;
        // Without a rect nothing is drawn, not even the bitmap.
        if (rect == null) {
            return;
        }

        // Draws the bounding box around the contour.
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, boxPaint);
        // The bitmap is drawn unscaled at its own size from the box's top-left corner, after the
        // outline, so it covers the stroke where they overlap.
        if (bitmap != null)
            canvas.drawBitmap(bitmap, rect.left, rect.top, new Paint());


    }

}
