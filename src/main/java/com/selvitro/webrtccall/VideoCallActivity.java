package com.selvitro.webrtccall;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.CameraFragment;
import com.selvitro.arbelhomesecurity.R;

import org.json.JSONObject;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.imgproc.Imgproc;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.CapturerObserver;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The camera phone's stream (an Activity): joins the room of the paired viewer (GoogleAccountName + "arbel4"),
 * sends its camera, answers the viewer's commands on the data channel and runs OpenCV motion detection on the stream.
 */
public class VideoCallActivity extends AppCompatActivity implements SignallingClient.SignalingInterface {

    static {
        try {
            nu.pattern.OpenCV.loadLocally();
        } catch (Throwable e) {
            Log.e("videocallTAG", "OpenCV::" + e.toString());
        }
    }

    public SurfaceViewRenderer localVideoView, remoteVideoView;
    public SharedPreferences mSharedPreferences;
    public Context mContext;
    public EglBase rootEglBase;
    public PeerConnectionFactory peerConnectionFactory;
    public PeerConnection localPeer;
    public MediaStream localstream;
    public DataChannel localDataChannel;
    public CameraVideoCapturer videoCapturerAndroid;
    public VideoTrack localVideoTrack;
    public VideoCallActivity$ProxyVideoSink localProxyVideoSink;
    public int streamConfig = 1, frameWidth, frameHeight, textureWidth = 320, textureHeight = 240;
    public Mat FirstFrame;
    public List<MatOfPoint> mFinalContours = new ArrayList<>();
    public Paint paint = new Paint();
    public final AtomicBoolean mProcessing = new AtomicBoolean(false);
    // the camera phone's motion detection is on while it streams
    public boolean IsMotionDetectionActivated = true, IsFlashOn;
    public float mZoomLevel = 1.0f;
    public MediaRecorder mMediaRecorder;
    public long skipFrames;
    public YUVConvertUtil yuvConvertUtil;
    public VideoFrame.I420Buffer i420Buffer, lastFrame;
    public Handler mBackgroundHandler;
    public String accountName, cameraID;
    public List<PeerConnection.IceServer> peerIceServers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        mContext = this;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        accountName = getIntent().getStringExtra("GoogleAccountName");
        cameraID = getIntent().getStringExtra("CameraID");
        localVideoView = findViewById(R.id.local_gl_surface_view);
        remoteVideoView = findViewById(R.id.remote_gl_surface_view);
        findViewById(R.id.btnCall).setOnClickListener(new VideoCallActivity$1(this, 0));
        findViewById(R.id.btnSwapCamera).setOnClickListener(new VideoCallActivity$1(this, 1));
        findViewById(R.id.btnHangup).setOnClickListener(v -> finish());
        HandlerThread handlerThread = new HandlerThread("VideoCallBackground");
        handlerThread.start();
        mBackgroundHandler = new Handler(handlerThread.getLooper());
        // one-way stream: only the local camera is shown
        runOnUiThread(new VideoCallActivity$RemoteStreamTask(this, 1));
        new VideoCallActivity$5(this).run();
        peerConnectionFactory = PeerConnectionFactory.builder().setOptions(new PeerConnectionFactory.Options())
                .setVideoEncoderFactory(new SoftwareVideoEncoderFactory()).setVideoDecoderFactory(new SoftwareVideoDecoderFactory()).createPeerConnectionFactory();
        start(false);
        SignallingClient.getInstance().roomName = accountName + "arbel4";
        SignallingClient.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        hangup();
        if (videoCapturerAndroid != null) {
            videoCapturerAndroid.dispose();
        }
        localVideoView.release();
        remoteVideoView.release();
        if (rootEglBase != null) {
            rootEglBase.release();
        }
        peerConnectionFactory.dispose();
        mBackgroundHandler.getLooper().quitSafely();
        super.onDestroy();
    }

    // The camera (front or back by IsFrontFacingStreaming) into the local stream; restart: the peer gets the new
    // stream and a new offer
    public void start(boolean restart) {
        try {
            if (videoCapturerAndroid != null) {
                videoCapturerAndroid.stopCapture();
                videoCapturerAndroid.dispose();
            }
            boolean front = mSharedPreferences.getBoolean("IsFrontFacingStreaming", true);
            Camera2Enumerator enumerator = new Camera2Enumerator(this);
            String[] names = enumerator.getDeviceNames();
            String deviceName = names.length > 0 ? names[0] : (cameraID == null ? "0" : cameraID);
            for (String name : names) {
                if (front ? enumerator.isFrontFacing(name) : enumerator.isBackFacing(name)) {
                    deviceName = name;
                    break;
                }
            }
            videoCapturerAndroid = enumerator.createCapturer(deviceName, null);
            VideoSource videoSource = peerConnectionFactory.createVideoSource(false);
            CapturerObserver observer = videoSource.getCapturerObserver();
            videoCapturerAndroid.initialize(SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext()), this, new CapturerObserver() {
                public void onCapturerStarted(boolean success) {
                    observer.onCapturerStarted(success);
                }

                public void onCapturerStopped() {
                    observer.onCapturerStopped();
                }

                // Zoomed: the centre of the picture, 1/mZoomLevel of its size
                public void onFrameCaptured(VideoFrame frame) {
                    VideoFrame.Buffer buffer = frame.getBuffer();
                    int width = (int) (buffer.getWidth() / mZoomLevel) & ~1, height = (int) (buffer.getHeight() / mZoomLevel) & ~1;
                    VideoFrame zoomed = mZoomLevel == 1.0f ? frame : new VideoFrame(buffer.cropAndScale(((buffer.getWidth() - width) / 2) & ~1,
                            ((buffer.getHeight() - height) / 2) & ~1, width, height, width, height), frame.getRotation(), frame.getTimestampNs());
                    observer.onFrameCaptured(zoomed);
                    // the cropped frame is made here: released once handed on
                    if (zoomed != frame) {
                        zoomed.release();
                    }
                }
            });
            localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
            videoCapturerAndroid.startCapture(1024, 720, 30);
            localProxyVideoSink = new VideoCallActivity$ProxyVideoSink(this, this);
            localProxyVideoSink.target = frame -> {
                VideoFrame.I420Buffer previous = lastFrame;
                lastFrame = frame.getBuffer().toI420();
                localVideoView.onFrame(frame);
                RecordFrame(lastFrame);
                // the previous frame is released once no picture is being taken from it
                synchronized (this) {
                    if (previous != null) {
                        previous.release();
                    }
                }
            };
            localVideoTrack.addSink(localProxyVideoSink);
            localstream = peerConnectionFactory.createLocalMediaStream("102");
            localstream.addTrack(localVideoTrack);
            if (restart && localPeer != null) {
                localPeer.addStream(localstream);
                doCall();
            }
        } catch (Exception e) {
            Log.e("videocallTAG", "start::" + e.toString());
        }
    }

    public void createPeerConnection() {
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(peerIceServers);
        localPeer = peerConnectionFactory.createPeerConnection(rtcConfig, new VideoCallActivity$10(this));
        localDataChannel = localPeer.createDataChannel("sendDataChannel", new DataChannel.Init());
        localDataChannel.registerObserver(new VideoCallActivity$11(this));
        localPeer.addStream(localstream);
    }

    public void doCall() {
        localPeer.createOffer(new VideoCallActivity$OfferObserver(this), new MediaConstraints());
    }

    @Override
    public synchronized void onOfferReceived(JSONObject data) {
        try {
            if (localPeer == null) {
                createPeerConnection();
                SignallingClient.getInstance().isStarted = true;
            }
            localPeer.setRemoteDescription(new CustomSdpObserver(), new SessionDescription(SessionDescription.Type.OFFER, data.getString("sdp")));
            localPeer.createAnswer(new VideoCallActivity$AnswerObserver(this), new MediaConstraints());
        } catch (Exception e) {
            Log.e("videocallTAG", "onOfferReceived::" + e.toString());
        }
    }

    @Override
    public void onAnswerReceived(JSONObject data) {
        try {
            localPeer.setRemoteDescription(new CustomSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, data.getString("sdp")));
        } catch (Exception e) {
            Log.e("videocallTAG", "onAnswerReceived::" + e.toString());
        }
    }

    @Override
    public void onIceCandidateReceived(JSONObject data) {
        try {
            localPeer.addIceCandidate(new IceCandidate(data.getString("id"), data.getInt("label"), data.getString("candidate")));
        } catch (Exception e) {
            Log.e("videocallTAG", "onIceCandidateReceived::" + e.toString());
        }
    }

    @Override
    public void onCreatedRoom() {
        ToastMe("Waiting for the viewer");
    }

    @Override
    public void onJoinedRoom() {
        ToastMe("Connecting to the viewer");
    }

    @Override
    public void onNewPeerJoined() {
        ToastMe("Viewer joined");
    }

    @Override
    public void onRemoteHangUp(String msg) {
        ToastMe("Remote Peer hungup");
        runOnUiThread(new VideoCallActivity$RemoteStreamTask(this, 3));
    }

    @Override
    public void onConnectError() {
        ToastMe(getString(R.string.signalling_server_down));
    }

    public void hangup() {
        try {
            if (localPeer != null) {
                localPeer.close();
                localPeer = null;
            }
            SignallingClient.getInstance().close();
            if (mMediaRecorder != null) {
                RecordLocal();
            }
            if (videoCapturerAndroid != null) {
                videoCapturerAndroid.stopCapture();
            }
        } catch (Exception e) {
            Log.e("videocallTAG", "hangup::" + e.toString());
        }
    }

    public void ToastMe(String str) {
        runOnUiThread(new VideoCallActivity$6(this, str, 0));
    }

    public void sendMessage(String message) {
        if (localDataChannel != null && localDataChannel.state() == DataChannel.State.OPEN) {
            localDataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(message.getBytes(StandardCharsets.UTF_8)), false));
        }
    }

    // A picture to the viewer: "-i<size>", then its bytes in parts of 16 KB
    public void SendWebSiteImageMessage(byte[] bytes) {
        if (localDataChannel != null && localDataChannel.state() == DataChannel.State.OPEN) {
            sendMessage("-i" + bytes.length);
            for (int offset = 0; offset < bytes.length; offset += 16384) {
                localDataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(bytes, offset, Math.min(16384, bytes.length - offset)), true));
            }
        }
    }

    // The viewer's commands
    public static void onViewerCommand(VideoCallActivity videoCallActivity, ByteBuffer data) {
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        String command = new String(bytes, StandardCharsets.UTF_8);
        switch (command) {
            case "BabySwitchCamera":
                videoCallActivity.runOnUiThread(() -> new VideoCallActivity$1(videoCallActivity, 1).onClick(null));
                return;
            case "BabyCaptureImage":
                videoCallActivity.mBackgroundHandler.post(videoCallActivity::CaptureImage);
                return;
            case "BabyFlipFlash":
                try {
                    ((CameraManager) videoCallActivity.getSystemService(CAMERA_SERVICE)).setTorchMode(videoCallActivity.videoCapturerAndroid.deviceName, !videoCallActivity.IsFlashOn);
                    videoCallActivity.IsFlashOn = !videoCallActivity.IsFlashOn;
                } catch (Exception e) {
                    Log.e("videocallTAG", "flash::" + e.toString());
                }
                return;
            case "BabyRecordLocal":
                videoCallActivity.mBackgroundHandler.post(videoCallActivity::RecordLocal);
                return;
            case "BabyZoomIn":
            case "BabyZoomOut":
                videoCallActivity.SetZoom(command.equals("BabyZoomIn") ? 2.0f : 0.5f);
                return;
            default:
                videoCallActivity.ToastMe(command.startsWith("-s") ? command.substring(2) : command);
        }
    }

    // The last frame of the stream saved as a picture in the app's folder
    public synchronized void CaptureImage() {
        try {
            Bitmap bitmap = frameToBitmap(this, lastFrame);
            File file = new File(getExternalFilesDir(null), CameraFragment.createImageFileNameQ());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            sendMessage("-sImage saved");
        } catch (Exception e) {
            Log.e("videocallTAG", "CaptureImage::" + e.toString());
        }
    }

    // BabyZoomIn / BabyZoomOut: the stream is cropped to the zoom level, up to the camera's digital zoom
    public void SetZoom(float scaleFactor) {
        try {
            Float maxZoom = ((CameraManager) getSystemService(CAMERA_SERVICE)).getCameraCharacteristics(videoCapturerAndroid.deviceName)
                    .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            mZoomLevel = Math.max(1.0f, Math.min(maxZoom == null ? 1.0f : maxZoom, mZoomLevel * scaleFactor));
            sendMessage("-sX" + String.format("%.2f", mZoomLevel));
        } catch (Exception e) {
            Log.e("videocallTAG", "SetZoom::" + e.toString());
        }
    }

    // BabyRecordLocal: the stream is recorded on this phone, a video in the app's folder, until the viewer stops it
    public synchronized void RecordLocal() {
        try {
            if (mMediaRecorder == null) {
                MediaRecorder recorder = new MediaRecorder();
                recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setOutputFile(new File(getExternalFilesDir(null), CameraFragment.createImageFileNameQ().replace("IMG_", "VID_").replace(".jpg", ".mp4")).getAbsolutePath());
                recorder.setVideoEncodingBitRate(1000000);
                recorder.setVideoFrameRate(30);
                recorder.setVideoSize(lastFrame.getWidth(), lastFrame.getHeight());
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                recorder.prepare();
                recorder.start();
                mMediaRecorder = recorder;
                ToastMe("Recording");
            } else {
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
                ToastMe("Recording stopped");
            }
        } catch (Exception e) {
            Log.e("videocallTAG", "RecordLocal::" + e.toString());
        }
    }

    // Each frame of the stream drawn on the recorder's surface while recording
    public synchronized void RecordFrame(VideoFrame.I420Buffer buffer) {
        if (mMediaRecorder == null) {
            return;
        }
        Surface surface = mMediaRecorder.getSurface();
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawBitmap(YUVConvertUtil.i420ToBitmap(buffer), null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        surface.unlockCanvasAndPost(canvas);
    }

    public static byte[] toJpegBytes(VideoCallActivity videoCallActivity, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    public static Bitmap frameToBitmap(VideoCallActivity videoCallActivity, VideoFrame.I420Buffer buffer) {
        return buffer == null ? null : YUVConvertUtil.i420ToBitmap(buffer);
    }

    // Motion on the stream: the difference with the previous frame, its contours drawn by VideoCallActivity$9
    public void processOpenCV(Mat mat) {
        try {
            Mat gray = new Mat();
            Imgproc.cvtColor(mat, gray, Imgproc.COLOR_RGBA2GRAY);
            Imgproc.GaussianBlur(gray, gray, new org.opencv.core.Size(21, 21), 0);
            if (FirstFrame == null || FirstFrame.size().width != gray.size().width) {
                FirstFrame = gray;
                mProcessing.set(false);
                return;
            }
            Mat diff = new Mat();
            Core.absdiff(FirstFrame, gray, diff);
            Imgproc.threshold(diff, diff, 25, 255, Imgproc.THRESH_BINARY);
            List<MatOfPoint> contours = new ArrayList<>();
            Imgproc.findContours(diff, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
            diff.release();
            mFinalContours = new ArrayList<>();
            for (MatOfPoint contour : contours) {
                if (Imgproc.contourArea(contour) > 500) {
                    mFinalContours.add(contour);
                }
            }
            FirstFrame.release();
            FirstFrame = gray;
            if (mFinalContours.isEmpty()) {
                mProcessing.set(false);
                return;
            }
            FirstFrame = mat;
            Bitmap overlay = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
            new VideoCallActivity$9(0, this).drawCallback(new Canvas(overlay));
            FirstFrame = gray;
        } catch (Exception e) {
            Log.e("videocallTAG", "processOpenCV::" + e.toString());
            mProcessing.set(false);
        }
    }
}
