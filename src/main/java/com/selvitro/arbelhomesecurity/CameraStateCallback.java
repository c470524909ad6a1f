package com.selvitro.arbelhomesecurity;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final int classId;
    public final CameraFragment fragment;

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onDisconnected(CameraDevice cameraDevice) {
        switch (this.classId) {
            case 0:
                if (this.fragment.mCameraOpenCloseLock.isHeldByCurrentThread()) {
                    this.fragment.mCameraOpenCloseLock.unlock();
                }
                cameraDevice.close();
                this.fragment.mCameraDevice = null;
                return;
            default:
                if (this.fragment.mCameraOpenCloseLockRear.isHeldByCurrentThread()) {
                    this.fragment.mCameraOpenCloseLockRear.unlock();
                }
                cameraDevice.close();
                this.fragment.mCameraDeviceRear = null;
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onError(CameraDevice cameraDevice, int i) {
        switch (this.classId) {
            case 0:
                if (this.fragment.mCameraOpenCloseLock.isHeldByCurrentThread()) {
                    this.fragment.mCameraOpenCloseLock.unlock();
                }
                cameraDevice.close();
                this.fragment.mCameraDevice = null;
                return;
            default:
                if (this.fragment.mCameraOpenCloseLockRear.isHeldByCurrentThread()) {
                    this.fragment.mCameraOpenCloseLockRear.unlock();
                }
                cameraDevice.close();
                this.fragment.mCameraDeviceRear = null;
                return;
        }
    }

    @Override // android.hardware.camera2.CameraDevice.StateCallback
    public final void onOpened(CameraDevice cameraDevice) {
        switch (this.classId) {
            case 0:
                if (this.fragment.mCameraOpenCloseLock.isHeldByCurrentThread()) {
                    this.fragment.mCameraOpenCloseLock.unlock();
                }
                this.fragment.mCameraDevice = cameraDevice;
                this.fragment.startPreview();
                return;
            default:
                if (this.fragment.mCameraOpenCloseLockRear.isHeldByCurrentThread()) {
                    this.fragment.mCameraOpenCloseLockRear.unlock();
                }
                this.fragment.mCameraDeviceRear = cameraDevice;
                CameraFragment.startPreviewRear(this.fragment);
                return;
        }
    }

    public CameraStateCallback(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
    }
}
