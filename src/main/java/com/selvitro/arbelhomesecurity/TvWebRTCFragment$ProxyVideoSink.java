package com.selvitro.arbelhomesecurity;

import android.os.SystemClock;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class TvWebRTCFragment$ProxyVideoSink implements VideoSink {
    public final TvWebRTCFragment this$0;
    public VideoSink target;

    public TvWebRTCFragment$ProxyVideoSink(TvWebRTCFragment tvWebRTCFragment) {
        this.this$0 = tvWebRTCFragment;
        System.nanoTime();
    }

    public final synchronized void setTarget(VideoSink videoSink) {
        this.target = videoSink;
    }

    // Forwards every frame; at most once per 300 ms a frame is also queued for motion processing.
    @Override
    public final synchronized void onFrame(VideoFrame videoFrame) {
        if (this.target == null) {
            return;
        }
        this.this$0.index++;
        if (SystemClock.elapsedRealtime() - this.this$0.mLastDetectionTime < 300) {
            this.target.onFrame(videoFrame);
            return;
        }
        this.this$0.mLastDetectionTime = SystemClock.elapsedRealtime();
        TvWebRTCFragment tvWebRTCFragment = this.this$0;
        int index = tvWebRTCFragment.index;
        tvWebRTCFragment.i420Buffer = videoFrame.getBuffer().toI420();
        TvWebRTCFragment tvWebRTCFragment2 = this.this$0;
        tvWebRTCFragment2.mBackgroundHandler.post(new TvWebRTCFragment$MotionProcessWebRTC(tvWebRTCFragment2, tvWebRTCFragment2.i420Buffer));
        this.target.onFrame(videoFrame);
    }
}
