/*
 * Sits between a video source and the real sink held in target, forwarding each frame and, while
 * motion detection is on, sampling frames for analysis. onFrame is synchronized and shares
 * skipFrames, frameWidth, frameHeight, i420Buffer and mProcessing with the activity and the motion
 * task.
 */
package com.selvitro.webrtccall;

import android.app.Activity;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class VideoCallActivity$ProxyVideoSink implements VideoSink {
    public VideoSink target;
    public final VideoCallActivity activity;
    public Activity act = null;

    public VideoCallActivity$ProxyVideoSink(VideoCallActivity videoCallActivity, Activity activity) {
        this.activity = videoCallActivity;
        this.act = activity;
    }

    @Override
    public final synchronized void onFrame(VideoFrame videoFrame) {
        // Frames arriving before a target is set are dropped and are not sampled.
        if (this.target == null) {
            Logging.d("TAG", "Dropping frame in proxy because target is null.");
            return;
        }
        if (this.activity.yuvConvertUtil == null) {
            this.activity.yuvConvertUtil = new YUVConvertUtil(this.act);
        }
        // Sampling is throttled to one frame per 50 ms (50000000 ns), so at most about 20 per
        // second.
        if (this.activity.IsMotionDetectionActivated && System.nanoTime() - this.activity.skipFrames > 50000000) {
            this.activity.skipFrames = System.nanoTime();
            // The rotated size is recorded for the overlay, which sizes its bitmap from it.
            this.activity.frameHeight = videoFrame.getRotatedHeight();
            this.activity.frameWidth = videoFrame.getRotatedWidth();
            // Hand the frame to motion detection only when no analysis is running
            if (this.activity.mProcessing.compareAndSet(false, true)) {
                // toI420 yields a new buffer that MotionProcessNew releases after conversion.
                this.activity.i420Buffer = videoFrame.getBuffer().toI420();
                this.activity.mBackgroundHandler.post(new VideoCallActivity$MotionProcessNew(this.activity, this.activity.i420Buffer));
            }
        }
        this.target.onFrame(videoFrame);
    }
}
