/*
 * Watches a WebRTC data channel for the fragment and passes each incoming message's byte buffer to
 * TvWebRTCFragment.handleRemoteData, using the fragment held by the enclosing listener.
 * Buffered-amount changes are ignored.
 */
package com.selvitro.arbelhomesecurity;

import org.webrtc.DataChannel;

public final class TvWebRTCFragment$17$1 implements DataChannel.Observer {
    public final DataChannel observedChannel;
    public final TvWebRTCFragment$17 outer;

    public TvWebRTCFragment$17$1(TvWebRTCFragment$17 tvWebRTCFragment$17, DataChannel dataChannel) {
        this.outer = tvWebRTCFragment$17;
        this.observedChannel = dataChannel;
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onBufferedAmountChange(long j) {
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onMessage(DataChannel.Buffer buffer) {
        // The buffer's data is handed on as received; it is not read or copied here.
        TvWebRTCFragment.handleRemoteData(this.outer.outerFragment, buffer.data);
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onStateChange() {
        this.observedChannel.state().toString();
    }
}
