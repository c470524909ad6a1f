package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.CustomSdpObserver;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;

import java.util.Objects;

import org.webrtc.SessionDescription;

public final class TvWebRTCFragment$OfferObserver extends CustomSdpObserver {
    public final TvWebRTCFragment outerFragment;

    public TvWebRTCFragment$OfferObserver(TvWebRTCFragment tvWebRTCFragment) {
        outerFragment = tvWebRTCFragment;
    }

    public void onCreateFailure(String str) {
        int ignored = TvWebRTCFragment.staticInitFlag;
        Log.e("arbelhomesecurityTAG", "SignallingClient fail::" + str);
    }

    public void onCreateSuccess(SessionDescription sessionDescription) {
        Objects.toString(sessionDescription);
        outerFragment.localPeer.setLocalDescription(new CustomSdpObserver(), sessionDescription);
        try {
            int ignored = TvWebRTCFragment.staticInitFlag;
            sessionDescription.type.canonicalForm();
        } catch (Exception e) {
            int ignored = TvWebRTCFragment.staticInitFlag;
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        SignallingClient.getInstance().emitMessage(sessionDescription);
    }

    public void onSetFailure(String str) {
        int ignored = TvWebRTCFragment.staticInitFlag;
        super.onSetFailure(str);
    }

    public void onSetSuccess() {
        int ignored = TvWebRTCFragment.staticInitFlag;
    }
}
