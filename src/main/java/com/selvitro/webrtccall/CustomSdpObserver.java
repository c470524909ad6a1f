package com.selvitro.webrtccall;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

// An SdpObserver that logs the failures; the callers override what they need.
public class CustomSdpObserver implements SdpObserver {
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
