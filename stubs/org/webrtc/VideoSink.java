// Stand-in for org.webrtc.VideoSink (WebRTC for Android).
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
