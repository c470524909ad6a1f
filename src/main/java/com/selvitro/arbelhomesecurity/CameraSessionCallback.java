/*
 * Handles capture-session setup for three sessions chosen by classId: 0 is recording, 1 is the
 * main preview, and any other value is the rear preview. When a session is configured, it is
 * stored in the fragment and its repeating request is started on the matching background handler.
 * For recording, this also starts MediaRecorder and sets Detection_State to 40. For the main
 * preview, it stamps mStartDetectionTime, which the frame listener uses for its one-second delay,
 * and moves state 10 to 20 after calling StartDetection. On configuration failure, the two preview
 * cases store the session and the recording case changes nothing.
 */
package com.selvitro.arbelhomesecurity;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.os.SystemClock;
import android.util.Log;

import com.selvitro.arbelhomesecurity.Camera.BVRCamera2APIManager;

/**
 * Instances differ only by classId, so one class serves all three sessions.
 */
public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final int classId;
    public final CameraFragment fragment;

    public CameraSessionCallback(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClosed(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        final CameraFragment cameraFragment = this.fragment;
        switch (this.classId) {
            case 0:
                // The result of getActivity is unused, so a failed recording session leaves
                // Detection_State and every field unchanged.
                cameraFragment.getActivity();
                return;
            case 1:
                // The preview field is replaced even though configuration failed.
                cameraFragment.mPreviewCaptureSession = cameraCaptureSession;
                return;
            default:
                cameraFragment.mPreviewCaptureSessionRear = cameraCaptureSession;
                return;
        }
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraSession) {
        final CameraFragment cameraFragment = this.fragment;
        switch (this.classId) {
            case 0:
                cameraFragment.mRecordCaptureSession = cameraSession;
                try {
                    // State 40 is set before the recorder starts, so if start or
                    // setRepeatingRequest throws, the catch overwrites it with 70 before
                    // StopRecording runs.
                    cameraFragment.Detection_State = 40;
                    cameraFragment.SetGUIText("Recording...");
                    cameraFragment.mMediaRecorder.start();
                    cameraFragment.mRecordCaptureSession.setRepeatingRequest(
                            cameraFragment.mCaptureRequestBuilder.build(), null, cameraFragment.mBackgroundHandler);
                    try {
                        if (cameraFragment.getActivity() != null) {
                            // RecordingStarted runs on the UI thread. A failure here is only
                            // logged and does not stop the recording.
                            cameraFragment.getActivity().runOnUiThread(cameraFragment::RecordingStarted);
                        }
                    } catch (Exception e) {
                        Log.e("arbelhomesecurityTAG", e.toString());
                    }
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", "onConfigured::" + e.toString());
                    cameraFragment.ToastMe("Something went wrong");
                    cameraFragment.Detection_State = 70;
                    cameraFragment.StopRecording();
                }
                return;
            case 1:
                cameraFragment.mPreviewCaptureSession = cameraSession;
                try {
                    // The focus mode is applied to the builder before SetupBuilder and build, so
                    // the built request carries it.
                    BVRCamera2APIManager.ChooseBestFocusMode(cameraFragment.mPreviewRequestBuilder,
                            cameraFragment.characteristics);
                    cameraFragment.SetupBuilder(cameraFragment.mPreviewRequestBuilder);
                    // The stamp is taken just before the repeating request starts. For example, a
                    // stamp of 5000 ms means that in non-ML mode the listener closes frames until
                    // elapsedRealtime reaches 6000.
                    cameraFragment.mStartDetectionTime = SystemClock.elapsedRealtime();
                    cameraFragment.mPreviewCaptureSession.setRepeatingRequest(
                            cameraFragment.mPreviewRequestBuilder.build(), null, cameraFragment.mBackgroundHandler);
                    // Only state 10 is promoted. In any other state, StartDetection is not called
                    // and the state keeps its value.
                    if (cameraFragment.Detection_State == 10) {
                        CameraFragment.StartDetection(cameraFragment);
                        // StartDetection returns before the state becomes 20, so the main frame
                        // listener accepts no frames while it runs.
                        cameraFragment.Detection_State = 20;
                    }
                } catch (CameraAccessException e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("arbelhomesecurityTAG", e.toString());
                }
                return;
            default:
                cameraFragment.mPreviewCaptureSessionRear = cameraSession;
                try {
                    // The rear preview skips SetupBuilder and the detection timestamp, because
                    // rear frames are not gated by time.
                    BVRCamera2APIManager.ChooseBestFocusMode(cameraFragment.mPreviewRequestBuilderRear,
                            cameraFragment.characteristicsRear);
                    cameraFragment.mPreviewCaptureSessionRear.setRepeatingRequest(
                            cameraFragment.mPreviewRequestBuilderRear.build(), null,
                            cameraFragment.mBackgroundHandlerRear);
                } catch (CameraAccessException e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
