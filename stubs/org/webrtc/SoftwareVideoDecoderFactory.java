// Stand-in for org.webrtc.SoftwareVideoDecoderFactory (WebRTC for Android): webrtc-java's own software codecs are used.
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
}
