/*
 * Routes ImageReader frames to background motion-processing tasks, and the classId fixed at
 * construction selects the path. With classId 0 (the main path) only the newest frame is taken,
 * and it is handed to mBackgroundSecondHandler only when the fragment's mProcessing flag is clear.
 * The flag is set here and cleared here only when posting throws. Frames that are not handed off
 * are closed at once. Any other classId (the rear path) posts every frame to
 * mBackgroundHandlerRear with mode 2 and no gate.
 */
package com.selvitro.arbelhomesecurity;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

public final class CameraFrameListener implements ImageReader.OnImageAvailableListener {
    /**
     * 0 selects the main-camera path; every other value falls to the rear path in the default
     * branch.
     */
    public final int classId;
    public final CameraFragment fragment;

    public CameraFrameListener(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        final CameraFragment cameraFragment = this.fragment;
        switch (this.classId) {
            case 0:
                if (imageReader != null) {
                    try {
                        // acquireLatestImage discards older queued frames, so no backlog builds
                        // while processing is busy. It returns null when no frame is ready, and
                        // that case does nothing.
                        Image acquireLatestImage = imageReader.acquireLatestImage();
                        if (acquireLatestImage != null) {
                            // Process only when idle and detecting; non-ML mode waits one second after start
                            if (!cameraFragment.mProcessing.get() && cameraFragment.Detection_State == 20
                                    && cameraFragment.mBackgroundSecondHandler != null
                                    && (cameraFragment.isML != 0
                                    || SystemClock.elapsedRealtime() >= cameraFragment.mStartDetectionTime + 1000L)) {
                                // The flag is set before posting, so a frame arriving before the
                                // task runs finds the gate closed and is closed instead of queued.
                                cameraFragment.mProcessing.set(true);
                                // isML 3 passes mode 1 to MotionProcessNew and every other isML
                                // value passes mode 0.
                                if (cameraFragment.isML == 3) {
                                    Handler handler = cameraFragment.mBackgroundSecondHandler;
                                    if (handler != null) {
                                        handler.post(new MotionProcessNew(cameraFragment,
                                                acquireLatestImage, 1));
                                    }
                                } else {
                                    try {
                                        Handler handler2 = cameraFragment.mBackgroundSecondHandler;
                                        if (handler2 != null) {
                                            handler2.post(new MotionProcessNew(cameraFragment,
                                                    acquireLatestImage, 0));
                                        }
                                    } catch (Exception e) {
                                        Log.e("arbelhomesecurityTAG", "OnImageAvailableListener::" + e.toString());
                                        // Only this branch reopens the gate on failure, so the
                                        // next frame can be taken after a failed post.
                                        cameraFragment.mProcessing.set(false);
                                    }
                                }
                            } else {
                                // Frames that are not handed off must be closed, or the reader's
                                // maxImages buffers stay held and later acquires fail.
                                acquireLatestImage.close();
                            }
                        }
                    } catch (Exception e2) {
                        // Acquire failures, such as too many images held, are logged and the frame
                        // is lost.
                        Log.e("arbelhomesecurityTAG", "OnImageAvailableListener::" + e2.toString());
                    }
                }
                return;
            default:
                if (imageReader != null) {
                    try {
                        // The rear path has no mProcessing or state check, so every callback posts
                        // a task with mode 2.
                        cameraFragment.mBackgroundHandlerRear.post(new MotionProcessNew(cameraFragment,
                                imageReader.acquireLatestImage(), 2));
                    } catch (Exception e) {
                        Log.e("arbelhomesecurityTAG", "OnImageAvailableListenerRear::" + e.toString());
                    }
                }
                return;
        }
    }
}
