/*
 * Sets up video rendering: creates one EGL context, initialises both the local and the remote
 * renderer view with it, then marks both as media overlays. Any failure is logged rather than
 * thrown.
 */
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
        VideoCallActivity videoCallActivity = this.activity;
        try {
            // rootEglBase must exist before either init call, since both views take its context.
            videoCallActivity.rootEglBase = EglBase.create();
            videoCallActivity.localVideoView.init(videoCallActivity.rootEglBase.getEglBaseContext(), null);
            videoCallActivity.remoteVideoView.init(videoCallActivity.rootEglBase.getEglBaseContext(), null);
            videoCallActivity.localVideoView.setZOrderMediaOverlay(true);
            videoCallActivity.remoteVideoView.setZOrderMediaOverlay(true);
        } catch (Exception e) {
            Log.e("videocallTAG", "Start::" + e.toString());
        }
    }
}
