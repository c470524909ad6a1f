package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.objects.ObjectDetector;
import com.selvitro.webrtccall.VideoCallActivity$9;
import com.selvitro.arbelhomesecurity.Camera.BVRCamera1APIManager;
import com.selvitro.arbelhomesecurity.Camera.BVRCamera2APIManager;
import com.selvitro.arbelhomesecurity.Camera.BVRCameraManager;
import com.selvitro.arbelhomesecurity.Camera.CameraQualityItem;
import com.selvitro.arbelhomesecurity.ML.GraphicOverlay;
import com.selvitro.arbelhomesecurity.Receivers.ServiceResultReceiver;
import com.selvitro.arbelhomesecurity.utils.DriveServiceHelper;
import com.selvitro.arbelhomesecurity.utils.ImageUtils;
import com.selvitro.arbelhomesecurity.utils.SoundMeter;
import com.selvitro.motiondetectionmodule.IMotionDetection;
import com.selvitro.motiondetectionmodule.RgbMotionDetection2ndGen;
import com.selvitro.motiondetectionmodule.RgbMotionDetectionAdaptiveSize;
import com.selvitro.motiondetectionmodule.RgbMotionDetectionSmallAnimal;
import com.selvitro.motiondetectionmodule.RgbMotionDetectionSmallAnimalOneRegion;
import com.selvitro.motiondetectionmodule.RgbMotionDetectionSmallAnimalSameArea2;
import com.selvitro.motiondetectionmodule.RgbMotionDetectionSmallAnimalSameArea3;
import com.selvitro.motiondetectionmodule.RgbMotionDetectionSmallAnimalSameArea4;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/*! \class CameraFragment
 *  \brief the security camera: preview, motion detection (10 start, 20 detecting, 40 recording, 50 alert,
 *  60 stopped, 70 failed) and what follows a detection
 */
public class CameraFragment extends Fragment {
    public static final String TAG = "arbelhomesecurityTAG";

    static {
        try {
            nu.pattern.OpenCV.loadLocally();
        } catch (Throwable e) {
            Log.e(TAG, "OpenCV::" + e.toString());
        }
    }

    // Views
    public TextureView mTextureView;
    public ImageView imgprocessed, imgprocessedRear;
    public TextView txtmessage, txtoverlay, txtZoom;
    public Chronometer chronometer;
    public ImageButton mStillImageButton;
    public OverlayView mTrackingOverlay;
    public GraphicOverlay mGraphicOverlay;

    // Cameras
    public BVRCameraManager mCameraManager;
    public CameraDevice mCameraDevice, mCameraDeviceRear;
    public CameraCaptureSession mPreviewCaptureSession, mPreviewCaptureSessionRear, mRecordCaptureSession;
    public CaptureRequest.Builder mPreviewRequestBuilder, mPreviewRequestBuilderRear, mCaptureRequestBuilder;
    public CameraCharacteristics characteristics, characteristicsRear;
    public ImageReader mImageReader, mImageReaderRear, mImageReaderStill;
    public int mCaptureState = 0, mCaptureStateRear = 0;
    public float mZoomLevel = 1.0f;
    public MediaRecorder mMediaRecorder;
    public String mCameraId = "0", mCameraIdRear = "1", mVideoFileName;
    public Size mImageMotionDetectionOpenCVSize = new Size(640, 480), mImageSize = new Size(640, 480);

    // Threads and locks
    public HandlerThread mBackgroundThread, mBackgroundThreadRear, mBackgroundSecondThread;
    public Handler mBackgroundHandler, mBackgroundHandlerRear, mBackgroundSecondHandler;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable mPollTask = new CameraTask(this, 10);
    public final Runnable mStopRecordingTask = this::StopRecording;
    public final ReentrantLock mCameraOpenCloseLock = new ReentrantLock(), mCameraOpenCloseLockRear = new ReentrantLock();
    public final ReentrantLock mImageReaderLock = new ReentrantLock(), mImageReaderLockRear = new ReentrantLock();
    public final AtomicBoolean mProcessing = new AtomicBoolean(false), IsUploadingThirdThread = new AtomicBoolean(false),
            IsStillSaving = new AtomicBoolean(false);

    // State and settings
    public int Detection_State = 60;
    public int isML = 0, Rotate = 90, motiondetectionalgo = 0, motionPixelThreashold = 25, mThreshold = 10;
    public long mStartDetectionTime, mLastImageSaveTime;
    public boolean IsCamera2, IsDouble, IsMotionSaveMaxResImages, IsRecordVideoOnMotion, IsSaveOnExternal, IsSelfieCamera,
            IsSelfieCameraRear, IsStopAllMotion, IsVibrateOnMotion, SaveMotionBMP, ABORTFlag, mAudioThreadRunning,
            IsRectnagles, IsOverlayInit;

