// Stand-in for org.webrtc.SurfaceTextureHelper (WebRTC for Android): no GL texture here.
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }
}
