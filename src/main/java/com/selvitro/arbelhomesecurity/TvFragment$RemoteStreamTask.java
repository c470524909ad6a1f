/*
 * Runs a step on behalf of the fragment, chosen by classId. 0 changes the screen to show only
 * remote video: it hides localVideoView and stretches remoteVideoView to fill its parent. Any
 * other value ends the call through hangup.
 */
package com.selvitro.arbelhomesecurity;

import android.widget.RelativeLayout;

public final class TvFragment$RemoteStreamTask implements Runnable {
    public final int classId;
    public final TvFragment fragment;

    public TvFragment$RemoteStreamTask(TvFragment tvFragment, int classId) {
        this.classId = classId;
        this.fragment = tvFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TvFragment tvFragment = this.fragment;
        switch (classId) {
            case 0:
                // hide the local preview and let the remote video fill the parent
                tvFragment.localVideoView.setVisibility(8);
                // -1 is MATCH_PARENT for both width and height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                tvFragment.remoteVideoView.setLayoutParams(layoutParams);
                return;
            default:
                tvFragment.hangup();
                return;
        }
    }
}
