/*
 * Receives messages on a data channel opened by the remote peer and hands each payload to
 * VideoCallActivity.onViewerCommand, reaching the activity through the peer-connection observer
 * that registered it.
 */
package com.selvitro.webrtccall;

import org.webrtc.DataChannel;

public final class VideoCallActivity$10$1 implements DataChannel.Observer {
    public final VideoCallActivity$10 observer;
    public final DataChannel dataChannel;

    public VideoCallActivity$10$1(VideoCallActivity$10 videoCallActivity$10, DataChannel dataChannel) {
        this.observer = videoCallActivity$10;
        this.dataChannel = dataChannel;
    }

    @Override
    public final void onBufferedAmountChange(long l) {
    }

    @Override
    public final void onStateChange() {
        this.dataChannel.state().toString();
    }

    @Override
    public final void onMessage(DataChannel.Buffer buffer) {
        // The raw ByteBuffer is passed on unchanged.
        VideoCallActivity.onViewerCommand(this.observer.activity, buffer.data);
    }
}
