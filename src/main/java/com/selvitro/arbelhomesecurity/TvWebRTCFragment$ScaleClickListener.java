/*
 * Handles clicks by moving the fragment's remote renderer to the next of three scaling modes. It
 * shows a short toast and saves the new mode in shared preferences under WebRTCTVScaleType. The
 * stored values are 0 for fill, 1 for balanced and 2 for fit.
 */
package com.selvitro.arbelhomesecurity;

import android.view.View;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public final class TvWebRTCFragment$ScaleClickListener implements View.OnClickListener {
    public final TvWebRTCFragment fragment;

    public TvWebRTCFragment$ScaleClickListener(TvWebRTCFragment tvWebRTCFragment) {
        this.fragment = tvWebRTCFragment;
    }

    // Cycles the remote view scaling: fill -> balanced -> fit -> fill, and stores the choice.
    @Override
    public final void onClick(View view) {
        String str;
        SurfaceViewRenderer remoteVideoView = this.fragment.remoteVideoView;
        // When no renderer exists yet, only the toast is shown, but the unchanged scaleType is
        // still written to preferences.
        if (remoteVideoView == null) {
            str = "Still no stream";
        } else if (this.fragment.scaleType == 0) {
            remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
            this.fragment.scaleType = 1;
            str = "Aspect changed to balanced";
        } else if (this.fragment.scaleType == 1) {
            remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            this.fragment.scaleType = 2;
            str = "Aspect changed to fit";
        } else {
            remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            this.fragment.scaleType = 0;
            str = "Aspect changed to fill";
        }
        this.fragment.ToastMeVeryShort(str);
        // commit writes the value synchronously on the click thread before onClick returns.
        this.fragment.mSharedPreferences.edit().putInt("WebRTCTVScaleType", this.fragment.scaleType).commit();
    }
}
