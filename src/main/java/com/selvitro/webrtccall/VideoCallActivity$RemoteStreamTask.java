/*
 * Rearranges the call screen's video views, or ends the call, depending on the task id given at
 * construction. It changes views, so it must run on the UI thread.
 */
package com.selvitro.webrtccall;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class VideoCallActivity$RemoteStreamTask implements Runnable {
    public final int task;
    public final VideoCallActivity activity;

    public VideoCallActivity$RemoteStreamTask(VideoCallActivity videoCallActivity, int task) {
        this.task = task;
        this.activity = videoCallActivity;
    }

    @Override
    public final void run() {
        // Each id selects a different arrangement of the local and remote video views
        switch (this.task) {
            case 0:
                VideoCallActivity videoCallActivity = this.activity;
                // -1 for both sizes is MATCH_PARENT, so the local view fills its parent.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                ViewGroup.LayoutParams layoutParams2 = videoCallActivity.remoteVideoView.getLayoutParams();
                DisplayMetrics displayMetrics = videoCallActivity.getResources().getDisplayMetrics();
                // The remote view becomes a square of 200 * xdpi / 160 pixels; at an xdpi of 320
                // that is 400 by 400.
                layoutParams2.height = Math.round((displayMetrics.xdpi / 160.0f) * 200.0f);
                layoutParams2.width = Math.round((videoCallActivity.getResources().getDisplayMetrics().xdpi / 160.0f) * 200.0f);
                videoCallActivity.remoteVideoView.setLayoutParams(layoutParams2);
                videoCallActivity.localVideoView.setLayoutParams(layoutParams);
                return;
            case 1:
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -1);
                this.activity.localVideoView.setLayoutParams(layoutParams3);
                // 8 is View.GONE: the remote view is hidden and takes no layout space while the
                // local view fills the screen.
                this.activity.remoteVideoView.setVisibility(8);
                return;
            case 2:
                // The reverse of case 1: the local view is hidden and the remote view gets
                // full-size RelativeLayout params.
                this.activity.localVideoView.setVisibility(8);
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -1);
                this.activity.remoteVideoView.setLayoutParams(layoutParams4);
                return;
            default:
                // Any id other than 0, 1 or 2 ends the call through hangup.
                this.activity.hangup();
                return;
        }
    }
}
