package com.selvitro.arbelhomesecurity;

import android.view.View;

public final class ZoomLabelTask implements Runnable {
    public final CameraFragment fragment;
    public final float zoomLevel;

    public ZoomLabelTask(CameraFragment cameraFragment, float f) {
        this.fragment = cameraFragment;
        this.zoomLevel = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.zoomLevel > 1.0f) {
            this.fragment.txtZoom.setVisibility(View.VISIBLE);
            this.fragment.txtZoom.setText("X" + String.format("%.2f", Float.valueOf(this.zoomLevel)));
            return;
        }
        this.fragment.txtZoom.setVisibility(View.INVISIBLE);
    }
}
