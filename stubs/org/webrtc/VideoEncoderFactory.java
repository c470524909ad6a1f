// Stand-in for org.webrtc.VideoEncoderFactory (WebRTC for Android): webrtc-java chooses its codecs itself.
package org.webrtc;

public interface VideoEncoderFactory {
}
