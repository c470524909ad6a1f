// Stand-in for the code-scanner library (com.budiyev.android:code-scanner, not served): the camera's preview frames
// (NV21) are decoded with zxing; a decoded code goes to the decode callback on the main thread.
package com.budiyev.android.codescanner;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CodeScanner {
    public final Activity activity;
    public final CodeScannerView view;
    public DecodeCallback decodeCallback;
    public Camera mCamera;

    public CodeScanner(Activity activity, CodeScannerView view) {
        this.activity = activity;
        this.view = view;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public void startPreview() {
        try {
            if (mCamera == null) {
                mCamera = Camera.open();
            }
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mCamera.setPreviewCallback((data, camera) -> decode(data, size.width, size.height));
            mCamera.startPreview();
        } catch (RuntimeException e) {
            Log.e("CodeScanner", e.toString());
        }
    }

    public void stopPreview() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public void releaseResources() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            if (decodeCallback != null) {
                activity.runOnUiThread(() -> decodeCallback.onDecoded(result));
            }
        } catch (NotFoundException e) {
            // no code in this frame
        }
    }
}
