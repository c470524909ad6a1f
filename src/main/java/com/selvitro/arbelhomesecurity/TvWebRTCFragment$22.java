/*
 * Observes localDataChannel3. Each received buffer is converted by TvWebRTCFragment.messageToText
 * and shown with ToastMeVeryShort. Buffered-amount changes are ignored.
 */
package com.selvitro.arbelhomesecurity;

import org.webrtc.DataChannel;

public final class TvWebRTCFragment$22 implements DataChannel.Observer {
    public final TvWebRTCFragment outerFragment;

    public TvWebRTCFragment$22(TvWebRTCFragment tvWebRTCFragment) {
        outerFragment = tvWebRTCFragment;
    }

    public void onBufferedAmountChange(long j) {
    }

    public void onMessage(DataChannel.Buffer buffer) {
        TvWebRTCFragment tvWebRTCFragment = outerFragment;
        tvWebRTCFragment.ToastMeVeryShort(TvWebRTCFragment.messageToText(tvWebRTCFragment, buffer));
    }

    public void onStateChange() {
        outerFragment.localDataChannel3.state().toString();
    }
}
