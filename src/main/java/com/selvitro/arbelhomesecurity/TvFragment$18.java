package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.webrtccall.SignallingClient;

import com.google.android.gms.internal.ads.zzfqb;

import j$.util.Objects;

import com.android.billingclient.api.zzbw;

import org.webrtc.SessionDescription;

public final class TvFragment$18 extends zzfqb {
    public final TvFragment fragment;

    @Override // io.opencensus.trace.AttributeValue
    public final void onSetSuccess() {
    }

    public TvFragment$18(TvFragment tvFragment) {
        super(null);
        this.fragment = tvFragment;
    }

    @Override // io.opencensus.trace.AttributeValue
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        Objects.toString(sessionDescription);
        this.fragment.localPeer.setLocalDescription(new zzbw(2), sessionDescription);
        try {
            sessionDescription.type.canonicalForm();
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
        SignallingClient.getInstance().emitMessage(sessionDescription);
    }

    @Override // io.opencensus.trace.AttributeValue
    public final void onCreateFailure(String error) {
        Log.e("arbelhomesecurityTAG", "SignallingClient fail::" + error);
    }

    @Override // io.opencensus.trace.AttributeValue
    public final void onSetFailure(String error) {
        super.onSetFailure(error);
    }
}
