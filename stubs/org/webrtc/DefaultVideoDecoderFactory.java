// Stand-in for org.webrtc.DefaultVideoDecoderFactory (WebRTC for Android): webrtc-java's own codecs are used.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
