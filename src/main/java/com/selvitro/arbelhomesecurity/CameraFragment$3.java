package com.selvitro.arbelhomesecurity;

import android.hardware.camera2.CameraDevice;

public final class CameraFragment$3 extends CameraDevice.StateCallback {
    public final int $r8$classId;
    public final CameraFragment this$0;

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice cameraDevice) {
        switch (this.$r8$classId) {
            case 0:
                if (this.this$0.mCameraOpenCloseLock.isHeldByCurrentThread()) {
                    this.this$0.mCameraOpenCloseLock.unlock();
                }
                cameraDevice.close();
                this.this$0.mCameraDevice = null;
                return;
            default:
                if (this.this$0.mCameraOpenCloseLockRear.isHeldByCurrentThread()) {
                    this.this$0.mCameraOpenCloseLockRear.unlock();
                }
                cameraDevice.close();
                this.this$0.mCameraDeviceRear = null;
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice cameraDevice, int i) {
        switch (this.$r8$classId) {
            case 0:
                if (this.this$0.mCameraOpenCloseLock.isHeldByCurrentThread()) {
                    this.this$0.mCameraOpenCloseLock.unlock();
                }
                cameraDevice.close();
                this.this$0.mCameraDevice = null;
                return;
            default:
                if (this.this$0.mCameraOpenCloseLockRear.isHeldByCurrentThread()) {
                    this.this$0.mCameraOpenCloseLockRear.unlock();
                }
                cameraDevice.close();
                this.this$0.mCameraDeviceRear = null;
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice cameraDevice) {
        switch (this.$r8$classId) {
            case 0:
                if (this.this$0.mCameraOpenCloseLock.isHeldByCurrentThread()) {
                    this.this$0.mCameraOpenCloseLock.unlock();
                }
                this.this$0.mCameraDevice = cameraDevice;
                this.this$0.startPreview();
                return;
            default:
                if (this.this$0.mCameraOpenCloseLockRear.isHeldByCurrentThread()) {
                    this.this$0.mCameraOpenCloseLockRear.unlock();
                }
                this.this$0.mCameraDeviceRear = cameraDevice;
                CameraFragment._access$1000(this.this$0);
                return;
        }
    }

    public CameraFragment$3(CameraFragment cameraFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = cameraFragment;
    }
}
