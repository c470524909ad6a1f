/*
 * Takes the session description created for localPeer. On success it is first applied as
 * localPeer's local description, then sent to the remote side through the SignallingClient
 * singleton. A failed creation is only logged.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.CustomSdpObserver;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;

import org.webrtc.SessionDescription;

public final class TvWebRTCFragment$OfferObserver extends CustomSdpObserver {
    public final TvWebRTCFragment outerFragment;

    public TvWebRTCFragment$OfferObserver(TvWebRTCFragment tvWebRTCFragment) {
        outerFragment = tvWebRTCFragment;
    }

    public void onCreateFailure(String str) {
        Log.e("arbelhomesecurityTAG", "SignallingClient fail::" + str);
    }

    public void onCreateSuccess(SessionDescription sessionDescription) {
        // setLocalDescription reports to a new CustomSdpObserver that nothing else references, so
        // the emit below does not wait for it to succeed.
        outerFragment.localPeer.setLocalDescription(new CustomSdpObserver(), sessionDescription);
        try {
            sessionDescription.type.canonicalForm();
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        SignallingClient.getInstance().emitMessage(sessionDescription);
    }

    public void onSetFailure(String str) {
        super.onSetFailure(str);
    }

    public void onSetSuccess() {
    }
}
