/*
 * Runs one motion-detection pass away from the video thread: converts an I420 frame buffer to a
 * Bitmap, copies it into an OpenCV Mat and hands it to VideoCallActivity.processOpenCV. The proxy
 * sink queues it after setting mProcessing, and it owns the buffer it is given.
 */
package com.selvitro.webrtccall;

import android.graphics.Bitmap;
import android.util.Log;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.webrtc.VideoFrame;

public final class VideoCallActivity$MotionProcessNew implements Runnable {
    public final VideoFrame.I420Buffer buffer420Buffer;
    public final VideoCallActivity activity;

    public VideoCallActivity$MotionProcessNew(VideoCallActivity videoCallActivity, VideoFrame.I420Buffer i420Buffer) {
        this.activity = videoCallActivity;
        this.buffer420Buffer = i420Buffer;
    }

    @Override
    public final void run() {
        VideoCallActivity videoCallActivity = this.activity;
        try {
            Bitmap bitmap = VideoCallActivity.frameToBitmap(videoCallActivity, this.buffer420Buffer);
            // The buffer is released right after conversion, before the null check, so it is freed
            // on both paths.
            this.buffer420Buffer.release();
            if (bitmap == null) {
                // With no bitmap the pass ends here, so the flag is cleared to let the sink queue
                // the next frame; on the success path it stays set.
                videoCallActivity.mProcessing.set(false);
                return;
            }
            Mat mat = new Mat();
            // The Mat is filled from an ARGB_8888 mutable copy and released after processOpenCV
            // returns.
            Utils.bitmapToMat(bitmap.copy(Bitmap.Config.ARGB_8888, true), mat);
            bitmap.recycle();
            videoCallActivity.processOpenCV(mat);
            mat.release();
        } catch (Exception e) {
            Log.e("videocallTAG", "CameraFragment::MotionProcess::MotionProcessRunnable" + e.toString());
            videoCallActivity.mProcessing.set(false);
        } catch (Throwable th) {
            throw th;
        }
    }
}
