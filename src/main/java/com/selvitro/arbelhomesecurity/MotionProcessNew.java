/*
 * Runs one camera frame through detection on a worker thread, with classId choosing the path. Path
 * 0 takes the fragment's image-reader lock, then either hands the frame to one of the fragment's
 * object-detector methods or decodes it with OpenCV, rotates it and passes it to processOpenCV.
 * Path 1 converts the frame to NV21 for a detector call. Any other classId feeds the frame to
 * detectorRear under its own lock. When motion is found while the fragment is alerting, it alerts,
 * posts a preview to the UI thread, saves a still, passes its location to UploadImageDrive and can
 * start video recording.
 */
package com.selvitro.arbelhomesecurity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.selvitro.arbelhomesecurity.utils.ImageUtils;

import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.imgcodecs.Imgcodecs;

/**
 * Each instance handles one Image. The fields are fixed at construction and read by run, and
 * RearMotionResultTask reaches the fragment through the public fragment field.
 */
public final class MotionProcessNew implements Runnable{
    public final Image mImage;
    public final CameraFragment fragment;
    /**
     * Selects the path in run: 0 and 1 are the object-detection paths, and every other value,
     * negatives included, falls to the rear motion path.
     */
    public final int classId;
    public MotionProcessNew(CameraFragment fragment, Image image , int classId) {
        this.classId =  classId;
        this.fragment=fragment;
        mImage=image;
    }

