package com.selvitro.webrtccall;

import android.util.Log;

import org.webrtc.SessionDescription;

public final class VideoCallActivity$OfferObserver extends CustomSdpObserver {
    public final VideoCallActivity activity;

    @Override
    public final void onSetSuccess() {
    }

    public VideoCallActivity$OfferObserver(VideoCallActivity videoCallActivity) {
        this.activity = videoCallActivity;
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        this.activity.localPeer.setLocalDescription(new CustomSdpObserver(), sessionDescription);
        try {
            sessionDescription.type.canonicalForm();
        } catch (Exception e) {
            Log.e("videocallTAG", e.toString());
        }
        SignallingClient.getInstance().emitMessage(sessionDescription);
    }

    @Override
    public final void onCreateFailure(String str) {
        Log.e("videocallTAG", "SignallingClient fail::" + str);
    }

    @Override
    public final void onSetFailure(String str) {
        super.onSetFailure(str);
    }
}
