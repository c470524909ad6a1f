// Stand-in for org.webrtc.CameraVideoCapturer (WebRTC for Android): as WebRTC's Camera2 capturer does, startCapture
// opens the camera named deviceName through android.hardware.camera2 (Robolectric's camera here) with an ImageReader
// of the asked size as its target, and hands each image on to the capturer observer as an I420 frame.
package org.webrtc;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class CameraVideoCapturer implements VideoCapturer {
    public final String deviceName;
    public CapturerObserver capturerObserver;
    public ImageReader imageReader;
    private Context context;
    private CameraDevice camera;

    CameraVideoCapturer(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.context = context;
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        Handler handler = new Handler(Looper.getMainLooper());
        imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2);
        imageReader.setOnImageAvailableListener(reader -> {
            try (Image image = reader.acquireLatestImage()) {
                if (image != null && camera != null) {
                    capturerObserver.onFrameCaptured(new VideoFrame(JavaI420Buffer.copyOf(image), 0, image.getTimestamp()));
                }
            }
        }, handler);
        try {
            context.getSystemService(CameraManager.class).openCamera(deviceName, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    camera = device;
                    try {
                        device.createCaptureSession(Collections.singletonList(imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                            @Override
                            public void onConfigured(CameraCaptureSession session) {
                                try {
                                    CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                                    request.addTarget(imageReader.getSurface());
                                    session.setRepeatingRequest(request.build(), null, handler);
                                    capturerObserver.onCapturerStarted(true);
                                } catch (Exception e) {
                                    capturerObserver.onCapturerStarted(false);
                                }
                            }

                            @Override
                            public void onConfigureFailed(CameraCaptureSession session) {
                                capturerObserver.onCapturerStarted(false);
                            }
                        }, handler);
                    } catch (Exception e) {
                        capturerObserver.onCapturerStarted(false);
                    }
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    device.close();
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    device.close();
                    capturerObserver.onCapturerStarted(false);
                }
            }, handler);
        } catch (Exception e) {
            capturerObserver.onCapturerStarted(false);
        }
    }

    @Override
    public void stopCapture() {
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        capturerObserver.onCapturerStopped();
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    public interface CameraEventsHandler {
    }
}
