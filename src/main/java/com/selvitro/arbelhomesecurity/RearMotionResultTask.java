/*
 * Shows the rear detector's result on the UI thread. MotionProcessNew posts one per motion alert
 * with the rotated bitmap, and run updates the preview image and the overlay text.
 */
package com.selvitro.arbelhomesecurity;

import android.graphics.Bitmap;

public final class RearMotionResultTask implements Runnable{
    public final Bitmap finalBmp;
    public final MotionProcessNew processor;
    public final int classId;

    public RearMotionResultTask(MotionProcessNew processor, Bitmap finalBitmap, int id) {
        this.classId =  id;
        this.processor=processor;
        this.finalBmp=finalBitmap;
    }

    @Override
    public void run() {

        switch (classId) {
            case 0:
            {
                // Both classId cases behave the same. The state is checked again at run time
                // because the processor thread may already have set it to 50, in which case
                // nothing is shown.
                CameraFragment fragment=processor.fragment;
                // 20: alerting state
                if (fragment.Detection_State == 20 ) {
                    fragment.imgprocessedRear.setImageBitmap(finalBmp);
                    fragment.txtoverlay.setText(fragment.detectorRear.TextToDisplay);
                }
            }return;
            default:
            {
                CameraFragment fragment=processor.fragment;
                if (fragment.Detection_State == 20 ) {
                    fragment.imgprocessedRear.setImageBitmap(finalBmp);
                    fragment.txtoverlay.setText(fragment.detectorRear.TextToDisplay);
                }
            }

        }
    }
}
