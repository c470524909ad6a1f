package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.CustomSdpObserver;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;

import java.util.Objects;

import org.webrtc.SessionDescription;

public final class TvWebRTCFragment$AnswerObserver extends CustomSdpObserver {
    public final TvWebRTCFragment this$0;

    public TvWebRTCFragment$AnswerObserver(TvWebRTCFragment tvWebRTCFragment) {
        this.this$0 = tvWebRTCFragment;
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        Objects.toString(sessionDescription);
        this.this$0.localPeer.setLocalDescription(new CustomSdpObserver(), sessionDescription);
        try {
            int i = TvWebRTCFragment.clinitMarker;
            sessionDescription.type.canonicalForm();
        } catch (Exception e) {
            int i = TvWebRTCFragment.clinitMarker;
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        SignallingClient.getInstance().emitMessage(sessionDescription);
    }

    @Override
    public final void onSetSuccess() {
        int i = TvWebRTCFragment.clinitMarker;
    }

    @Override
    public final void onCreateFailure(String str) {
        int i = TvWebRTCFragment.clinitMarker;
        Log.e("arbelhomesecurityTAG", "SignallingClient fail::" + str);
    }

    @Override
    public final void onSetFailure(String str) {
        int i = TvWebRTCFragment.clinitMarker;
        super.onSetFailure(str);
    }
}
