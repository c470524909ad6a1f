/*
 * Handles the result of creating an SDP answer. On success, the answer becomes the local
 * description of the fragment's localPeer and is sent to the other side through SignallingClient.
 * Creation failures are logged, and set failures are passed to CustomSdpObserver.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.SignallingClient;

import com.selvitro.webrtccall.CustomSdpObserver;

import org.webrtc.SessionDescription;

public final class TvFragment$AnswerObserver extends CustomSdpObserver {
    public final TvFragment fragment;

    @Override // org.webrtc.SdpObserver
    public final void onSetSuccess() {
    }

    public TvFragment$AnswerObserver(TvFragment tvFragment) {
        this.fragment = tvFragment;
    }

    @Override // org.webrtc.SdpObserver
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        // setLocalDescription reports back to a plain CustomSdpObserver, and the emit below runs
        // right away without waiting for that result.
        this.fragment.localPeer.setLocalDescription(new CustomSdpObserver(), sessionDescription);
        try {
            sessionDescription.type.canonicalForm();
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        // The whole SessionDescription goes to the signalling server, even if canonicalForm threw
        // above.
        SignallingClient.getInstance().emitMessage(sessionDescription);
    }

    @Override // org.webrtc.SdpObserver
    public final void onCreateFailure(String error) {
        Log.e("arbelhomesecurityTAG", "SignallingClient fail::" + error);
    }

    @Override // org.webrtc.SdpObserver
    public final void onSetFailure(String error) {
        super.onSetFailure(error);
    }
}
