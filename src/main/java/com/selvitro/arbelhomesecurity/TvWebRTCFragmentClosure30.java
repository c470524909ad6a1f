package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.android.billingclient.api.zzbw;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;
import com.google.android.gms.internal.ads.zzfqb;

import j$.util.Objects;

import org.webrtc.SessionDescription;

public final class TvWebRTCFragmentClosure30 extends zzfqb {
    public final TvWebRTCFragment this$0;

    public TvWebRTCFragmentClosure30(TvWebRTCFragment tvWebRTCFragment) {
        super(null);
        this.this$0 = tvWebRTCFragment;
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        Objects.toString(sessionDescription);
        this.this$0.localPeer.setLocalDescription(new zzbw(2), sessionDescription);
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
