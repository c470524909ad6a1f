package com.selvitro.webrtccall;

import android.app.Activity;

import org.webrtc.Logging;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class VideoCallActivity$ProxyVideoSink implements VideoSink {
    public VideoSink target;
    public final VideoCallActivity this$0;
    public Activity act = null;

    public VideoCallActivity$ProxyVideoSink(VideoCallActivity videoCallActivity2, Activity activity) {
        this.this$0 = videoCallActivity2;
        System.nanoTime();
        this.act = activity;
    }

    @Override
    public final synchronized void onFrame(VideoFrame videoFrame) {
        if (this.target == null) {
            Logging.d("TAG", "Dropping frame in proxy because target is null.");
            return;
        }
        if (this.this$0.yuvConvertUtil == null) {
            VideoCallActivity videoCallActivity2 = this.this$0;
            videoCallActivity2.yuvConvertUtil = new YUVConvertUtil(this.act);
        }
        if (this.this$0.IsMotionDetectionActivated && System.nanoTime() - this.this$0.skipFrames > 50000000) {
            VideoCallActivity videoCallActivity3 = this.this$0;
            videoCallActivity3.skipFrames = System.nanoTime();
            VideoCallActivity videoCallActivity4 = this.this$0;
            videoCallActivity4.frameHeight = videoFrame.getRotatedHeight();
            VideoCallActivity videoCallActivity5 = this.this$0;
            videoCallActivity5.frameWidth = videoFrame.getRotatedWidth();
            VideoCallActivity videoCallActivity6 = this.this$0;
            int i = videoCallActivity6.textureWidth;
            // Hand the frame to motion detection only when no analysis is running
            if (videoCallActivity6.mProcessing.compareAndSet(false, true)) {
                VideoCallActivity videoCallActivity7 = this.this$0;
                videoCallActivity7.i420Buffer = videoFrame.getBuffer().toI420();
                VideoCallActivity videoCallActivity8 = this.this$0;
                videoCallActivity8.mBackgroundHandler.post(new VideoCallActivity$MotionProcessNew(this.this$0, videoCallActivity8.i420Buffer));
            }
        }
        this.target.onFrame(videoFrame);
    }
}
