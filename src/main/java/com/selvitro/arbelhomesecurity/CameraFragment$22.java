package com.selvitro.arbelhomesecurity;

public final class CameraFragment$22 implements Runnable {
    public final CameraFragment this$0;
    public final float val$zoomLevelForGUI;

    public CameraFragment$22(CameraFragment cameraFragment, float f) {
        this.this$0 = cameraFragment;
        this.val$zoomLevelForGUI = f;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float f = this.val$zoomLevelForGUI;
        if (f > 1.0f) {
            this.this$0.txtZoom.setVisibility(0);
            this.this$0.txtZoom.setText("X" + String.format("%.2f", Float.valueOf(this.val$zoomLevelForGUI)));
            return;
        }
        this.this$0.txtZoom.setVisibility(4);
    }
}
