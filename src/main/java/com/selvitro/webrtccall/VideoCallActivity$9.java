/*
 * Draws motion-detection results onto an overlay canvas for one of two owners, picked by kind: 0
 * treats owner as a VideoCallActivity, and any other value treats it as a CameraFragment. For the
 * activity it outlines contours on a copy of FirstFrame, draws a texture-sized thumbnail and sends
 * a 120x120 JPEG through SendWebSiteImageMessage. For the fragment it either boxes and numbers
 * contours or blends them over the frame, and saves a still at most once a second. Either way the
 * owner's mProcessing flag is cleared in finally, so the next frame can be taken for analysis.
 */
package com.selvitro.webrtccall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.selvitro.arbelhomesecurity.CameraFragment;
import com.selvitro.arbelhomesecurity.OverlayView;

import java.util.Iterator;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

public final class VideoCallActivity$9 implements OverlayView.DrawCallback {
    public final int kind;
    /**
     * Cast on each use to the type that kind selects.
     */
    public final Object owner;

    public final void drawCallback(Canvas canvas) {
        boolean z = false;
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                try {
                    if (((VideoCallActivity) obj).FirstFrame != null) {
                        // FirstFrame is cloned, so drawing outlines leaves the stored frame
                        // untouched; the clone is released once copied into the bitmap.
                        Mat clone2 = ((VideoCallActivity) obj).FirstFrame.clone();
                        // Index -1 draws every contour in mFinalContours, with thickness 3.
                        Imgproc.drawContours(clone2, ((VideoCallActivity) obj).mFinalContours, -1, new Scalar(0.0d, 255.0d), 3);
                        // The frame may arrive rotated relative to the recorded width and height
                        Bitmap createBitmap = clone2.cols() == ((VideoCallActivity) obj).frameWidth ? Bitmap.createBitmap(((VideoCallActivity) obj).frameWidth, ((VideoCallActivity) obj).frameHeight, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(((VideoCallActivity) obj).frameHeight, ((VideoCallActivity) obj).frameWidth, Bitmap.Config.ARGB_8888);
                        Imgproc.cvtColor(clone2, clone2, 4);
                        Utils.matToBitmap(clone2, createBitmap);
                        clone2.release();
                        // extractThumbnail scales and center-crops to the texture size for the
                        // on-screen draw.
                        Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(createBitmap, ((VideoCallActivity) obj).textureWidth, ((VideoCallActivity) obj).textureHeight);
                        canvas.drawBitmap(extractThumbnail, 0.0f, 0.0f, ((VideoCallActivity) obj).paint);
                        ((VideoCallActivity) obj).SendWebSiteImageMessage(VideoCallActivity.toJpegBytes((VideoCallActivity) obj, ThumbnailUtils.extractThumbnail(createBitmap, 120, 120)));
                        createBitmap.recycle();
                        extractThumbnail.recycle();
                    }
                    return;
                } catch (Exception e) {
                    Log.e("videocallTAG", "verlayView.DrawCallback()::" + e.toString());
                    return;
                } finally {
                    ((VideoCallActivity) obj).mProcessing.set(false);
                }
            default:
                try {
                    // IsRectnagles selects box mode; otherwise the blended overlay runs only when
                    // FirstFrame is set.
                    if (((CameraFragment) obj).IsRectnagles) {
                        int i2 = 0;
                        for (MatOfPoint matOfPoint : ((CameraFragment) obj).mContours) {
                            // Only contours with area strictly between motionSensetivityOpenCV and
                            // 25000 count, and each is numbered from 1 in iteration order.
                            if (Imgproc.contourArea(matOfPoint) > ((CameraFragment) obj).motionSensetivityOpenCV && Imgproc.contourArea(matOfPoint) < 25000.0d) {
                                Rect boundingRect = Imgproc.boundingRect(matOfPoint);
                                // Scale from the 480x640 analysis frame to the camera preview
                                float f = ((CameraFragment) obj).cameraHeight / 640.0f;
                                float f2 = ((CameraFragment) obj).cameraWidth / 480.0f;
                                // Example: cameraWidth 960 and cameraHeight 1280 give scales of
                                // 2.0 each, so a box at x 10, y 20, 30 wide and 40 high is drawn
                                // from (20, 40) to (80, 120).
                                float f3 = boundingRect.x * f2;
                                float f4 = boundingRect.y * f;
                                float width = (boundingRect.width + boundingRect.x) * f2;
                                float height = (boundingRect.height + boundingRect.y) * f;
                                i2++;
                                canvas.drawRect(f3, f4, width, height, ((CameraFragment) obj).paint);
                                // The number is drawn at the box's top-left corner.
                                canvas.drawText(String.valueOf(i2), boundingRect.x * f2, boundingRect.y * f, ((CameraFragment) obj).textpaint);
                            }
                        }
                    } else if (((CameraFragment) obj).FirstFrame != null) {
                        Iterator<MatOfPoint> it = ((CameraFragment) obj).mContours.iterator();
                        Mat clone = ((CameraFragment) obj).FirstFrame.clone();
                        while (it.hasNext()) {
                            MatOfPoint next = it.next();
                            if (Imgproc.contourArea(next) > ((CameraFragment) obj).motionSensetivityOpenCV && Imgproc.contourArea(next) < 25000.0d) {
                                // Index -1 draws all of mContours onto the clone, not just the
                                // contour that passed; z records that at least one passed.
                                Imgproc.drawContours(clone, ((CameraFragment) obj).mContours, -1, new Scalar(255.0d, 0.0d), 5);
                                z = true;
                            }
                        }
                        // Nothing is drawn or saved when no contour is in range.
                        if (z) {
                            Bitmap createBitmap2 = Bitmap.createBitmap(((CameraFragment) obj).FirstFrame.cols(), ((CameraFragment) obj).FirstFrame.rows(), Bitmap.Config.ARGB_8888);
                            // Blends FirstFrame and the outlined clone half and half, writing into
                            // FirstFrame itself, so the stored frame keeps the faded outlines.
                            Core.addWeighted(((CameraFragment) obj).FirstFrame, 0.5d, clone, 0.5d, 0.0d, ((CameraFragment) obj).FirstFrame);
                            Utils.matToBitmap(((CameraFragment) obj).FirstFrame, createBitmap2);
                            Matrix matrix = new Matrix();
                            matrix.postRotate(0.0f);
                            Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(createBitmap2, ((CameraFragment) obj).cameraWidth, ((CameraFragment) obj).cameraHeight, false);
                            Bitmap createBitmap3 = Bitmap.createBitmap(createScaledBitmap2, 0, 0, createScaledBitmap2.getWidth(), createScaledBitmap2.getHeight(), matrix, true);
                            // Save at most one still per second
                            if (SystemClock.elapsedRealtime() - ((CameraFragment) obj).mLastImageSaveTime > 1000 && ((CameraFragment) obj).IsStillSaving.compareAndSet(false, true)) {
                                ((CameraFragment) obj).mLastImageSaveTime = SystemClock.elapsedRealtime();
                                // The save gets its own mutable copy because createBitmap2 is
                                // recycled below, before the posted task runs.
                                Bitmap copy = createBitmap2.copy(createBitmap2.getConfig(), true);
                                // Posted to the looper of the drawing thread, so encoding and
                                // saving run after this draw returns; toJpegBytes gets a null
                                // activity.
                                new Handler().post(() -> ((CameraFragment) obj).SaveImage(VideoCallActivity.toJpegBytes(null, copy)));
                            }
                            canvas.drawBitmap(createBitmap3, 0.0f, 0.0f, ((CameraFragment) obj).paint);
                            createBitmap3.recycle();
                            createScaledBitmap2.recycle();
                            createBitmap2.recycle();
                        }
                        // The clone is released whether or not anything was drawn.
                        clone.release();
                    }
                    return;
                } catch (Exception e2) {
                    Log.e("videocallTAG", "verlayView.DrawCallback()::" + e2.toString());
                    return;
                } finally {
                    ((CameraFragment) obj).mProcessing.set(false);
                }
        }
    }

    public VideoCallActivity$9(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
