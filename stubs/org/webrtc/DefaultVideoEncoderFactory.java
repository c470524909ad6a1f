// Stand-in for org.webrtc.DefaultVideoEncoderFactory (WebRTC for Android): webrtc-java's own codecs are used.
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
