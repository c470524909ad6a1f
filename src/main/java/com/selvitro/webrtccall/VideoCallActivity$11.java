package com.selvitro.webrtccall;

import org.webrtc.DataChannel;

public final class VideoCallActivity$11 implements DataChannel.Observer {
    public final VideoCallActivity this$0;

    @Override
    public final void onBufferedAmountChange(long j) {
    }

    public VideoCallActivity$11(VideoCallActivity videoCallActivity2) {
        this.this$0 = videoCallActivity2;
    }

    @Override
    public final void onStateChange() {
        this.this$0.localDataChannel.state().toString();
    }

    @Override
    public final void onMessage(DataChannel.Buffer buffer) {
        int length = buffer.data.remaining();
        VideoCallActivity._access$1100(this.this$0, buffer.data);
    }
}
