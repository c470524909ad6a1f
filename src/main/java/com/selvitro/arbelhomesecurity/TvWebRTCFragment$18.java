package com.selvitro.arbelhomesecurity;

import org.webrtc.DataChannel;

public final class TvWebRTCFragment$18 implements DataChannel.Observer {
    public final TvWebRTCFragment outerFragment;

    public TvWebRTCFragment$18(TvWebRTCFragment tvWebRTCFragment) {
        outerFragment = tvWebRTCFragment;
    }

    public void onBufferedAmountChange(long j) {
    }

    public void onMessage(DataChannel.Buffer buffer) {
        int ignored = TvWebRTCFragment.staticInitFlag;
        TvWebRTCFragment tvWebRTCFragment = outerFragment;
        tvWebRTCFragment.ToastMeVeryShort(TvWebRTCFragment.messageToText(tvWebRTCFragment, buffer));
    }

    public void onStateChange() {
        int ignored = TvWebRTCFragment.staticInitFlag;
        outerFragment.localDataChannel.state().toString();
    }
}