    // Data
    public Mat mImageGrab, FirstFrame;
    public List<MatOfPoint> mContours = new ArrayList<>();
    public double motionSensetivityOpenCV = 500;
    public int cameraWidth = 480, cameraHeight = 640;
    public Paint paint = new Paint(), textpaint = new Paint();
    public byte[] bytesYUV420;
    public SoundMeter mSensor;
    public SharedPreferences mSharedPreferences;
    public Context mContext;
    public GoogleSignInAccount account;
    public Drive googleDriveService;
    public ServiceResultReceiver mDriveReceiver;
    public String folderID = "", cameraLabel = "0";
    public boolean googledriveeImagesize;
    public MotionDetector detector, detectorRear;
    public final ObjectDetector objectDetector = new ObjectDetector();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        mContext = getActivity();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mTextureView = view.findViewById(R.id.textureView);
        imgprocessed = view.findViewById(R.id.imgprocessed);
        imgprocessedRear = view.findViewById(R.id.imgprocessedRear);
        txtmessage = view.findViewById(R.id.txtmessage);
        txtoverlay = view.findViewById(R.id.txtoverlay);
        txtZoom = view.findViewById(R.id.txtZoom);
        chronometer = view.findViewById(R.id.chronometer);
        mTrackingOverlay = view.findViewById(R.id.tracking_overlay);
        mTrackingOverlay.addCallback(new VideoCallActivity$9(1, this));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);
        textpaint.setColor(Color.RED);
        textpaint.setTextSize(40);
        mGraphicOverlay = view.findViewById(R.id.graphic_overlay);
        ScaleGestureDetector pinch = new ScaleGestureDetector(mContext, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                SetZoom(detector.getScaleFactor());
                return true;
            }
        });
        mTextureView.setOnTouchListener((v, event) -> pinch.onTouchEvent(event));
        mStillImageButton = view.findViewById(R.id.btnStartStop);
        mStillImageButton.setOnClickListener(new CameraButtonListener(this, 2));
        view.findViewById(R.id.btnStream).setOnClickListener(new CameraButtonListener(this, 0));
        view.findViewById(R.id.btnOpenCV).setOnClickListener(new CameraButtonListener(this, 1));
        view.findViewById(R.id.btnQRCode).setOnClickListener(new CameraButtonListener(this, 3));
        view.findViewById(R.id.btnMotionTimeout).setOnClickListener(v -> {
            String[] values = getResources().getStringArray(R.array.maxtime_values);
            ShowListDialog(R.string.camera_motion_timeout, values, new MotionSettingListener(this, values, 0));
        });
        view.findViewById(R.id.btnMotionAlgorithm).setOnClickListener(v -> {
            String[] values = getResources().getStringArray(R.array.motion_algorithm_names);
            ShowListDialog(R.string.camera_motion_algorithm, values, new MotionSettingListener(this, values, 1));
        });
        view.findViewById(R.id.btnPixelThreshold).setOnClickListener(v -> {
            String[] values = getResources().getStringArray(R.array.camera_pixel_threshold_values);
            ShowListDialog(R.string.camera_pixel_threshold, values, new MotionSettingListener(this, values, 2));
        });
        view.findViewById(R.id.btnFocusMode).setOnClickListener(v -> {
            String[] values = getResources().getStringArray(R.array.focus_values);
            ShowListDialog(R.string.camera_focus_mode, values, new DialogChoiceListener(this, 0, values));
        });
        return view;
    }

    public void ShowListDialog(int title, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(mContext).setTitle(title).setItems(items, listener).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        ReadSettings();
        startBackgroundThread();
        openCamera();
    }

    @Override
    public void onPause() {
        Detection_State = 60;
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2454 && resultCode == Activity.RESULT_OK && data != null) {
            mSharedPreferences.edit().putString("QRCodeEmail", data.getStringExtra("var1")).commit();
        }
    }

    public void ReadSettings() {
        IsCamera2 = mSharedPreferences.getBoolean("chkcamera2", true);
        IsDouble = mSharedPreferences.getBoolean("chkDoubleCamera", false);
        IsMotionSaveMaxResImages = mSharedPreferences.getBoolean("chkmotionmaxresolutionimage", false);
        IsRecordVideoOnMotion = mSharedPreferences.getBoolean("chkmotionrecordvideo", false)
                && mSharedPreferences.getBoolean("IsEx", false);
        IsSaveOnExternal = mSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);
        IsVibrateOnMotion = mSharedPreferences.getBoolean("chkmotionvibrate", false);
        IsRectnagles = mSharedPreferences.getBoolean("chkOpenCVIsRectangles", true);
        isML = Integer.parseInt(mSharedPreferences.getString("settings_motion_ml", "0"));
        Rotate = Integer.parseInt(mSharedPreferences.getString("listprefOrientation", "90"));
        motionSensetivityOpenCV = Integer.parseInt(mSharedPreferences.getString("settings_motionsensetive", "500"));
        cameraLabel = mSharedPreferences.getString("settings_drive_camera", "0");
        googledriveeImagesize = mSharedPreferences.getBoolean("checkBoxBackupGoogleResizeImages", true);
        InitGoogleDrive();
    }

    // The signed-in account's Drive service for the backups; the app's folder id comes back to folderID (CameraResultListener id 2)
    public void InitGoogleDrive() {
        account = GoogleSignIn.getLastSignedInAccount(mContext);
        if (account == null) {
            googleDriveService = null;
            return;
        }
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(mContext, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(account.getAccount());
        googleDriveService = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                .setApplicationName(mContext.getString(R.string.app_name))
                .setRootUrl(DriveServiceHelper.RootUrl(mContext))
                .build();
        DriveServiceHelper helper = new DriveServiceHelper(googleDriveService);
        helper.mContext = mContext;
        mDriveReceiver = new ServiceResultReceiver(new Handler(Looper.getMainLooper()));
        mDriveReceiver.mReceiver = helper;
        helper.GetFolderIdFromDrive().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CameraResultListener(this, 2));
    }

    public IMotionDetection CreateMotionDetection() {
        motiondetectionalgo = Integer.parseInt(mSharedPreferences.getString("settings_motion_algorithm", "0"));
        int pixelThreshold = Integer.parseInt(mSharedPreferences.getString("listMotionPixelThreashold", "0"));
        motionPixelThreashold = pixelThreshold == 0 ? 25 : pixelThreshold;
        int threshold = Integer.parseInt(mSharedPreferences.getString("settings_motionsensetive", "500"));
        switch (motiondetectionalgo) {
            case 1:
                return new RgbMotionDetectionAdaptiveSize(threshold, motionPixelThreashold, true);
            case 2:
                return new RgbMotionDetectionSmallAnimal(threshold, motionPixelThreashold, true);
            case 3:
                return new RgbMotionDetectionSmallAnimalOneRegion(threshold, motionPixelThreashold, true);
            case 4:
                return new RgbMotionDetectionSmallAnimalSameArea2(mImageMotionDetectionOpenCVSize.getWidth() * mImageMotionDetectionOpenCVSize.getHeight(), motionPixelThreashold, true);
            case 5:
                return new RgbMotionDetectionSmallAnimalSameArea3(mImageMotionDetectionOpenCVSize.getWidth() * mImageMotionDetectionOpenCVSize.getHeight(), motionPixelThreashold, true);
            case 6:
                return new RgbMotionDetectionSmallAnimalSameArea4(threshold, motionPixelThreashold, true);
            default:
                return new RgbMotionDetection2ndGen(threshold, motionPixelThreashold, true);
        }
    }

    public void InitDetector() {
        detector = new MotionDetector(CreateMotionDetection());
    }

    public void InitDetectorRear() {
        detectorRear = new MotionDetector(CreateMotionDetection());
    }

    public void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
        mBackgroundThreadRear = new HandlerThread("CameraBackgroundRear");
        mBackgroundThreadRear.start();
        mBackgroundHandlerRear = new Handler(mBackgroundThreadRear.getLooper());
        mBackgroundSecondThread = new HandlerThread("CameraBackgroundSecond");
        mBackgroundSecondThread.start();
        mBackgroundSecondHandler = new Handler(mBackgroundSecondThread.getLooper());
    }

    public void stopBackgroundThread() {
        for (HandlerThread thread : new HandlerThread[]{mBackgroundThread, mBackgroundThreadRear, mBackgroundSecondThread}) {
            if (thread != null) {
                thread.quitSafely();
            }
        }
        mBackgroundHandler = mBackgroundHandlerRear = mBackgroundSecondHandler = null;
    }

    public void openCamera() {
        if (!IsCamera2) {
            openCamera1();
            return;
        }
        try {
            BVRCamera2APIManager manager = new BVRCamera2APIManager(mContext);
            mCameraManager = manager;
            manager.InitCamera();
            mCameraId = manager.strCameraID;
            IsSelfieCamera = manager.GetSelfieCameraId(manager.camID);
            characteristics = manager.manager.getCameraCharacteristics(mCameraId);
            mImageReader = ImageReader.newInstance(mImageMotionDetectionOpenCVSize.getWidth(),
                    mImageMotionDetectionOpenCVSize.getHeight(), isML == 0 ? ImageFormat.JPEG : ImageFormat.YUV_420_888, 2);
            mImageReader.setOnImageAvailableListener(new CameraFrameListener(this, 0), mBackgroundHandler);
            mImageReaderStill = null;
            if (IsMotionSaveMaxResImages) {
                Size max = Collections.max(Arrays.asList(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        .getOutputSizes(ImageFormat.JPEG)), (a, b) -> a.getWidth() * a.getHeight() - b.getWidth() * b.getHeight());
                mImageReaderStill = ImageReader.newInstance(max.getWidth(), max.getHeight(), ImageFormat.JPEG, 1);
                mImageReaderStill.setOnImageAvailableListener(this::SaveStill, mBackgroundHandler);
            }
            manager.manager.openCamera(mCameraId, new CameraStateCallback(this, 0), mBackgroundHandler);
        } catch (Exception e) {
            Log.e(TAG, "openCamera::" + e.toString());
            ToastMe("Camera error");
        }
    }

    public void openCameraRear() {
        try {
            CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
            mCameraIdRear = mSharedPreferences.getString("listprefCameraRear", "1");
            characteristicsRear = manager.getCameraCharacteristics(mCameraIdRear);
            Integer facing = characteristicsRear.get(CameraCharacteristics.LENS_FACING);
            IsSelfieCameraRear = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            mImageReaderRear = ImageReader.newInstance(mImageSize.getWidth(), mImageSize.getHeight(), ImageFormat.YUV_420_888, 2);
            mImageReaderRear.setOnImageAvailableListener(new CameraFrameListener(this, 1), mBackgroundHandlerRear);
            manager.openCamera(mCameraIdRear, new CameraStateCallback(this, 1), mBackgroundHandlerRear);
        } catch (Exception e) {
            Log.e(TAG, "openCameraRear::" + e.toString());
        }
    }

    // Camera1: the preview frames (NV21) go to the same motion processing as the camera2 frames
    public void openCamera1() {
        BVRCamera1APIManager manager = new BVRCamera1APIManager(mContext);
        mCameraManager = manager;
        if (!manager.InitCamera()) {
            ToastMe("Camera error");
            return;
        }
        try {
            Camera.Size size = manager.params.getPreviewSize();
            if (mTextureView.isAvailable()) {
                BVRCamera1APIManager.mCamera.setPreviewTexture(mTextureView.getSurfaceTexture());
            }
            BVRCamera1APIManager.mCamera.setPreviewCallback((data, camera) -> onPreviewFrame(data, size.width, size.height));
            BVRCamera1APIManager.mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "openCamera1::" + e.toString());
        }
    }

    public void onPreviewFrame(byte[] data, int width, int height) {
        if (Detection_State != 20 || mBackgroundSecondHandler == null || !mProcessing.compareAndSet(false, true)) {
            return;
        }
        Mat yuv = new Mat(height * 3 / 2, width, CvType.CV_8UC1);
        yuv.put(0, 0, data);
        Mat frame = new Mat();
        Imgproc.cvtColor(yuv, frame, Imgproc.COLOR_YUV2BGR_NV21);
        MatOfByte jpeg = new MatOfByte();
        Imgcodecs.imencode(".jpg", frame, jpeg);
        mBackgroundSecondHandler.post(() -> {
            mImageReaderLock.lock();
            processOpenCV(frame, jpeg.toArray());
        });
    }

    public void closeCamera() {
        StopAudioSensorThread();
        mCameraOpenCloseLock.lock();
        try {
            for (CameraCaptureSession session : new CameraCaptureSession[]{mPreviewCaptureSession, mPreviewCaptureSessionRear, mRecordCaptureSession}) {
                if (session != null) {
                    session.close();
                }
            }
            mPreviewCaptureSession = mPreviewCaptureSessionRear = mRecordCaptureSession = null;
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mCameraDeviceRear != null) {
                mCameraDeviceRear.close();
                mCameraDeviceRear = null;
            }
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            for (ImageReader reader : new ImageReader[]{mImageReader, mImageReaderRear, mImageReaderStill}) {
                if (reader != null) {
                    reader.close();
                }
            }
            mImageReader = mImageReaderRear = mImageReaderStill = null;
            if (mCameraManager != null) {
                mCameraManager.CloseCamera();
            }
        } catch (Exception e) {
            Log.e(TAG, "closeCamera::" + e.toString());
        } finally {
            mCameraOpenCloseLock.unlock();
        }
    }

    // Preview of the first camera; a pending start (state 10) turns into detecting once the session is configured,
    // stopped (60) it no longer listens
    public void startPreview() {
        if (Detection_State == 60) {
            StopAudioSensorThread();
        }
        if (!IsCamera2) {
            if (Detection_State == 10) {
                StartDetection(this);
                mStartDetectionTime = SystemClock.elapsedRealtime();
                Detection_State = 20;
            }
            return;
        }
        if (mCameraDevice == null || mImageReader == null) {
            return;
        }
        try {
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            List<Surface> surfaces = new ArrayList<>();
            surfaces.add(mImageReader.getSurface());
            if (mTextureView.isAvailable()) {
                mTextureView.getSurfaceTexture().setDefaultBufferSize(cameraHeight, cameraWidth);
                surfaces.add(new Surface(mTextureView.getSurfaceTexture()));
            }
            for (Surface surface : surfaces) {
                mPreviewRequestBuilder.addTarget(surface);
            }
            if (mImageReaderStill != null) {
                surfaces.add(mImageReaderStill.getSurface());
            }
            mCameraDevice.createCaptureSession(surfaces, new CameraSessionCallback(this, 1), mBackgroundHandler);
        } catch (Exception e) {
            Log.e(TAG, "startPreview::" + e.toString());
        }
    }

    // Pinch zoom: the preview is cropped to the zoom level (up to the camera's digital zoom), shown by the zoom label
    public void SetZoom(float scaleFactor) {
        if (characteristics == null || mPreviewRequestBuilder == null || mPreviewCaptureSession == null) {
            return;
        }
        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Rect sensor = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (maxZoom == null || sensor == null) {
            return;
        }
        mZoomLevel = Math.max(1.0f, Math.min(maxZoom, mZoomLevel * scaleFactor));
        int width = (int) (sensor.width() / mZoomLevel), height = (int) (sensor.height() / mZoomLevel);
        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, new Rect((sensor.width() - width) / 2,
                (sensor.height() - height) / 2, (sensor.width() + width) / 2, (sensor.height() + height) / 2));
        try {
            mPreviewCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, mBackgroundHandler);
        } catch (Exception e) {
            Log.e(TAG, "SetZoom::" + e.toString());
        }
        getActivity().runOnUiThread(new ZoomLabelTask(this, mZoomLevel));
    }

    public void SetupBuilder(CaptureRequest.Builder builder) {
        if (mCameraManager instanceof BVRCamera2APIManager) {
            String focusMode = mSharedPreferences.getString("listprefMotiondetectionAutoFocusMode", "continuous-video");
            ((BVRCamera2APIManager) mCameraManager).ChooseFocusMode(builder, BVRCameraManager.GetCameraAutoFocusFromString(focusMode));
        }
    }

    // Detection starts: the detectors, the second camera and the audio trigger as the settings say
    public static void StartDetection(CameraFragment cameraFragment) {
        cameraFragment.InitDetector();
        cameraFragment.FirstFrame = null;
        if (cameraFragment.IsDouble) {
            cameraFragment.InitDetectorRear();
            if (cameraFragment.mCameraDeviceRear == null) {
                cameraFragment.openCameraRear();
            }
        }
        if (cameraFragment.mSharedPreferences.getBoolean("chkaudiosensorActive", false)) {
            cameraFragment.StartAudioSensorThread();
        }
    }

    // Preview of the second camera
    public static void startPreviewRear(CameraFragment cameraFragment) {
        if (cameraFragment.mCameraDeviceRear == null || cameraFragment.mImageReaderRear == null) {
            return;
        }
        try {
            Surface surface = cameraFragment.mImageReaderRear.getSurface();
            cameraFragment.mPreviewRequestBuilderRear = cameraFragment.mCameraDeviceRear.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            cameraFragment.mPreviewRequestBuilderRear.addTarget(surface);
            cameraFragment.mCameraDeviceRear.createCaptureSession(Arrays.asList(surface), new CameraSessionCallback(cameraFragment, 2),
                    cameraFragment.mBackgroundHandlerRear);
        } catch (Exception e) {
            Log.e(TAG, "startPreviewRear::" + e.toString());
        }
    }

    // Still capture at full resolution once the focus settled
    public static void captureStill(CameraFragment cameraFragment) {
        try {
            CaptureRequest.Builder builder = cameraFragment.mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(cameraFragment.mImageReaderStill.getSurface());
            cameraFragment.SetupBuilder(builder);
            cameraFragment.mPreviewCaptureSession.capture(builder.build(), new CameraCaptureCallback(cameraFragment, 3),
                    cameraFragment.mBackgroundHandler);
        } catch (Exception e) {
            Log.e(TAG, "captureStill::" + e.toString());
        }
    }

    // Motion picture at full resolution (chkmotionmaxresolutionimage): the focus locks first, CameraCaptureCallback takes the still once it settled
    public void LockFocus() {
        try {
            mCaptureState = 1;
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            mPreviewCaptureSession.capture(mPreviewRequestBuilder.build(), new CameraCaptureCallback(this, 0), mBackgroundHandler);
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        } catch (Exception e) {
            Log.e(TAG, "LockFocus::" + e.toString());
        }
    }

    // The still taken after the focus lock is the motion picture
    public void SaveStill(ImageReader reader) {
        try (Image image = reader.acquireLatestImage()) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] jpeg = new byte[buffer.remaining()];
            buffer.get(jpeg);
            SaveImage(jpeg);
        }
    }

    // Not detecting: the contours drawn on the tracking overlay are dropped
    public static void ClearContours(CameraFragment cameraFragment) {
        cameraFragment.mContours = new ArrayList<>();
        cameraFragment.mTrackingOverlay.invalidate();
    }

    // A frame of the first camera: OpenCV contours (chkOpenCVIsRectangles) or the chosen detection algorithm
    public void processOpenCV(Mat frame, byte[] jpeg) {
        try {
            boolean motionFound = false;
            Bitmap marked = null;
            if (IsRectnagles) {
                Mat gray = new Mat();
                Imgproc.cvtColor(frame, gray, Imgproc.COLOR_BGR2GRAY);
                Imgproc.GaussianBlur(gray, gray, new org.opencv.core.Size(21, 21), 0);
                if (FirstFrame == null || FirstFrame.size().width != gray.size().width) {
                    FirstFrame = gray;
                    return;
                }
                Mat diff = new Mat();
                Core.absdiff(FirstFrame, gray, diff);
                Imgproc.threshold(diff, diff, motionPixelThreashold, 255, Imgproc.THRESH_BINARY);
                Imgproc.dilate(diff, diff, new Mat(), new Point(-1, -1), 2);
                List<MatOfPoint> contours = new ArrayList<>();
                Imgproc.findContours(diff, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
                mContours = contours;
                FirstFrame = gray;
                for (MatOfPoint contour : contours) {
                    if (Imgproc.contourArea(contour) > motionSensetivityOpenCV) {
                        motionFound = true;
                    }
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new CameraTask(this, 5));
                }
            } else if (detector != null) {
                Mat yuv = new Mat();
                Imgproc.cvtColor(frame, yuv, Imgproc.COLOR_BGR2YUV_I420);
                byte[] data = new byte[(int) (yuv.total() * yuv.channels())];
                yuv.get(0, 0, data);
                detector.nextData.set(data);
                detector.nextWidth.set(frame.cols());
                detector.nextHeight.set(frame.rows());
                motionFound = detector.process();
                marked = detector.bmp;
            }
            if (motionFound && Detection_State == 20) {
                Bitmap finalMarked = marked;
                String text = detector != null && !IsRectnagles ? detector.TextToDisplay : "";
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        imgprocessed.setImageBitmap(finalMarked);
                        txtoverlay.setText(text);
                    });
                }
                MotionAlert(jpeg);
            }
        } catch (Exception e) {
            Log.e(TAG, "processOpenCV::" + e.toString());
        } finally {
            mProcessing.set(false);
            if (mImageReaderLock.isHeldByCurrentThread()) {
                mImageReaderLock.unlock();
            }
        }
    }

    // Motion found on the first camera: vibrate, alert, keep the picture, record when set
    public void MotionAlert(byte[] jpeg) {
        if (IsVibrateOnMotion) {
            VibrateMeInternal();
        }
        SoundAlert();
        if (IsCamera2 && IsMotionSaveMaxResImages) {
            LockFocus();
        } else {
            SaveImage(jpeg);
        }
        if (IsRecordVideoOnMotion) {
            Detection_State = 50;
            mHandler.postDelayed(() -> {
                ABORTFlag = true;
                if (!IsStopAllMotion) {
                    VideoRecordAlert();
                }
            }, 500);
        }
    }

    // The picture goes to the user's SD folder (UriDir), else to the app's folder, or to MediaStore Pictures/Arbel
    public void SaveImage(byte[] jpeg) {
        try {
            if (IsSaveOnExternal) {
                DocumentFile documentFile = createExternalImageFileName();
                if (documentFile != null) {
                    try (OutputStream out = mContext.getContentResolver().openOutputStream(documentFile.getUri())) {
                        out.write(jpeg);
                    }
                    UploadImageDrive(documentFile.getUri().toString());
                    return;
                }
                ToastMe("Reselect Directory:Image saved on Internal");
            }
            if (IsSaveOnExternal || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String imageFileName = createImageFileName();
                try (FileOutputStream out = new FileOutputStream(imageFileName)) {
                    out.write(jpeg);
                }
                UploadImageDrive(imageFileName);
                return;
            }
            String filename = createImageFileNameQ();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Arbel");
            ContentResolver resolver = mContext.getContentResolver();
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(imageUri)) {
                out.write(jpeg);
            }
            UploadImageDrive(imageUri.toString());
        } catch (Exception e) {
            Log.e(TAG, "SaveImage::" + e.toString());
        }
    }

    public static String createImageFileNameQ() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    public String createImageFileName() {
        return new File(mContext.getExternalFilesDir(null), createImageFileNameQ()).getAbsolutePath();
    }

    // The video goes where the Videos gallery looks: a MediaStore entry in Movies/Arbel on Android 10+, /Arbel before
    public String createVideoFileName() {
        String name = createImageFileNameQ().replace("IMG_", "VID_").replace(".jpg", ".mp4");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File folder = new File(Environment.getExternalStorageDirectory(), "Arbel");
            folder.mkdirs();
            return new File(folder, name).getAbsolutePath();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "Arbel");
        return mContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values).toString();
    }

    // A new picture in the folder the user picked (UriDir), or null when it is not usable
    public DocumentFile createExternalImageFileName() {
        String uriDir = mSharedPreferences.getString("UriDir", "");
        if (uriDir.equals("")) {
            return null;
        }
        try {
            DocumentFile directory = DocumentFile.fromTreeUri(mContext, Uri.parse(uriDir));
            if (directory == null || !directory.canWrite()) {
                return null;
            }
            return directory.createFile("image/jpeg", createImageFileNameQ());
        } catch (Exception e) {
            Log.e(TAG, "createExternalImageFileName::" + e.toString());
            return null;
        }
    }

    // Sends the picture to Drive when the backup of pictures is on (the Drive client is joined by the Drive screens)
    public void UploadImageDrive(String path) {
        if (googleDriveService == null || !mSharedPreferences.getBoolean("checkBoxBackupGoogleDriveImages", true)) {
            return;
        }
        if (path.startsWith("content:")) {
            JobService.enqueueWork(mContext, mDriveReceiver, googleDriveService, path, folderID, "action.UPLOAD_DATA_URI", cameraLabel);
            return;
        }
        if (IsUploadingThirdThread.compareAndSet(false, true)) {
            new Thread(new MessageOrUploadTask(this, path, 1)).start();
        }
    }

    public void SoundAlert() {
        String sound = mSharedPreferences.getString("settings_alertsounds", "alarm");
        if (sound.equals("none")) {
            return;
        }
        try {
            int resId = mContext.getResources().getIdentifier(sound, "raw", mContext.getPackageName());
            MediaPlayer mediaPlayer = MediaPlayer.create(mContext, resId);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "SoundAlert::" + e.toString());
        }
    }

    public void VibrateMeInternal() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(500);
        }
    }

    // Records a video of listMotionTimeout seconds from the first camera
    public void VideoRecordAlert() {
        if (mCameraDevice == null) {
            Detection_State = 20;
            return;
        }
        try {
            mVideoFileName = createVideoFileName();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            ParcelFileDescriptor video = mVideoFileName.startsWith("content:")
                    ? mContext.getContentResolver().openFileDescriptor(Uri.parse(mVideoFileName), "w") : null;
            if (video != null) {
                mMediaRecorder.setOutputFile(video.getFileDescriptor());
            } else {
                mMediaRecorder.setOutputFile(mVideoFileName);
            }
            mMediaRecorder.setVideoEncodingBitRate(1000000);
            mMediaRecorder.setVideoFrameRate(30);
            // the profile chosen in Settings for this camera, else the camera's first profile
            String profile = mSharedPreferences.getString(mCameraManager.GetCurrentKeyForCameraAndAPI("SelectedCameraProfilesListKey"), "");
            CameraQualityItem quality = profile.isEmpty() ? mCameraManager.GetInitProfileForCamera()
                    : mCameraManager.GetQualityItemByProfileID(Integer.parseInt(profile));
            mMediaRecorder.setVideoSize(quality.Width, quality.Height);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setOrientationHint(Rotate);
            mMediaRecorder.prepare();
            if (video != null) {
                video.close(); // the prepared recorder holds its own descriptor
            }
            Surface recorderSurface = mMediaRecorder.getSurface();
            mCaptureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            mCaptureRequestBuilder.addTarget(recorderSurface);
            mCaptureRequestBuilder.addTarget(mImageReader.getSurface());
            mCameraDevice.createCaptureSession(Arrays.asList(recorderSurface, mImageReader.getSurface()),
                    new CameraSessionCallback(this, 0), mBackgroundHandler);
        } catch (Exception e) {
            Log.e(TAG, "VideoRecordAlert::" + e.toString());
            Detection_State = 70;
            StopRecording();
        }
    }

    // The recording started (CameraSessionCallback): the chronometer runs until the recording ends
    public void RecordingStarted() {
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setVisibility(View.VISIBLE);
        chronometer.start();
        int seconds = Integer.parseInt(mSharedPreferences.getString("listMotionTimeout", "10"));
        mHandler.postDelayed(mStopRecordingTask, seconds * 1000L);
    }

    // The recording ends; detection goes on unless it failed or was stopped
    public void StopRecording() {
        mHandler.removeCallbacks(mStopRecordingTask);
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                if (googleDriveService != null && mSharedPreferences.getBoolean("checkBoxBackupGoogleDriveVideos", false)
                        && mSharedPreferences.getBoolean("IsEx", false)) {
                    JobService.enqueueWork(mContext, mDriveReceiver, googleDriveService, mVideoFileName, folderID,
                            mVideoFileName.startsWith("content:") ? "action.UPLOAD_VIDEO_URI" : "action.UPLOAD_VIDEO", cameraLabel);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "StopRecording::" + e.toString());
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
        mMediaRecorder = null;
        if (mRecordCaptureSession != null) {
            mRecordCaptureSession.close();
            mRecordCaptureSession = null;
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CameraTask(this, 1));
        }
        if (Detection_State == 40 || Detection_State == 50) {
            Detection_State = 10;
        }
        startPreview();
    }

    // The audio trigger fired (CameraTask): alert, then record when chkaudiosensorvideoondetection, else listen again
    public void AudioAlert() {
        StopAudioSensorThread();
        SoundAlert();
        if (IsVibrateOnMotion) {
            VibrateMeInternal();
        }
        if (mSharedPreferences.getBoolean("chkaudiosensorvideoondetection", true)) {
            VideoRecordAlert();
        } else {
            Detection_State = 20;
            StartAudioSensorThread();
        }
    }

    public void StartAudioSensorThread() {
        if (mSensor == null) {
            mSensor = new SoundMeter();
        }
        mThreshold = Integer.parseInt(mSharedPreferences.getString("settings_audio_sensor_threshold", "10"));
        mSensor.start(new File(mContext.getCacheDir(), "audiosensor.3gp").getAbsolutePath());
        mAudioThreadRunning = true;
        mHandler.removeCallbacks(mPollTask);
        mHandler.postDelayed(mPollTask, 300L);
    }

    public void StopAudioSensorThread() {
        mAudioThreadRunning = false;
        mHandler.removeCallbacks(mPollTask);
        if (mSensor != null) {
            mSensor.stop();
        }
    }

    public void ClearOverlayImage() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new CameraTask(this, 3));
        }
    }

    public void SetGUIText(String text) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MessageOrUploadTask(this, text, 0));
        }
    }

    public void ToastMe(String text) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show());
        }
    }

    // The object overlay is shown once detection results arrive
    public void InitOnce() {
        if (!IsOverlayInit && getActivity() != null) {
            IsOverlayInit = true;
            getActivity().runOnUiThread(() -> mGraphicOverlay.setVisibility(View.VISIBLE));
        }
    }

    public void processObjectDetectorTensorFlow(InputImage image) {
        objectDetector.process(image).addOnSuccessListener(new CameraResultListener(this, 1))
                .addOnFailureListener(new CameraResultListener(this, 0));
    }

    public void processObjectDetectorMediaPipe(InputImage image) {
        objectDetector.process(image).addOnSuccessListener(new CameraResultListener(this, 3))
                .addOnFailureListener(new CameraResultListener(this, 3));
    }

    public void processObjectDetectorMediaPipeNV21(InputImage image) {
        processObjectDetectorMediaPipe(image);
    }

    public byte[] YUV_420_888toNV21(Image image) {
        return ImageUtils.YUV420toNV21(image);
    }

    // An NV21 frame as a JPEG picture
    public static byte[] createResizedCopy(int width, int height, byte[] nv21) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
        return out.toByteArray();
    }

    public static Bitmap FlipBMP(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // The second camera's detection text, shown after each of its frames
    public class ResultTask implements Runnable {
        @Override
        public void run() {
            if (detectorRear != null && txtoverlay != null) {
                txtoverlay.setText(detectorRear.TextToDisplay);
            }
        }
    }
}
