/*
 * Groups small CameraFragment actions into one Runnable, and the classId fixed at construction
 * decides the single action each run performs. Most cases clear overlay images and text, stop the
 * chronometer, redraw the tracking overlay, or restart the audio sensor thread. Case 10 is an
 * audio poll step. It reads the recorder's peak amplitude and compares it with mThreshold. Above
 * the threshold, it sets state 50, ends polling and schedules AudioAlert. Otherwise it shows the
 * level and, while mAudioThreadRunning holds, reposts mPollTask after 300 ms.
 */
package com.selvitro.arbelhomesecurity;

import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.selvitro.arbelhomesecurity.utils.SoundMeter;

/**
 * classId 4 and any value above 10 run the default case, which clears the rear image and the
 * overlay text.
 */
public final class CameraTask implements Runnable {
    public final int classId;
    public final CameraFragment fragment;

    public CameraTask(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
    }

    @Override
    public final void run() {
        final CameraFragment cameraFragment = this.fragment;
        switch (classId) {
            case 0:
                try {
                    // The try block keeps a missing view from throwing out of run; the failure is
                    // only logged.
                    ImageView imgprocessed = cameraFragment.imgprocessed;
                    if (imgprocessed != null) {
                        imgprocessed.setImageBitmap(null);
                    }
                    cameraFragment.txtoverlay.setText("");
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                }
                return;
            case 1:
                cameraFragment.chronometer.stop();
                cameraFragment.chronometer.setVisibility(View.INVISIBLE);
                return;
            case 2:
                cameraFragment.imgprocessed.setImageBitmap(null);
                cameraFragment.txtmessage.setText("");
                cameraFragment.txtoverlay.setText("");
                cameraFragment.mStillImageButton.setBackgroundResource(R.drawable.button_bg_round);
                return;
            case 3:
                try {
                    cameraFragment.txtoverlay.setText("");
                    ImageView imgprocessed = cameraFragment.imgprocessed;
                    if (imgprocessed != null) {
                        imgprocessed.setImageBitmap(null);
                    }
                    ImageView imgprocessedRear = cameraFragment.imgprocessedRear;
                    if (imgprocessedRear != null) {
                        imgprocessedRear.setImageBitmap(null);
                    }
                } catch (Exception e2) {
                    Log.e("arbelhomesecurityTAG", e2.toString());
                }
                return;
            case 5:
                // postInvalidate schedules the redraw on the UI thread, so this case may run on
                // any thread. Case 6 calls invalidate, which must be called on the UI thread.
                if (cameraFragment.Detection_State == 20) {
                    cameraFragment.mTrackingOverlay.postInvalidate();
                } else {
                    // Outside state 20, the contours are cleared instead of redrawn.
                    CameraFragment.ClearContours(cameraFragment);
                }
                return;
            case 6:
                if (cameraFragment.Detection_State == 20) {
                    cameraFragment.mTrackingOverlay.invalidate();
                } else {
                    CameraFragment.ClearContours(cameraFragment);
                }
                return;
            case 7:
                // The sensor is stopped first, so the restart begins from a stopped sensor. Case 8
                // does exactly the same.
                cameraFragment.StopAudioSensorThread();
                cameraFragment.StartAudioSensorThread();
                return;
            case 8:
                cameraFragment.StopAudioSensorThread();
                cameraFragment.StartAudioSensorThread();
                return;
            case 9:
                // Only StartDetection runs here and Detection_State is left unchanged. The session
                // callback, by contrast, sets 20 afterwards.
                CameraFragment.StartDetection(cameraFragment);
                return;
            case 10: {
                SoundMeter sensor = cameraFragment.mSensor;
                double amplitude;
                try {
                    MediaRecorder recorder = sensor.mRecorder;
                    // With no recorder, the level counts as silence (0.0).
                    if (recorder != null) {
                        // getMaxAmplitude returns the peak since its previous call, so each poll
                        // measures the interval since the last one. A peak of 5400 scales to 5400
                        // / 2700 = 2.0.
                        amplitude = recorder.getMaxAmplitude() / 2700.0;
                    } else {
                        amplitude = 0.0;
                    }
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                    amplitude = 0.0;
                }
                // The comparison is strict, so a level exactly equal to mThreshold does not raise
                // the alert.
                if (amplitude > cameraFragment.mThreshold) {
                    cameraFragment.Detection_State = 50;
                    // Clearing the flag makes the check below fail, so no further poll is posted
                    // after the alert.
                    cameraFragment.mAudioThreadRunning = false;
                    cameraFragment.ClearOverlayImage();
                    // A Handler built with no arguments binds to the current thread's Looper, so
                    // this case must run on a thread that has one. AudioAlert runs 500 ms later on
                    // that thread.
                    new Handler().postDelayed(cameraFragment::AudioAlert, 500L);
                }
                if (cameraFragment.mAudioThreadRunning) {
                    try {
                        // For example, a level of 0.5 displays as "Audio:0.500/" followed by the
                        // threshold. The decimal separator follows the default locale.
                        cameraFragment.SetGUIText(String.format("Audio:%.3f", Double.valueOf(amplitude)) + "/"
                                + cameraFragment.mThreshold);
                    } catch (Exception e4) {
                        Log.e("arbelhomesecurityTAG", e4.toString());
                    }
                    // Polling continues only while mAudioThreadRunning is true, once every 300 ms
                    // through mHandler.
                    cameraFragment.mHandler.postDelayed(cameraFragment.mPollTask, 300L);
                }
                return;
            }
            default:
                try {
                    ImageView imgprocessedRear = cameraFragment.imgprocessedRear;
                    if (imgprocessedRear != null) {
                        imgprocessedRear.setImageBitmap(null);
                    }
                    cameraFragment.txtoverlay.setText("");
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                }
                return;
        }
    }
}
