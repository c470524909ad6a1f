/*
 * Reacts to peer-connection events for the call: a remote stream is shown in the remote view, a
 * data channel from the other side gets a message observer, and each local ICE candidate is sent
 * through the SignallingClient singleton. Renegotiation requests are only logged.
 */
package com.selvitro.webrtccall;

import android.util.Log;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.VideoTrack;

public final class VideoCallActivity$10 extends CustomPeerConnectionObserver {
    public final VideoCallActivity activity;

    public VideoCallActivity$10(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onRenegotiationNeeded() {
        Log.e("videocallTAG", "onRenegotiationNeeded");
    }

    @Override
    public final void onAddStream(MediaStream mediaStream) {
        VideoCallActivity videoCallActivity = this.activity;
        videoCallActivity.ToastMe("Received Remote stream");
        // When streamConfig is 1, the remote stream is only announced by the toast and never
        // rendered.
        if (videoCallActivity.streamConfig == 1) {
            return;
        }
        // The same log message covers a missing peer, a null track list and an empty one.
        if (videoCallActivity.localPeer == null || mediaStream.videoTracks == null || mediaStream.videoTracks.size() < 1) {
            Log.e("videocallTAG", "Localpeer is null");
            return;
        }
        VideoTrack track = mediaStream.videoTracks.get(0);
        // Attaching the sink is posted to the UI thread, and only the first video track is shown.
        videoCallActivity.runOnUiThread(() -> {
            track.setEnabled(true);
            track.addSink(this.activity.remoteVideoView);
        });
    }

    @Override
    public final void onDataChannel(DataChannel dataChannel) {
        dataChannel.registerObserver(new VideoCallActivity$10$1(this, dataChannel));
    }

    @Override
    public final void onIceCandidate(IceCandidate iceCandidate) {
        SignallingClient.getInstance().emitIceCandidate(iceCandidate);
    }
}
