package com.selvitro.arbelhomesecurity.webrtccall;

import com.selvitro.arbelhomesecurity.TvWebRTCFragment;

import org.json.JSONObject;

// The viewer's room of tile 1 (SignallingClient2..4: tiles 2..4); the room's events go to the viewer's tile.
public class SignallingClient extends com.selvitro.webrtccall.SignallingClient {
    private static SignallingClient instance;
    public final int tile;

    protected SignallingClient(int tile) {
        this.tile = tile;
    }

    public static synchronized SignallingClient getInstance() {
        if (instance == null) {
            instance = new SignallingClient(1);
        }
        return instance;
    }

    public void init(TvWebRTCFragment tvWebRTCFragment) {
        init(tvWebRTCFragment, new SignalingInterface() {
            public void onRemoteHangUp(String msg) {
                tvWebRTCFragment.onRemoteHangUp(tile);
            }

            public void onOfferReceived(JSONObject data) {
                tvWebRTCFragment.onOfferReceived(tile, data);
            }

            public void onAnswerReceived(JSONObject data) {
                tvWebRTCFragment.onAnswerReceived(tile, data);
            }

            public void onIceCandidateReceived(JSONObject data) {
                tvWebRTCFragment.onIceCandidateReceived(tile, data);
            }

            public void onCreatedRoom() {
                tvWebRTCFragment.ToastMeVeryShort("Waiting for the camera " + tile);
            }

            public void onJoinedRoom() {
                tvWebRTCFragment.onTryToStart(tile);
            }

            public void onNewPeerJoined() {
                tvWebRTCFragment.onTryToStart(tile);
            }

            public void onConnectError() {
                tvWebRTCFragment.ToastMeVeryShort(tvWebRTCFragment.getString(com.selvitro.arbelhomesecurity.R.string.signalling_server_down));
            }
        });
    }
}
