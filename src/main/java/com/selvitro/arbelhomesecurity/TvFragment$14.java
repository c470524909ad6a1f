package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.CustomPeerConnectionObserver;
import com.selvitro.webrtccall.SignallingClient;
import com.google.firebase.components.EventBus$$ExternalSyntheticLambda0;

import j$.util.Objects;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;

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
        Objects.toString(mediaStream);
        if (this.fragment.localPeer == null || mediaStream.videoTracks == null || mediaStream.videoTracks.size() < 1) {
            Log.e("arbelhomesecurityTAG", "Localpeer is null");
            return;
        }
        this.fragment.runOnUiThread(new EventBus$$ExternalSyntheticLambda0(this.fragment, 4, mediaStream.videoTracks.get(0)));
    }

    @Override // com.selvitro.webrtccall.CustomPeerConnectionObserver, org.webrtc.PeerConnection.Observer
    public final void onDataChannel(DataChannel dataChannel) {
        Objects.toString(dataChannel);
        dataChannel.registerObserver(new TvFragment$14$1(this, dataChannel));
    }

    @Override // com.selvitro.webrtccall.CustomPeerConnectionObserver, org.webrtc.PeerConnection.Observer
    public final void onIceCandidate(IceCandidate iceCandidate) {
        Objects.toString(iceCandidate);
        SignallingClient.getInstance().emitIceCandidate(iceCandidate);
    }
}
