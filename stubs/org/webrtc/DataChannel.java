// Stand-in for org.webrtc.DataChannel (WebRTC for Android): a dev.onvoid.webrtc data channel.
package org.webrtc;

import java.nio.ByteBuffer;

import dev.onvoid.webrtc.RTCDataChannel;
import dev.onvoid.webrtc.RTCDataChannelBuffer;
import dev.onvoid.webrtc.RTCDataChannelObserver;

public class DataChannel {
    private final RTCDataChannel channel;

    DataChannel(RTCDataChannel channel) {
        this.channel = channel;
    }

    public State state() {
        return State.valueOf(channel.getState().name());
    }

    public void registerObserver(Observer observer) {
        channel.registerObserver(new RTCDataChannelObserver() {
            public void onBufferedAmountChange(long previousAmount) {
                observer.onBufferedAmountChange(previousAmount);
            }

            public void onStateChange() {
                observer.onStateChange();
            }

            public void onMessage(RTCDataChannelBuffer buffer) {
                // The native buffer lives only during the call: the app gets a copy
                ByteBuffer data = ByteBuffer.allocate(buffer.data.remaining());
                data.put(buffer.data).flip();
                observer.onMessage(new Buffer(data, buffer.binary));
            }
        });
    }

    public boolean send(Buffer buffer) {
        try {
            ByteBuffer data = ByteBuffer.allocateDirect(buffer.data.remaining());
            data.put(buffer.data.duplicate()).flip();
            channel.send(new RTCDataChannelBuffer(data, buffer.binary));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public static class Init {
        public boolean ordered = true;
        public int maxRetransmits = -1;
        public boolean negotiated;
        public int id = -1;
    }
}
