// Stand-in for org.webrtc.SoftwareVideoEncoderFactory (WebRTC for Android): webrtc-java's own software codecs are used.
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
}
