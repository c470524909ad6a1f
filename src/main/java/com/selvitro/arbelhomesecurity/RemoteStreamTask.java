/*
 * Runs one fixed action on a TvWebRTCFragment, chosen by the task code given at construction, so
 * that each action can be passed around as a Runnable. Codes 0 to 3 attach one of the fragment's
 * remote video tracks to a new proxy sink and point that sink at the matching renderer view. Codes
 * 4 to 6, and any other code, remove the stored sink from a track and dispose the track. Each
 * teardown reads the same sink field that the matching attach wrote. All failures are caught and
 * logged and are never thrown to the caller.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;

import org.webrtc.SurfaceViewRenderer;

public final class RemoteStreamTask implements Runnable {
    /**
     * Picks the action in run(). 0 sets up stream 3, 1 stream 2, 2 stream 4 and 3 the first
     * stream. 4, 5 and 6 tear down streams 2, 3 and 4, and any other value tears down the first.
     */
    public final int task;
    /**
     * The fragment whose track, sink and view fields run() reads and writes, held by reference.
     */
    public final TvWebRTCFragment fragment;

    public RemoteStreamTask(TvWebRTCFragment tvWebRTCFragment, int task) {
        this.task = task;
        this.fragment = tvWebRTCFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.task) {
            case 0:
                TvWebRTCFragment tvWebRTCFragment = this.fragment;
                try {
                    TvWebRTCFragment$ProxyVideoSink sink3 = new TvWebRTCFragment$ProxyVideoSink(tvWebRTCFragment);
                    // The sink is stored on the fragment before the view check, so it is kept even
                    // when no track receives it. Code 5 later removes this same field from
                    // remotevideoTrack3.
                    tvWebRTCFragment.remoteVideoSink3 = sink3;
                    if (tvWebRTCFragment.remoteVideoView3 != null) {
                        // A null remotevideoTrack3 throws here and goes to the catch below,
                        // leaving the new sink stored but the track neither enabled nor targeted.
                        tvWebRTCFragment.remotevideoTrack3.addSink(sink3);
                        tvWebRTCFragment.remotevideoTrack3.setEnabled(true);
                        TvWebRTCFragment$ProxyVideoSink proxyVideoSink = tvWebRTCFragment.remoteVideoSink3;
                        SurfaceViewRenderer surfaceViewRenderer = tvWebRTCFragment.remoteVideoView3;
                        // The target is assigned while holding the sink's own lock, where the
                        // other attach cases call setTarget instead.
                        synchronized (proxyVideoSink) {
                            proxyVideoSink.target = surfaceViewRenderer;
                        }
                        return;
                    }
                    // Reached when the renderer view is null: the new sink is stored but attached
                    // to no track.
                    Log.e("arbelhomesecurityTAG", "Remote Video View is null");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("arbelhomesecurityTAG", "gotRemoteStream::" + e.toString());
                    return;
                }
            case 1:
                TvWebRTCFragment tvWebRTCFragment2 = this.fragment;
                try {
                    TvWebRTCFragment$ProxyVideoSink sink2 = new TvWebRTCFragment$ProxyVideoSink(tvWebRTCFragment2);
                    tvWebRTCFragment2.remoteVideoSink2 = sink2;
                    if (tvWebRTCFragment2.remoteVideoView2 != null) {
                        tvWebRTCFragment2.remotevideoTrack2.addSink(sink2);
                        tvWebRTCFragment2.remotevideoTrack2.setEnabled(true);
                        // Same attach steps as code 0, applied to stream 2, with the target set
                        // through setTarget.
                        tvWebRTCFragment2.remoteVideoSink2.setTarget(tvWebRTCFragment2.remoteVideoView2);
                        return;
                    }
                    Log.e("arbelhomesecurityTAG", "Remote Video View is null");
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Log.e("arbelhomesecurityTAG", "gotRemoteStream::" + e2.toString());
                    return;
                }
            case 2:
                TvWebRTCFragment tvWebRTCFragment3 = this.fragment;
                try {
                    TvWebRTCFragment$ProxyVideoSink sink4 = new TvWebRTCFragment$ProxyVideoSink(tvWebRTCFragment3);
                    tvWebRTCFragment3.remoteVideoSink4 = sink4;
                    if (tvWebRTCFragment3.remoteVideoView4 != null) {
                        tvWebRTCFragment3.remotevideoTrack4.addSink(sink4);
                        tvWebRTCFragment3.remotevideoTrack4.setEnabled(true);
                        tvWebRTCFragment3.remoteVideoSink4.setTarget(tvWebRTCFragment3.remoteVideoView4);
                        return;
                    }
                    Log.e("arbelhomesecurityTAG", "Remote Video View is null");
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    Log.e("arbelhomesecurityTAG", "gotRemoteStream::" + e3.toString());
                    return;
                }
            case 3:
                TvWebRTCFragment tvWebRTCFragment4 = this.fragment;
                try {
                    TvWebRTCFragment$ProxyVideoSink sink = new TvWebRTCFragment$ProxyVideoSink(tvWebRTCFragment4);
                    tvWebRTCFragment4.remoteVideoSink = sink;
                    if (tvWebRTCFragment4.remoteVideoView != null) {
                        // Code 3 handles the first stream, whose fields carry no number suffix.
                        tvWebRTCFragment4.remotevideoTrack.addSink(sink);
                        tvWebRTCFragment4.remotevideoTrack.setEnabled(true);
                        tvWebRTCFragment4.remoteVideoSink.setTarget(tvWebRTCFragment4.remoteVideoView);
                        return;
                    }
                    Log.e("arbelhomesecurityTAG", "Remote Video View is null");
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    Log.e("arbelhomesecurityTAG", "gotRemoteStream::" + e4.toString());
                    return;
                }
            case 4:
                TvWebRTCFragment tvWebRTCFragment5 = this.fragment;
                try {
                    // The sink comes off before dispose because a disposed WebRTC track can no
                    // longer be used. The onRemoteHangUp:2 log prefix marks which stream failed.
                    tvWebRTCFragment5.remotevideoTrack2.removeSink(tvWebRTCFragment5.remoteVideoSink2);
                    tvWebRTCFragment5.remotevideoTrack2.dispose();
                    return;
                } catch (Exception e5) {
                    Log.e("arbelhomesecurityTAG", "onRemoteHangUp:2:" + e5.toString());
                    return;
                }
            case 5:
                TvWebRTCFragment tvWebRTCFragment6 = this.fragment;
                try {
                    tvWebRTCFragment6.remotevideoTrack3.removeSink(tvWebRTCFragment6.remoteVideoSink3);
                    tvWebRTCFragment6.remotevideoTrack3.dispose();
                    return;
                } catch (Exception e6) {
                    Log.e("arbelhomesecurityTAG", "onRemoteHangUp:3:" + e6.toString());
                    return;
                }
            case 6:
                TvWebRTCFragment tvWebRTCFragment7 = this.fragment;
                try {
                    tvWebRTCFragment7.remotevideoTrack4.removeSink(tvWebRTCFragment7.remoteVideoSink4);
                    tvWebRTCFragment7.remotevideoTrack4.dispose();
                    return;
                } catch (Exception e7) {
                    Log.e("arbelhomesecurityTAG", "onRemoteHangUp:4:" + e7.toString());
                    return;
                }
            default:
                // Any code outside 0 to 6 lands here and tears down the first stream, whose sink
                // was stored by code 3.
                TvWebRTCFragment tvWebRTCFragment8 = this.fragment;
                try {
                    tvWebRTCFragment8.remotevideoTrack.removeSink(tvWebRTCFragment8.remoteVideoSink);
                    tvWebRTCFragment8.remotevideoTrack.dispose();
                    return;
                } catch (Exception e8) {
                    Log.e("arbelhomesecurityTAG", "onRemoteHangUp::" + e8.toString());
                    return;
                }
        }
    }
}
