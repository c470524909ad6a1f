/*
 * Runs one of two jobs chosen by classId. With 0 it shows the text in txtmessage. Any other value
 * uploads the local image whose path is the text to the Drive folder folderID. The upload name is
 * the last path segment, prefixed with the camera label unless the label is "0". When
 * googledriveeImagesize is set, a 512-pixel-high JPEG copy in the external cache is uploaded
 * instead of the original. After the upload attempt, IsUploadingThirdThread is cleared, including
 * when the file is missing or Drive calls fail.
 */
package com.selvitro.arbelhomesecurity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

public final class MessageOrUploadTask implements Runnable {
    public final int classId;
    public final CameraFragment fragment;
    /**
     * Holds the message to display for case 0, or the local file path for an upload.
     */
    public final String text;

    public MessageOrUploadTask(CameraFragment cameraFragment, String str, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
        this.text = str;
    }

    @Override
    public final void run() {
        final String path = this.text;
        final CameraFragment cameraFragment = this.fragment;
        switch (this.classId) {
            case 0:
                try {
                    cameraFragment.txtmessage.setText(path);
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                }
                return;
            default: {
                Context context = cameraFragment.mContext;
                Drive driveService = cameraFragment.googleDriveService;
                String folderID = cameraFragment.folderID;
                String cameraLabel = cameraFragment.cameraLabel;
                boolean resizeImage = cameraFragment.googledriveeImagesize;
                File metadata = new File();
                String fileName;
                try {
                    // For example, "/a/b/shot.jpg" gives "shot.jpg". A path with no slash gives
                    // lastIndexOf -1, so the whole path is kept.
                    fileName = path.substring(path.lastIndexOf("/") + 1);
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                    fileName = path;
                }
                // A label of "0" means no prefix. A label such as "Front" turns "shot.jpg" into
                // "Front_shot.jpg".
                if (cameraLabel.equals("0")) {
                    metadata.setName(fileName);
                } else {
                    metadata.setName(cameraLabel + "_" + fileName);
                }
                metadata.setParents(Collections.singletonList(folderID));
                java.io.File localFile = new java.io.File(path);
                boolean exists = localFile.exists();
                // When the local file does not exist, neither branch uploads anything, but the
                // flag is still cleared below.
                if (!resizeImage) {
                    if (exists) {
                        FileContent content = new FileContent("image/jpeg", localFile);
                        // When driveService is null, the upload is skipped with no log entry.
                        if (driveService != null) {
                            try {
                                // execute makes a blocking HTTP request, so this case cannot run
                                // on Android's main thread.
                                driveService.new Files().create(metadata, content).execute();
                            } catch (Exception e) {
                                Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                            }
                        }
                    }
                } else if (exists) {
                    // The temp file has a fixed name, so each resized upload overwrites it, and it
                    // is deleted after upload.
                    java.io.File tempFile = new java.io.File(context.getExternalCacheDir(), "ImageTemp.jpg");
                    try {
                        // The result of createNewFile is ignored. FileOutputStream creates or
                        // truncates the file in either case.
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        Log.e("arbelhomesecurityTAG", e.toString());
                    }
                    try {
                        // Scale the image down to a height of 512 pixels before uploading
                        Bitmap bitmap = BitmapFactory.decodeFile(localFile.getPath());
                        // For a 1920x1080 image the ratio is about 1.7778, so the width is
                        // (int)(1.7778 * 512) = 910. The aspect ratio is kept and the width is
                        // truncated.
                        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                        Matrix matrix = new Matrix();
                        // A zero rotation means createBitmap produces the scaled pixels unturned.
                        matrix.setRotate(0.0F);
                        int width = (int) (ratio * 512.0F);
                        // Passing false for filter gives nearest-neighbour scaling.
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, 512, false);
                        Bitmap rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(),
                                matrix, true);
                        FileOutputStream stream = new FileOutputStream(tempFile);
                        // Quality 100 keeps JPEG loss at its lowest. The file still shrinks only
                        // because of the smaller dimensions.
                        rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        if (tempFile.exists()) {
                            FileContent content = new FileContent("image/jpeg", tempFile);
                            // Name and parents are set again to the same values chosen above.
                            if (cameraLabel.equals("0")) {
                                metadata.setName(fileName);
                            } else {
                                metadata.setName(cameraLabel + "_" + fileName);
                            }
                            metadata.setParents(Collections.singletonList(folderID));
                            if (driveService != null) {
                                try {
                                    driveService.new Files().create(metadata, content).execute();
                                } catch (Exception e) {
                                    Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                }
                            }
                            try {
                                // The result of delete is ignored. The next resized upload
                                // overwrites the file anyway.
                                tempFile.delete();
                            } catch (Exception e) {
                                Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                            }
                        }
                    } catch (Exception e) {
                        // A null bitmap from decoding, scaling failures and write errors all end
                        // here, so that upload is skipped.
                        Log.e("arbelhomesecurityTAG", "JobService::" + e.toString());
                    }
                }
                // Cleared after the attempt, whether the file existed and whether the upload
                // succeeded.
                cameraFragment.IsUploadingThirdThread.set(false);
                return;
            }
        }
    }
}