    @Override
    public void run() {
        switch (classId) {
            case 0:
                try {
                    // On success this method does not release this lock. Only the catch below
                    // releases it, and only when this thread still owns it.
                    fragment.mImageReaderLock.lock();

                    if (mImage != null) {

                        //lets decode the image
                        ByteBuffer buffer = null;

                        Mat ml = null;
                        byte[] bytes = null;
                        // Copies plane 0 from its start: rewind resets the position and the array
                        // is sized by capacity, so the whole buffer is copied.
                        buffer = (mImage.getPlanes()[0].getBuffer());
                        buffer.rewind();
                        bytes = new byte[buffer.capacity()];
                        buffer.get(bytes);

                        // isML picks the consumer. Values 3 and 1 build an InputImage from the
                        // YUV_420_888 buffer with a fixed rotation of 90, and any other value
                        // takes the OpenCV branch.
                        if (fragment.isML == 3) {
                            fragment.processObjectDetectorMediaPipe(InputImage.fromByteBuffer(buffer,
                                    fragment.mImageMotionDetectionOpenCVSize.getWidth(), fragment.mImageMotionDetectionOpenCVSize.getHeight(), 90, ImageFormat.YUV_420_888));
                        } else if (fragment.isML == 1) {
                            fragment.processObjectDetectorTensorFlow(InputImage.fromByteBuffer(buffer,
                                    fragment.mImageMotionDetectionOpenCVSize.getWidth(), fragment.mImageMotionDetectionOpenCVSize.getHeight(), 90, ImageFormat.YUV_420_888));
                        } else {
                            // With IMREAD_COLOR, imdecode reads the copied bytes as an encoded
                            // image and returns a three-channel Mat. That Mat is stored in
                            // fragment.mImageGrab and rotated in place.
                            ml = Imgcodecs.imdecode(new MatOfByte(bytes), Imgcodecs.IMREAD_COLOR);
                            fragment.mImageGrab=ml;
                            // Rotate 90 turns the frame clockwise. Rotate 270 turns it
                            // counterclockwise and then mirrors it left to right (flip code 1).
                            // Any other value leaves it as decoded.
                            if(fragment.Rotate==90)
                                Core.rotate(fragment.mImageGrab, fragment.mImageGrab, Core.ROTATE_90_CLOCKWISE);
                            else if(fragment.Rotate==270) {
                                Core.rotate(fragment.mImageGrab, fragment.mImageGrab, Core.ROTATE_90_COUNTERCLOCKWISE);
                                Core.flip(fragment.mImageGrab, fragment.mImageGrab, 1);
                            }

                            // Closing here returns the Image's buffer to its reader before
                            // processOpenCV runs. Only the copied bytes and the Mat are used after
                            // this point.
                            mImage.close();

                            fragment.processOpenCV(fragment.mImageGrab, bytes);
                        }
                    }

                }
                catch (Exception exception)
                {
                    // Any failure in this path clears mProcessing. The isHeldByCurrentThread check
                    // keeps unlock from throwing IllegalMonitorStateException when the lock was
                    // never taken.
                    fragment.mProcessing.set(false); //We finished processing

                    ReentrantLock mImageReaderLock=fragment.mImageReaderLock;

                    if (mImageReaderLock.isHeldByCurrentThread()) mImageReaderLock.unlock();

                }
                return;
            case 1:

                try {

                    // Path 1 does nothing unless isML is 3.
                    if (fragment.isML == 3) {


                        try {

                                // The NV21 array is kept on the fragment in bytesYUV420. The Image
                                // is closed right after conversion, since the detector is given
                                // only that array.
                                fragment.bytesYUV420 = fragment.YUV_420_888toNV21(mImage);
                                mImage.close();

                            // The rotation sent to the detector is 0 unless Rotate is 90 or 270,
                            // in which case Rotate itself is sent. For example, Rotate 180 is sent
                            // as 0.
                            if ((fragment.Rotate != 90 && fragment.Rotate != 270))
                                fragment.processObjectDetectorMediaPipeNV21(InputImage.fromByteArray(fragment.bytesYUV420, fragment.mImageMotionDetectionOpenCVSize.getWidth(), fragment.mImageMotionDetectionOpenCVSize.getHeight(), 0, ImageFormat.NV21));

                            else {
                                fragment.processObjectDetectorMediaPipeNV21(InputImage.fromByteArray(fragment.bytesYUV420, fragment.mImageMotionDetectionOpenCVSize.getWidth(), fragment.mImageMotionDetectionOpenCVSize.getHeight(), fragment.Rotate, ImageFormat.NV21));
                            }

                        } catch (Exception e) {
                            Log.e("arbelhomesecurityTAG", e.toString());
                            // A failed conversion or detector call is logged here and clears
                            // mProcessing. The outer catch only logs.
                            fragment.mProcessing.set(false);
                        }


                    }
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                }

                return;

            default:

                    // The rear path runs only when a rear detector exists. Otherwise the else
                    // branch just closes the Image and releases the rear lock if this thread holds
                    // it.
                    if (fragment.detectorRear != null) {

                        try{

                            // The finally block closes the Image and unlocks on every outcome of
                            // this try, including exceptions swallowed by the empty catch.
                            fragment.mImageReaderLockRear.lock();

                            if (mImage != null) {

                                ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();

                                // Unlike path 0, this copy starts at the buffer's current position
                                // and takes only the remaining bytes.
                                byte[]  bytes = new byte[buffer.remaining()];
                                buffer.get(bytes);

                                Bitmap bmp = null;
                                int img_height = mImage.getHeight();
                                int img_width = mImage.getWidth();

                                // scale is the smaller of the two per-axis ratios of capture size
                                // to mImageSize, each rounded. For example, 1920x1080 against
                                // 640x480 gives round(3.0)=3 and round(2.25)=2, so scale is 2.
                                int scale=Math.round(Math.min(Math.round(((float)img_width) /fragment.mImageSize.getWidth()),Math.round(((float)img_height) /fragment.mImageSize.getHeight())));
                                // A reduced frame is used only when full-resolution saving is on
                                // and scale exceeds 1. Its dimensions become img_width/scale by
                                // img_height/scale, so scale 2 turns 1920x1080 into 960x540.
                                // Otherwise the full frame is used. The next* values are set
                                // before process() so it works on this frame.
                                if (fragment.IsMotionSaveMaxResImages && scale>1) {//Lets reduce quality
                                    bytes = ImageUtils.halveYUV420(img_width, img_height,scale, bytes);
                                    fragment.detectorRear.nextData.set(bytes);
                                    fragment.detectorRear.nextWidth.set(img_width/scale);
                                    fragment.detectorRear.nextHeight.set(img_height/scale);
                                } else {
                                    fragment.detectorRear.nextData.set(bytes);
                                    fragment.detectorRear.nextWidth.set(img_width);
                                    fragment.detectorRear.nextHeight.set(img_height);
                                }

                                // process() reports whether motion was seen. Its bmp, bmpColor and
                                // TextToDisplay fields are read afterwards here and in
                                // RearMotionResultTask.
                                boolean MotionFound = fragment.detectorRear.process();

                                // 20: alerting state
                                if (MotionFound && fragment.Detection_State == 20) {


                                    // The optional vibration and the sound alert fire before the
                                    // preview is posted and before any file is written.
                                    if (fragment.IsVibrateOnMotion) {
                                        fragment.VibrateMeInternal();
                                    }
                                    fragment.SoundAlert();
                                    bmp = fragment.detectorRear.bmp;


                                    // Non-selfie frames are rotated 90 degrees; selfie frames are
                                    // rotated 270 and mirrored. The id passed to
                                    // RearMotionResultTask records which case was taken.
                                    if (!fragment.IsSelfieCameraRear) {
                                        bmp = ImageUtils.rotate(bmp, 90);
                                        fragment.getActivity().runOnUiThread(new RearMotionResultTask(this,bmp,0));
                                    } else {
                                        bmp = ImageUtils.rotate(bmp, 270);
                                        bmp = CameraFragment.FlipBMP(bmp);
                                        fragment.getActivity().runOnUiThread(new RearMotionResultTask(this,bmp,1));


                                    }

                                    // The saved bytes come from the still-open Image: converted to
                                    // NV21, passed through createResizedCopy, then rotated by the
                                    // same angle as the preview. This is why the Image is closed
                                    // only in finally.
                                    bytes=ImageUtils.YUV420toNV21(mImage);

                                    bytes=CameraFragment.createResizedCopy(mImage.getWidth(),mImage.getHeight(),bytes);
                                    if (!fragment.IsSelfieCameraRear)//Rear
                                        bytes=ImageUtils.rotate(90, bytes);
                                    else
                                        bytes=ImageUtils.rotate(270, bytes);


                                    try {

                                        // There are three destinations: a document in a
                                        // user-chosen directory, a file path before Android 10
                                        // (API 29), or a MediaStore entry from Android 10 on.
                                        // Exceptions escaping them land in the empty catch, so a
                                        // failed save still lets video recording start.
                                        if (fragment.IsSaveOnExternal) {

                                            DocumentFile atomicFile = fragment.createExternalImageFileName();
                                            if (atomicFile != null) {

                                                ContentResolver resolver = fragment.mContext.getContentResolver();
                                                ParcelFileDescriptor pfd = resolver.openFileDescriptor(atomicFile.getUri(), "w");
                                                FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());

                                                // If SaveMotionBMP is on, bmpColor exists and
                                                // full-resolution saving is off, the color bitmap is
                                                // rotated like the preview and written as JPEG at
                                                // quality 90. Otherwise the prepared bytes are
                                                // written as they are. The same choice repeats in
                                                // both internal branches.
                                                if (fragment.SaveMotionBMP && fragment.detectorRear.bmpColor != null && !fragment.IsMotionSaveMaxResImages) {
                                                    if (fragment.detectorRear.bmpColor != null)
                                                        if(!fragment.IsSelfieCameraRear)
                                                            ImageUtils.rotate(fragment.detectorRear.bmpColor, 90).compress(Bitmap.CompressFormat.JPEG, 90, fos);
                                                        else
                                                            CameraFragment.FlipBMP(ImageUtils.rotate(fragment.detectorRear.bmpColor, 270)).compress(Bitmap.CompressFormat.JPEG, 90, fos);

                                                } else {
                                                    fos.write(bytes);
                                                }
                                                fos.close();
                                                pfd.close();

                                                try {
                                                    fragment.UploadImageDrive((atomicFile.getUri()).toString());

                                                } catch (Exception e) {
                                                }

                                            } else {// the directory selected by the user is not usable, save on internal storage
                                                // A null document means the chosen directory could
                                                // not be used. The user is told, and the prepared
                                                // bytes go to an internal path without the
                                                // color-bitmap option and without upload.
                                                fragment.ToastMe("Reselect Directory:Image saved on Internal");

                                                String ImageFileName = fragment.createImageFileName();
                                                FileOutputStream out = new FileOutputStream(ImageFileName);
                                                out.write(bytes);
                                                out.close();

                                            }
                                        } else {//Internal
                                            // Before Android 10, the image is written straight to
                                            // the createImageFileName path, and that path string
                                            // is uploaded.
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                                                String ImageFileName = fragment.createImageFileName();
                                                FileOutputStream out = new FileOutputStream(ImageFileName);
                                                if (fragment.SaveMotionBMP && fragment.detectorRear.bmpColor != null && !fragment.IsMotionSaveMaxResImages) {
                                                    if (fragment.detectorRear.bmpColor != null)
                                                        if(!fragment.IsSelfieCameraRear)
                                                            ImageUtils.rotate(fragment.detectorRear.bmpColor, 90).compress(Bitmap.CompressFormat.JPEG, 90, out);
                                                        else
                                                            CameraFragment.FlipBMP(ImageUtils.rotate(fragment.detectorRear.bmpColor, 270)).compress(Bitmap.CompressFormat.JPEG, 90, out);

                                                } else {
                                                    out.write(bytes);
                                                }
                                                out.close();
                                                try {
                                                    fragment.UploadImageDrive(ImageFileName);

                                                } catch (Exception e) {
                                                    Log.e("arbelhomesecurityTAG", "Upload to drive error: " + e.toString());
                                                }

                                            } else {
                                                String folder = Environment.DIRECTORY_PICTURES + File.separator + "Arbel";
                                                String filename = CameraFragment.createImageFileNameQ();
                                                ContentValues values = new ContentValues();
                                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                                                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                                                values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
                                                ContentResolver resolver = fragment.mContext.getContentResolver();
                                                Uri imageUri = null;
                                                try {
                                                    // The entry is deleted only when this outer catch
                                                    // runs, that is, when insert itself throws. Write
                                                    // failures are caught by the inner catch, logged,
                                                    // and leave the entry in place.
                                                    imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                                    try {
                                                        OutputStream out = null;

                                                        if (fragment.SaveMotionBMP && fragment.detectorRear.bmpColor != null && !fragment.IsMotionSaveMaxResImages) {
                                                            out = resolver.openOutputStream(imageUri);
                                                            if (fragment.detectorRear.bmpColor != null)
                                                                if(!fragment.IsSelfieCameraRear)
                                                                    ImageUtils.rotate(fragment.detectorRear.bmpColor, 90).compress(Bitmap.CompressFormat.JPEG, 90, out);
                                                                else
                                                                    CameraFragment.FlipBMP(ImageUtils.rotate(fragment.detectorRear.bmpColor, 270)).compress(Bitmap.CompressFormat.JPEG, 90, out);

                                                            out.flush();
                                                            out.close();
                                                        } else {
                                                            out = resolver.openOutputStream(imageUri);
                                                            out.write(bytes);
                                                            out.flush();
                                                            out.close();
                                                        }
                                                    } catch (Exception e) {
                                                        Log.e("arbelhomesecurityTAG", e.toString());
                                                    }


                                                } catch (Exception e) {
                                                    Log.e("arbelhomesecurityTAG", e.toString());
                                                    if (imageUri != null)
                                                        resolver.delete(imageUri, null, null);
                                                }

                                                try {
                                                    // Upload is attempted even if insert or the write
                                                    // failed. A null imageUri makes toString throw,
                                                    // which is logged.
                                                    fragment.UploadImageDrive(imageUri.toString());
                                                } catch (Exception e) {
                                                    Log.e("arbelhomesecurityTAG", e.toString());
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }

                                    // State 50 is set before ResultTask is posted, so that task,
                                    // and any RearMotionResultTask still pending, may see 50
                                    // rather than 20.
                                    if(fragment.IsRecordVideoOnMotion) {

                                        fragment.Detection_State = 50;// video recording state
                                        fragment.getActivity().runOnUiThread(fragment.new ResultTask());

                                        // new Handler() binds to the calling thread's Looper and
                                        // throws if it has none; that exception would land in the
                                        // empty catch below. After 500 ms the runnable sets
                                        // ABORTFlag and, unless IsStopAllMotion is set, calls
                                        // VideoRecordAlert.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                fragment.ABORTFlag=true;
                                                if(!fragment.IsStopAllMotion) {
                                                    fragment.VideoRecordAlert();
                                                }
                                            }
                                        }, 500);



                                    }


                                } else {
                                    // With no motion, or outside state 20, ResultTask is posted
                                    // for each processed frame.
                                    fragment.getActivity().runOnUiThread(fragment.new ResultTask());
                                }
                            }

                        }catch (Exception e){


                        }
                        finally
                        {
                            // This runs after every outcome of the try. The Image is closed here,
                            // and the rear lock is released only if this thread holds it.
                            if (mImage != null) mImage.close();
                            ReentrantLock mImageReaderLockRear=fragment.mImageReaderLockRear;
                            if (mImageReaderLockRear.isHeldByCurrentThread()) {
                                mImageReaderLockRear.unlock();
                            }
                        }
                    }
                    else{
                        if (mImage != null) mImage.close();
                        if (fragment.mImageReaderLockRear.isHeldByCurrentThread()) {
                            fragment.mImageReaderLockRear.unlock();
                        }
                    }
        }
    }
}
