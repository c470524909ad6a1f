package com.selvitro.webrtccall;

import android.content.Context;
import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import org.webrtc.VideoFrame;

import java.nio.ByteBuffer;

public class YUVConvertUtil {

    public YUVConvertUtil(Context context){
    }

    // I420 planes to an ARGB bitmap (in Java, where the RenderScript script bz_yuv_util did it)
    public static Bitmap i420ToBitmap(VideoFrame.I420Buffer buffer) {
        int w = buffer.getWidth(), h = buffer.getHeight();
        // Y plane then quarter-size U and V: 640x480 needs 307200 + 2*76800 = 460800 bytes.
        byte[] yuv = new byte[w * h * 3 / 2];
        ByteBuffer dataY = buffer.getDataY(), dataU = buffer.getDataU(), dataV = buffer.getDataV();
        // row by row: a plane's rows are its stride apart, which may exceed its width
        for (int row = 0; row < h; row++) {
            dataY.position(row * buffer.getStrideY());
            dataY.get(yuv, row * w, w);
        }
        for (int row = 0; row < h / 2; row++) {
            dataU.position(row * buffer.getStrideU());
            dataU.get(yuv, w * h + row * (w / 2), w / 2);
            dataV.position(row * buffer.getStrideV());
            // V starts after Y and U: w*h + w*h/4 = w*h*5/4.
            dataV.get(yuv, w * h * 5 / 4 + row * (w / 2), w / 2);
        }
        // COLOR_YUV2RGBA_I420 takes the stacked planes as one single-channel Mat of h*3/2 rows by
        // w.
        Mat mat = new Mat(h * 3 / 2, w, CvType.CV_8UC1), rgba = new Mat();
        mat.put(0, 0, yuv);
        Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_YUV2RGBA_I420);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(rgba, bitmap);
        // Release the Mats' native memory once the pixels are in the bitmap.
        mat.release();
        rgba.release();
        return bitmap;
    }

}
