package com.google.android.gms.internal.ads;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

// R8 holder: the live view's SdpObserver base; failures are logged.
public abstract class zzfqb implements SdpObserver {
    public zzfqb(Object unused) {
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String str) {
        Log.e("arbelhomesecurityTAG", "onCreateFailure::" + str);
    }

    @Override
    public void onSetFailure(String str) {
        Log.e("arbelhomesecurityTAG", "onSetFailure::" + str);
    }
}
