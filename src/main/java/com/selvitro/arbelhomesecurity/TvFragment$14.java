/*
 * Observes the fragment's peer connection. It attaches the first remote video track to
 * remoteVideoView, and hands each data channel the remote side opens to TvFragment$14$1 for image
 * and status messages. It also forwards each local ICE candidate through the SignallingClient
 * singleton. Renegotiation requests are only logged.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.CustomPeerConnectionObserver;
import com.selvitro.webrtccall.SignallingClient;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.VideoTrack;

public final class TvFragment$14 extends CustomPeerConnectionObserver {
    public final TvFragment fragment;

    public TvFragment$14(TvFragment tvFragment) {
        super();
        this.fragment = tvFragment;
    }

    @Override // com.selvitro.webrtccall.CustomPeerConnectionObserver, org.webrtc.PeerConnection.Observer
    public final void onRenegotiationNeeded() {
        Log.e("arbelhomesecurityTAG", "onRenegotiationNeeded");
    }

    @Override // com.selvitro.webrtccall.CustomPeerConnectionObserver, org.webrtc.PeerConnection.Observer
    public final void onAddStream(MediaStream mediaStream) {
        this.fragment.ToastMe("Received Remote stream");
        // Without a local peer or at least one video track, nothing is attached and the event is
        // only logged.
        if (this.fragment.localPeer == null || mediaStream.videoTracks == null || mediaStream.videoTracks.size() < 1) {
            Log.e("arbelhomesecurityTAG", "Localpeer is null");
            return;
        }
        VideoTrack track = mediaStream.videoTracks.get(0);
        // The track is enabled and its sink added on the UI thread, because remoteVideoView is a
        // view.
        this.fragment.runOnUiThread(() -> {
            track.setEnabled(true);
            track.addSink(this.fragment.remoteVideoView);
        });
    }

    @Override // com.selvitro.webrtccall.CustomPeerConnectionObserver, org.webrtc.PeerConnection.Observer
    public final void onDataChannel(DataChannel dataChannel) {
        // Each channel gets its own observer, which holds the channel so it can read its state.
        dataChannel.registerObserver(new TvFragment$14$1(this, dataChannel));
    }

    @Override // com.selvitro.webrtccall.CustomPeerConnectionObserver, org.webrtc.PeerConnection.Observer
    public final void onIceCandidate(IceCandidate iceCandidate) {
        SignallingClient.getInstance().emitIceCandidate(iceCandidate);
    }
}
