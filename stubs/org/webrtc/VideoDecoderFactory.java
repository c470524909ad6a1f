// Stand-in for org.webrtc.VideoDecoderFactory (WebRTC for Android): webrtc-java chooses its codecs itself.
package org.webrtc;

public interface VideoDecoderFactory {
}
