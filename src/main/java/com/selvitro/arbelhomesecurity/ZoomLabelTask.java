package com.selvitro.arbelhomesecurity;

public final class ZoomLabelTask implements Runnable {
    public final CameraFragment fragment;
    public final float zoomLevel;

    public ZoomLabelTask(CameraFragment cameraFragment, float f) {
        this.fragment = cameraFragment;
        this.zoomLevel = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float f = this.zoomLevel;
        if (f > 1.0f) {
            this.fragment.txtZoom.setVisibility(0);
            this.fragment.txtZoom.setText("X" + String.format("%.2f", Float.valueOf(this.zoomLevel)));
            return;
        }
        this.fragment.txtZoom.setVisibility(4);
    }
}
