// Stand-in for org.webrtc.EglBase (WebRTC for Android): no GL here, the renderers draw nothing.
package org.webrtc;

public class EglBase {
    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return new Context();
    }

    public void release() {
    }

    public static class Context {
    }
}
