package com.selvitro.arbelhomesecurity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

// The camera's image helpers
public final class ImageUtils {

    // Keeps every scale-th pixel of the luma plane of a YUV420 frame
    public static byte[] halveYUV420(int width, int height, int scale, byte[] data) {
        int w = width / scale, h = height / scale;
        byte[] out = new byte[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                out[y * w + x] = data[y * scale * width + x * scale];
        return out;
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Rotates a JPEG picture
    public static byte[] rotate(int degrees, byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return jpeg;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rotate(bitmap, degrees).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    // A YUV_420_888 image as NV21: the luma rows, then V and U interleaved
    public static byte[] YUV420toNV21(Image image) {
        int width = image.getWidth(), height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        copyPlane(planes[0], width, height, nv21, 0, 1);
        copyPlane(planes[2], width / 2, height / 2, nv21, width * height, 2);
        copyPlane(planes[1], width / 2, height / 2, nv21, width * height + 1, 2);
        return nv21;
    }

    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride(), pixelStride = plane.getPixelStride();
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                out[offset + (y * width + x) * step] = buffer.get(y * rowStride + x * pixelStride);
    }
}
