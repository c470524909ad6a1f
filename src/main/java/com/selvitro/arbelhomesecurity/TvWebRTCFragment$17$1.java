package com.selvitro.arbelhomesecurity;

import org.webrtc.DataChannel;

public final class TvWebRTCFragment$17$1 implements DataChannel.Observer {
    public final /* synthetic */ DataChannel val$dataChannel;
    public final /* synthetic */ TvWebRTCFragment$17 this$1;

    public TvWebRTCFragment$17$1(TvWebRTCFragment$17 tvWebRTCFragment$17, DataChannel dataChannel) {
        this.this$1 = tvWebRTCFragment$17;
        this.val$dataChannel = dataChannel;
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onBufferedAmountChange(long j) {
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onMessage(DataChannel.Buffer buffer) {
        TvWebRTCFragment.handleRemoteData(this.this$1.outerFragment, buffer.data);
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onStateChange() {
        this.val$dataChannel.state().toString();
    }
}
