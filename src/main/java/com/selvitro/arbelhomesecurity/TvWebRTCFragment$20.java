/*
 * Observes localDataChannel2. Each received buffer is converted by TvWebRTCFragment.messageToText
 * and shown with ToastMeVeryShort. Buffered-amount changes are ignored.
 */
package com.selvitro.arbelhomesecurity;

import org.webrtc.DataChannel;

public final class TvWebRTCFragment$20 implements DataChannel.Observer {
    public final TvWebRTCFragment outerFragment;

    public TvWebRTCFragment$20(TvWebRTCFragment tvWebRTCFragment) {
        outerFragment = tvWebRTCFragment;
    }

    public void onBufferedAmountChange(long j) {
    }

    public void onMessage(DataChannel.Buffer buffer) {
        TvWebRTCFragment tvWebRTCFragment = outerFragment;
        tvWebRTCFragment.ToastMeVeryShort(TvWebRTCFragment.messageToText(tvWebRTCFragment, buffer));
    }

    public void onStateChange() {
        outerFragment.localDataChannel2.state().toString();
    }
}
