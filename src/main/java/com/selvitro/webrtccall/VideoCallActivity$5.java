package com.selvitro.webrtccall;

import android.util.Log;

import org.webrtc.EglBase;

public final class VideoCallActivity$5 implements Runnable {
    public final VideoCallActivity activity;

    public VideoCallActivity$5(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void run() {
        VideoCallActivity videoCallActivity2 = this.activity;
        try {
            videoCallActivity2.rootEglBase = EglBase.create();
            videoCallActivity2.localVideoView.init(videoCallActivity2.rootEglBase.getEglBaseContext(), null);
            videoCallActivity2.remoteVideoView.init(videoCallActivity2.rootEglBase.getEglBaseContext(), null);
            videoCallActivity2.localVideoView.setZOrderMediaOverlay(true);
            videoCallActivity2.remoteVideoView.setZOrderMediaOverlay(true);
        } catch (Exception e) {
            Log.e("videocallTAG", "Start::" + e.toString());
        }
    }
}
