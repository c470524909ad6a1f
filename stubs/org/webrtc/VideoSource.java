// Stand-in for org.webrtc.VideoSource (WebRTC for Android): the frames captured go to a dev.onvoid.webrtc custom
// video source, which the peer connection sends.
package org.webrtc;

import dev.onvoid.webrtc.media.video.CustomVideoSource;
import dev.onvoid.webrtc.media.video.NativeI420Buffer;

public class VideoSource {
    final CustomVideoSource source = new CustomVideoSource();

    public CapturerObserver getCapturerObserver() {
        return new CapturerObserver() {
            public void onCapturerStarted(boolean success) {
            }

            public void onCapturerStopped() {
            }

            public void onFrameCaptured(VideoFrame frame) {
                VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
                NativeI420Buffer buffer = NativeI420Buffer.allocate(i420.getWidth(), i420.getHeight());
                int chromaRows = (i420.getHeight() + 1) / 2;
                JavaI420Buffer.copyPlane(i420.getDataY(), i420.getStrideY(), buffer.getDataY(), i420.getWidth(), i420.getHeight());
                JavaI420Buffer.copyPlane(i420.getDataU(), i420.getStrideU(), buffer.getDataU(), (i420.getWidth() + 1) / 2, chromaRows);
                JavaI420Buffer.copyPlane(i420.getDataV(), i420.getStrideV(), buffer.getDataV(), (i420.getWidth() + 1) / 2, chromaRows);
                dev.onvoid.webrtc.media.video.VideoFrame videoFrame = new dev.onvoid.webrtc.media.video.VideoFrame(buffer, frame.getRotation(), frame.getTimestampNs());
                source.pushFrame(videoFrame);
                videoFrame.release();
            }
        };
    }
}
