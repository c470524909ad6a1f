package com.selvitro.arbelhomesecurity;

import android.graphics.Bitmap;
import android.util.Log;

import com.selvitro.motiondetectionmodule.IMotionDetection;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/*! \class MotionDetector
 *  \brief a camera's detector: the next luma frame goes through the chosen motion detection algorithm;
 *  on motion it keeps the marks (bmp), the marked frame (bmpColor) and the algorithm's text
 */
public final class MotionDetector {
    public final AtomicReference<byte[]> nextData = new AtomicReference<>();
    public final AtomicInteger nextWidth = new AtomicInteger();
    public final AtomicInteger nextHeight = new AtomicInteger();
    public final IMotionDetection algorithm;
    public Bitmap bmp;
    public Bitmap bmpColor;
    public String TextToDisplay = "";

    public MotionDetector(IMotionDetection algorithm) {
        this.algorithm = algorithm;
    }

    public boolean process() {
        byte[] data = nextData.getAndSet(null);
        int width = nextWidth.get(), height = nextHeight.get();
        if (data == null || data.length < width * height) {
            return false;
        }
        int[] rgb = new int[width * height];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = 0xFF000000 | (data[i] & 0xFF) * 0x010101;
        }
        boolean motion = algorithm.detect(width, height, rgb);
        TextToDisplay = String.valueOf(field("TextToDisplay"));
        if (motion) {
            bmp = toBitmap((int[]) field("original"), width, height);
            bmpColor = toBitmap((int[]) field("originalColor"), width, height);
        }
        return motion;
    }

    // Every algorithm keeps its marks in the public fields original / originalColor and its text in TextToDisplay
    private Object field(String name) {
        try {
            return algorithm.getClass().getField(name).get(algorithm);
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "MotionDetector::" + e.toString());
            return null;
        }
    }

    private static Bitmap toBitmap(int[] pixels, int width, int height) {
        return pixels == null ? null : Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
