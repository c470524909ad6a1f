package com.google.firebase.components;

import com.selvitro.arbelhomesecurity.TvFragment;
import com.selvitro.webrtccall.VideoCallActivity;

import org.webrtc.VideoTrack;

// R8 holder: a remote video track shown on the screen (4: the older viewer TvFragment's, 5: the camera side's remote view).
public final class EventBus$$ExternalSyntheticLambda0 implements Runnable {
    public final Object f$0;
    public final int $r8$classId;
    public final Object f$1;

    public EventBus$$ExternalSyntheticLambda0(Object obj, int i, Object obj2) {
        this.f$0 = obj;
        this.$r8$classId = i;
        this.f$1 = obj2;
    }

    @Override
    public final void run() {
        VideoTrack track = (VideoTrack) this.f$1;
        track.setEnabled(true);
        track.addSink(this.$r8$classId == 4 ? ((TvFragment) this.f$0).remoteVideoView : ((VideoCallActivity) this.f$0).remoteVideoView);
    }
}
