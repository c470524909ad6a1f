/*
 * Observes the fragment's own localDataChannel. Each incoming message is shown as text through
 * ToastMeVeryShort, which hides it after one second.
 */
package com.selvitro.arbelhomesecurity;

import java.nio.ByteBuffer;

import org.webrtc.DataChannel;

public final class TvFragment$15 implements DataChannel.Observer {
    public final TvFragment fragment;

    public TvFragment$15(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onStateChange() {
        this.fragment.localDataChannel.state().toString();
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onMessage(DataChannel.Buffer buffer) {
        ByteBuffer byteBuffer = buffer.data;
        // Copies only the remaining bytes. new String(bytes) decodes them with the platform
        // default charset.
        byte[] bytes = new byte[byteBuffer.remaining()];
        byteBuffer.get(bytes);
        this.fragment.ToastMeVeryShort(new String(bytes));
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onBufferedAmountChange(long amount) {
    }
}
