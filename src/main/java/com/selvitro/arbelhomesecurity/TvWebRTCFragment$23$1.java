/*
 * Observes one data channel opened by the remote side of localPeer4. It passes each message's raw
 * ByteBuffer to TvWebRTCFragment.handleRemoteData, using the fragment held by the owning $23
 * observer.
 */
package com.selvitro.arbelhomesecurity;

import org.webrtc.DataChannel;

public final class TvWebRTCFragment$23$1 implements DataChannel.Observer {
    public final TvWebRTCFragment$23 outer;
    public final DataChannel observedChannel;

    public TvWebRTCFragment$23$1(TvWebRTCFragment$23 TvWebRTCFragment$23, DataChannel dataChannel) {
        outer = TvWebRTCFragment$23;
        observedChannel = dataChannel;
    }

    public void onBufferedAmountChange(long j) {
    }

    public void onMessage(DataChannel.Buffer buffer) {
        TvWebRTCFragment.handleRemoteData(outer.outerFragment, buffer.data);
    }

    public void onStateChange() {
        observedChannel.state().toString();
    }
}
