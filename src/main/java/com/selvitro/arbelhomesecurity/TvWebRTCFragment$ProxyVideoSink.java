/*
 * Sits between incoming video and a swappable target sink. It forwards frames and hands sampled
 * ones to MotionProcessWebRTC on the fragment's background handler. setTarget and onFrame share
 * this object's lock, so the target cannot change while a frame is being handled.
 */
package com.selvitro.arbelhomesecurity;

import android.os.SystemClock;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class TvWebRTCFragment$ProxyVideoSink implements VideoSink {
    public final TvWebRTCFragment fragment;
    /**
     * While this is null, frames are dropped and are not counted in index.
     */
    public VideoSink target;

    public TvWebRTCFragment$ProxyVideoSink(TvWebRTCFragment tvWebRTCFragment) {
        this.fragment = tvWebRTCFragment;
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
        this.fragment.index++;
        // Example: if the last detection was at 1000 ms, a frame at 1250 ms is only forwarded,
        // while a frame at 1300 ms is sampled and starts a new window.
        if (SystemClock.elapsedRealtime() - this.fragment.mLastDetectionTime < 300) {
            this.target.onFrame(videoFrame);
            return;
        }
        this.fragment.mLastDetectionTime = SystemClock.elapsedRealtime();
        // toI420 makes a buffer that the queued task releases, and the field holds only the latest
        // one.
        this.fragment.i420Buffer = videoFrame.getBuffer().toI420();
        this.fragment.mBackgroundHandler.post(new TvWebRTCFragment$MotionProcessWebRTC(this.fragment, this.fragment.i420Buffer));
        this.target.onFrame(videoFrame);
    }
}
