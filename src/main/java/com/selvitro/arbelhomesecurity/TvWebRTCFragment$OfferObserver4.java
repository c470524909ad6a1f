/*
 * Handles the result of creating a session description for the fourth connection, localPeer4, in
 * the same way as AnswerObserver4. On success the description is set as local and then sent
 * through the SignallingClient4 singleton. Creation failures are logged, and set failures go to
 * the base observer.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.CustomSdpObserver;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient4;

import org.webrtc.SessionDescription;

public final class TvWebRTCFragment$OfferObserver4 extends CustomSdpObserver {
    public final TvWebRTCFragment outerFragment;

    public TvWebRTCFragment$OfferObserver4(TvWebRTCFragment tvWebRTCFragment) {
        this.outerFragment = tvWebRTCFragment;
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        // The local description is applied first, and this set reports to a separate plain
        // observer.
        this.outerFragment.localPeer4.setLocalDescription(new CustomSdpObserver(), sessionDescription);
        try {
            sessionDescription.type.canonicalForm();
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        // The description is sent on channel 4 whether or not the type lookup above threw.
        SignallingClient4.getInstance().emitMessage(sessionDescription);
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
