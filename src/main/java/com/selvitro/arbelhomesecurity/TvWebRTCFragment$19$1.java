/*
 * Observes one data channel opened by the remote side of localPeer2. It passes each message's raw
 * ByteBuffer to TvWebRTCFragment.handleRemoteData, reaching the fragment through the owning $19
 * observer.
 */
package com.selvitro.arbelhomesecurity;

import org.webrtc.DataChannel;

public final class TvWebRTCFragment$19$1 implements DataChannel.Observer {
    public final TvWebRTCFragment$19 outer;
    public final DataChannel observedChannel;

    public TvWebRTCFragment$19$1(TvWebRTCFragment$19 TvWebRTCFragment$19, DataChannel dataChannel) {
        outer = TvWebRTCFragment$19;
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
