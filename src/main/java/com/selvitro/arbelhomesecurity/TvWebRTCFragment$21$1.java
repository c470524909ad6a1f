/*
 * Observes one data channel opened by the remote side of localPeer3. It hands each message's raw
 * ByteBuffer to TvWebRTCFragment.handleRemoteData, using the fragment held by the owning $21
 * observer.
 */
package com.selvitro.arbelhomesecurity;

import org.webrtc.DataChannel;

public final class TvWebRTCFragment$21$1 implements DataChannel.Observer {
    public final TvWebRTCFragment$21 outer;
    public final DataChannel observedChannel;

    public TvWebRTCFragment$21$1(TvWebRTCFragment$21 TvWebRTCFragment$21, DataChannel dataChannel) {
        outer = TvWebRTCFragment$21;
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
