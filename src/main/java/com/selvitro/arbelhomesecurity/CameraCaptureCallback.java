package com.selvitro.arbelhomesecurity;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

public final class CameraCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final int classId;
    public final CameraFragment fragment;

    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        switch (this.classId) {
            case 0:
                super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                process(totalCaptureResult);
                return;
            case 1:
                super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                CameraFragment cameraFragment = this.fragment;
                if (cameraFragment.mCaptureStateRear != 1) {
                    return;
                }
                Integer num = (Integer) totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE);
                if (num == null) {
                    cameraFragment.mCaptureStateRear = 0;
                } else {
                    this.fragment.mCaptureStateRear = 0;
                    if (num.intValue() != 4 && num.intValue() != 5 && num.intValue() != 3 && num.intValue() != 1 && num.intValue() != 0) {
                        return;
                    }
                }
                CameraFragment cameraFragment2 = this.fragment;
                CameraDevice cameraDevice = cameraFragment2.mCameraDeviceRear;
                if (cameraDevice == null || cameraFragment2.mImageReaderRear == null || cameraFragment2.mPreviewCaptureSessionRear == null) {
                    return;
                }
                try {
                    cameraFragment2.mPreviewRequestBuilderRear = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                    CameraFragment cameraFragment3 = this.fragment;
                    cameraFragment3.mPreviewRequestBuilderRear.addTarget(cameraFragment3.mImageReaderRear.getSurface());
                    CameraFragment cameraFragment4 = this.fragment;
                    cameraFragment4.SetupBuilder(cameraFragment4.mPreviewRequestBuilderRear);
                    this.fragment.mPreviewCaptureSessionRear.capture(this.fragment.mPreviewRequestBuilderRear.build(), new CameraCaptureCallback(this.fragment, 4), this.fragment.mBackgroundHandlerRear);
                    return;
                } catch (CameraAccessException e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                    return;
                } catch (Exception e2) {
                    Log.e("arbelhomesecurityTAG", e2.toString());
                    return;
                }
            case 2:
                super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                process(totalCaptureResult);
                return;
            default:
                super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                return;
        }
    }

    public final void process(CaptureResult captureResult) {
        switch (this.classId) {
            case 0:
                if (this.fragment.mCaptureState != 1) {
                    return;
                }
                Integer num = (Integer) captureResult.get(CaptureResult.CONTROL_AF_STATE);
                if (num == null) {
                    this.fragment.mCaptureState = 0;
                } else {
                    this.fragment.mCaptureState = 0;
                    if (num.intValue() != 4 && num.intValue() != 5 && num.intValue() != 3 && num.intValue() != 1 && num.intValue() != 0) {
                        return;
                    }
                }
                CameraFragment.captureStill(this.fragment);
                return;
            default:
                if (this.fragment.mCaptureState != 1) {
                    return;
                }
                this.fragment.mCaptureState = 0;
                Integer num2 = (Integer) captureResult.get(CaptureResult.CONTROL_AF_STATE);
                if (num2 == null || (num2.intValue() != 4 && num2.intValue() != 5)) {
                    return;
                }
                this.fragment.ToastMe("AF Locked!");
                CameraFragment.captureStill(this.fragment);
                return;
        }
    }

    public CameraCaptureCallback(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
    }
}
