package com.selvitro.webrtccall;

import android.content.Context;
import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import org.webrtc.VideoFrame;

public class YUVConvertUtil {

    public YUVConvertUtil(Context context){
    }

    // I420 planes to an ARGB bitmap (in Java, where the RenderScript script bz_yuv_util did it)
    public static Bitmap i420ToBitmap(VideoFrame.I420Buffer buffer) {
        int w = buffer.getWidth(), h = buffer.getHeight();
        byte[] yuv = new byte[w * h * 3 / 2];
        buffer.getDataY().get(yuv, 0, w * h);
        buffer.getDataU().get(yuv, w * h, w * h / 4);
        buffer.getDataV().get(yuv, w * h * 5 / 4, w * h / 4);
        Mat mat = new Mat(h * 3 / 2, w, CvType.CV_8UC1), rgba = new Mat();
        mat.put(0, 0, yuv);
        Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_YUV2RGBA_I420);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(rgba, bitmap);
        return bitmap;
    }

}
