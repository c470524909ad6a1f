// Stand-in for org.webrtc.CameraVideoCapturer (WebRTC for Android): no camera frames reach the JVM, so the frames
// come from whoever feeds onFrameCaptured (the camera stand-in, or a test); they go to the capturer observer while
// capturing.
package org.webrtc;

import android.content.Context;

public class CameraVideoCapturer implements VideoCapturer {
    public final String deviceName;
    public CapturerObserver capturerObserver;
    public volatile boolean capturing;

    CameraVideoCapturer(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        capturing = false;
        capturerObserver.onCapturerStopped();
    }

    public void onFrameCaptured(VideoFrame frame) {
        if (capturing) {
            capturerObserver.onFrameCaptured(frame);
        }
    }

    @Override
    public void dispose() {
        capturing = false;
    }

    public interface CameraEventsHandler {
    }
}
