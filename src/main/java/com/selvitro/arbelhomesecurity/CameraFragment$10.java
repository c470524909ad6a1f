package com.selvitro.arbelhomesecurity;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

public final class CameraFragment$10 extends CameraCaptureSession.CaptureCallback {
    public final int $r8$classId;
    public final CameraFragment this$0;

    @Override // android.hardware.camera2.CameraCaptureSession.CaptureCallback
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        switch (this.$r8$classId) {
            case 0:
                super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                process(totalCaptureResult);
                return;
            case 1:
                super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
                CameraFragment cameraFragment = this.this$0;
                if (cameraFragment.mCaptureStateRear != 1) {
                    return;
                }
                Integer num = (Integer) totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE);
                if (num == null) {
                    cameraFragment.mCaptureStateRear = 0;
                } else {
                    this.this$0.mCaptureStateRear = 0;
                    if (num.intValue() != 4 && num.intValue() != 5 && num.intValue() != 3 && num.intValue() != 1 && num.intValue() != 0) {
                        return;
                    }
                }
                CameraFragment cameraFragment2 = this.this$0;
                CameraDevice cameraDevice = cameraFragment2.mCameraDeviceRear;
                if (cameraDevice == null || cameraFragment2.mImageReaderRear == null || cameraFragment2.mPreviewCaptureSessionRear == null) {
                    return;
                }
                try {
                    cameraFragment2.mPreviewRequestBuilderRear = cameraDevice.createCaptureRequest(2);
                    CameraFragment cameraFragment3 = this.this$0;
                    cameraFragment3.mPreviewRequestBuilderRear.addTarget(cameraFragment3.mImageReaderRear.getSurface());
                    CameraFragment cameraFragment4 = this.this$0;
                    cameraFragment4.SetupBuilder(cameraFragment4.mPreviewRequestBuilderRear);
                    this.this$0.mPreviewCaptureSessionRear.capture(this.this$0.mPreviewRequestBuilderRear.build(), new CameraFragment$10(this.this$0, 4), this.this$0.mBackgroundHandlerRear);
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
        switch (this.$r8$classId) {
            case 0:
                if (this.this$0.mCaptureState != 1) {
                    return;
                }
                Integer num = (Integer) captureResult.get(CaptureResult.CONTROL_AF_STATE);
                if (num == null) {
                    this.this$0.mCaptureState = 0;
                } else {
                    this.this$0.mCaptureState = 0;
                    if (num.intValue() != 4 && num.intValue() != 5 && num.intValue() != 3 && num.intValue() != 1 && num.intValue() != 0) {
                        return;
                    }
                }
                CameraFragment._access$4600(this.this$0);
                return;
            default:
                if (this.this$0.mCaptureState != 1) {
                    return;
                }
                this.this$0.mCaptureState = 0;
                Integer num2 = (Integer) captureResult.get(CaptureResult.CONTROL_AF_STATE);
                if (num2 == null || (num2.intValue() != 4 && num2.intValue() != 5)) {
                    return;
                }
                this.this$0.ToastMe("AF Locked!");
                CameraFragment._access$4600(this.this$0);
                return;
        }
    }

    public CameraFragment$10(CameraFragment cameraFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = cameraFragment;
    }
}
