/*
 * Handles the result of creating a session description for the fragment's second connection,
 * localPeer2. On success the description is set as local on that peer and then sent through the
 * SignallingClient2 singleton. Creation failures are logged, and set failures go to the base
 * observer.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.CustomSdpObserver;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient2;

import org.webrtc.SessionDescription;

public final class TvWebRTCFragment$AnswerObserver2 extends CustomSdpObserver {
    public final TvWebRTCFragment outerFragment;

    public TvWebRTCFragment$AnswerObserver2(TvWebRTCFragment tvWebRTCFragment) {
        this.outerFragment = tvWebRTCFragment;
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        // The description is applied here before it is sent, and the result of this set goes to a
        // separate plain CustomSdpObserver.
        this.outerFragment.localPeer2.setLocalDescription(new CustomSdpObserver(), sessionDescription);
        try {
            sessionDescription.type.canonicalForm();
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        // The description is sent on the second signalling channel even if the type lookup above
        // threw.
        SignallingClient2.getInstance().emitMessage(sessionDescription);
    }

    @Override
    public final void onSetSuccess() {
    }

    @Override
    public final void onCreateFailure(String str) {
        Log.e("arbelhomesecurityTAG", "SignallingClient fail::" + str);
    }

    @Override
    public final void onSetFailure(String str) {
        super.onSetFailure(str);
    }
}
