/*
 * Observes the activity's own local data channel and passes each received payload to
 * VideoCallActivity.onViewerCommand, the same path used for channels opened by the remote side.
 */
package com.selvitro.webrtccall;

import org.webrtc.DataChannel;

public final class VideoCallActivity$11 implements DataChannel.Observer {
    public final VideoCallActivity activity;

    @Override
    public final void onBufferedAmountChange(long j) {
    }

    public VideoCallActivity$11(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onStateChange() {
        this.activity.localDataChannel.state().toString();
    }

    @Override
    public final void onMessage(DataChannel.Buffer buffer) {
        VideoCallActivity.onViewerCommand(this.activity, buffer.data);
    }
}
