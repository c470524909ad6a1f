package com.selvitro.arbelhomesecurity;

import android.view.View;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public final class TvWebRTCFragment$ScaleClickListener implements View.OnClickListener {
    public final TvWebRTCFragment this$0;

    public TvWebRTCFragment$ScaleClickListener(TvWebRTCFragment tvWebRTCFragment) {
        this.this$0 = tvWebRTCFragment;
    }

    // Cycles the remote view scaling: fill -> balanced -> fit -> fill, and stores the choice.
    @Override
    public final void onClick(View view) {
        String str;
        SurfaceViewRenderer remoteVideoView = this.this$0.remoteVideoView;
        if (remoteVideoView == null) {
            str = "Still no stream";
        } else if (this.this$0.scaleType == 0) {
            remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
            this.this$0.scaleType = 1;
            str = "Aspect changed to balanced";
        } else if (this.this$0.scaleType == 1) {
            remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            this.this$0.scaleType = 2;
            str = "Aspect changed to fit";
        } else {
            remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            this.this$0.scaleType = 0;
            str = "Aspect changed to fill";
        }
        this.this$0.ToastMeVeryShort(str);
        this.this$0.mSharedPreferences.edit().putInt("WebRTCTVScaleType", this.this$0.scaleType).commit();
    }
}
