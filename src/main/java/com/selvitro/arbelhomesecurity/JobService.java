/*
 * Uploads camera images and videos to a Google Drive folder, and creates that folder, as queued
 * background work. Callers go through the static enqueueWork, which stores the Drive client,
 * target folder ID and context in static fields. It then packs the receiver, file path or URI,
 * resize settings and camera label into an Intent whose action picks the job. onHandleWork runs
 * later on the JobIntentService worker thread and dispatches on that action. Each branch builds
 * Drive metadata, optionally shrinks or recompresses the media into the external cache, uploads it
 * and reports back through the ResultReceiver. Because the static fields are read during that
 * later work, enqueueWork must run before any job is handled.
 */
package com.selvitro.arbelhomesecurity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.selvitro.arbelhomesecurity.Receivers.ServiceResultReceiver;
import com.selvitro.videoeditor.videoeditor.Mp4Composer;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * JobIntentService subclass whose work is driven entirely by the Intent action set in enqueueWork;
 * unknown actions fall through the switch and do nothing.
 */
public class JobService extends JobIntentService {
    /**
     * Shared by every queued job and overwritten by each enqueueWork call, so a job uses whichever
     * Drive client was stored last, not necessarily the one passed with its own Intent.
     */
    public static Drive mDriveService=null;
    /**
     * Drive ID of the parent folder for every upload; like mDriveService it is overwritten by each
     * enqueueWork call and read when the job runs.
     */
    public static String  folderID;
    /**
     * Context from the latest enqueueWork call, used for preferences, the external cache directory
     * and the content resolver inside onHandleWork.
     */
    public static Context mContext;
    /**
     * Set from the Intent's "receiver" extra at the start of most branches; result code 123
     * reports an upload and 124 reports folder creation.
     */
    public ResultReceiver mResultReceiver;
    /**
     * Name of the current temporary file in the external cache; it is an instance field so the
     * Mp4Composer listener in the video path can still read it after onHandleWork has moved on.
     */
    public String fileNameTemp="";

    // This static method allows other components to enqueue work for this JobIntentService
    public static void enqueueWork(Context context,ServiceResultReceiver mResultReceiver,Drive service,String fileshort_name,String folderIDnew,String action,String cameraLabel) {
        mContext=context;
        mDriveService=service;
        folderID=folderIDnew;
        Intent intent = new Intent(context, JobService.class);
        intent.putExtra("receiver", mResultReceiver);
        intent.putExtra("FileShortName", fileshort_name);
        intent.setAction(action);
        // Read the upload settings from the shared preferences
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Default divisor of 1 means no video downscaling; it survives when the stored preference
        // is not a number.
        int sResize=1;
        String str_resize =sp.getString("settings_drive_resize","1");
        boolean checkBoxBackupGoogleResizeImages=sp.getBoolean("checkBoxBackupGoogleResizeImages", true);
        try {
            // Example: a stored "2" gives 2, so later video width, height and bitrate are halved;
            // a stored "abc" throws, and the exception is swallowed so sResize stays 1.
            sResize=Integer.parseInt(str_resize);
        } catch (Exception e) {
            e.toString();
        }
        // The resize settings are read here at enqueue time and carried in the Intent, so a change
        // to preferences after queuing does not affect a job already waiting.
        intent.putExtra("GoogledriveResize",sResize);
        intent.putExtra("GoogledriveImageResize",checkBoxBackupGoogleResizeImages);
        intent.putExtra("cameraLabel",cameraLabel);
        ComponentName componentName = new ComponentName(context, JobService.class);
        // Hands the Intent to JobIntentService, which later delivers it to onHandleWork on a
        // background thread.
        JobIntentService.enqueueWork(context, componentName, 1000, intent);
    }
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // An Intent without an action is ignored, and no reply is sent to the receiver.
        if (intent.getAction() != null) {

            boolean chkNotificationAfterImageUpload=false;
            boolean chkNotificationAfterVideoUpload;
            com.google.api.services.drive.model.File fileMetadata;
            FileContent mediaContent;
            File filecompress;
            Uri source_uri;
            com.google.api.services.drive.model.File file=null;
            String fShortName="";
            // Defaults apply only if reading the extras throws; getIntExtra and getBooleanExtra
            // already fall back to 1 and true when a key is absent.
            int iResize=1;
            boolean bResizeImages=true;
            String cameraLabel="";
            try {
                iResize=intent.getIntExtra("GoogledriveResize",1);
                bResizeImages=intent.getBooleanExtra("GoogledriveImageResize",true);
                // A missing label yields null, and the later cameraLabel.equals("0") then throws
                // into the outer catch, ending the job without an upload.
                cameraLabel=intent.getStringExtra("cameraLabel");
                // Read the notification settings from the shared preferences
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                chkNotificationAfterImageUpload=sp.getBoolean("chkNotificationAfterImageUpload", false);
                // Assigned only once, which lets the anonymous Mp4Composer listeners below capture
                // it.
                chkNotificationAfterVideoUpload=sp.getBoolean("chkNotificationAfterVideoUpload", false);
                switch (intent.getAction()) {
                    case "action.UPLOAD_DATA":
                        //Upload image from a file path
                        mResultReceiver=intent.getParcelableExtra("receiver");
                        String fileName = intent.getStringExtra("FileShortName");
                        fileMetadata = new com.google.api.services.drive.model.File();
                        fShortName=fileName;
                        try {
                            // Keeps only the text after the last slash, e.g.
                            // "/storage/cam/img1.jpg" gives "img1.jpg"; with no slash lastIndexOf
                            // returns -1, so the whole name is kept.
                            fShortName=fileName.substring(fileName.lastIndexOf("/") + 1);
                        } catch (Exception e) {
                            Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                        }
                        //Give File Short Name for GoogleDrive
                        if(cameraLabel.equals("0")) {
                            fileMetadata.setName(fShortName);
                        }
                        else {
                            fileMetadata.setName(cameraLabel + "_" + fShortName);
                        }
                        fileMetadata.setParents(Collections.singletonList(folderID));
                        File filex=new File(fileName);
                        // With image resizing on, the photo is re-encoded into a cache file before
                        // upload; otherwise the original file is sent as is.
                        if(bResizeImages) {
                            //recompress jpg file
                            if(filex.exists()) {
                                // Every resized image reuses the same cache name, so each job
                                // overwrites the previous temporary image before uploading it.
                                fileNameTemp="ImageTemp.jpg";
                                filecompress= new File(mContext.getExternalCacheDir (), fileNameTemp);
                                filecompress.createNewFile();
                                try {
                                    //Scale the image to a height of 512 pixels keeping its aspect ratio
                                    Bitmap bitmap = BitmapFactory.decodeFile(filex.getPath());
                                    // Width-to-height ratio used to keep proportions at a fixed
                                    // height of 512, e.g. 4000x3000 gives ratio 1.333 and a
                                    // 682x512 output after the int cast.
                                    float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                                    Matrix matrix = new Matrix();
                                    // A zero-degree rotation leaves orientation unchanged, so
                                    // rotatedBitmap has the same size as scaledBitmap.
                                    matrix.setRotate(0.0F);
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (ratio * 512.0F), 512, false);
                                    Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                                            matrix, true);
                                    FileOutputStream fos = new FileOutputStream(filecompress);
                                    // JPEG quality 100 keeps re-encoding loss low; the size saving
                                    // comes from the downscaling, not the compression setting.
                                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                    if(filecompress.exists()) {
                                        mediaContent = new FileContent("image/jpeg", filecompress);
                                        // Applies the same label-prefix rule as above to the
                                        // metadata sent with the compressed file.
                                        fileMetadata.setName(!cameraLabel.equals("0") ? cameraLabel + "_" + fShortName : fShortName);
                                        fileMetadata.setParents(Collections.singletonList(folderID));
                                        try {
                                            // A null client skips the upload silently, leaving
                                            // file null, so no success notification follows.
                                            if (mDriveService != null) {
                                                file = mDriveService.files().create(fileMetadata, mediaContent)
                                                        .execute();
                                            }
                                        } catch (Exception e) {
                                            Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                        }
                                        try {
                                            // The temporary image is removed whether or not the
                                            // upload succeeded, so the cache does not grow across
                                            // jobs.
                                            filecompress.delete();
                                        } catch (Exception e) {
                                            Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                        }
                                    }
                                    //Notify the activity of the upload
                                    if(chkNotificationAfterImageUpload && !filex.equals("") && file != null) {
                                        Bundle data = new Bundle();
                                        data.putString("data", "Image Uploaded");
                                        mResultReceiver.send(123, data);
                                    }
                                } catch (Exception e) {
                                    Log.e("arbelhomesecurityTAG", "JobService::" + e.toString());
                                }
                            }else{
                                // A missing source file ends the job without an upload or any
                                // reply.
                                return;
                            }

                        }
                        else{
                            //Create Google Drive File and Upload
                            if(filex.exists()) {
                                // Uploads the original file directly with an image/jpeg content
                                // type.
                                mediaContent = new FileContent("image/jpeg", filex);
                                try {
                                    if (mDriveService != null) {
                                        file = mDriveService.files().create(fileMetadata, mediaContent)
                                                .execute();
                                    }
                                } catch (Exception e) {
                                    Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                }
                            }
                            //Notify the activity of the upload
                            if(chkNotificationAfterImageUpload) {
                                if(!filex.equals("") && file != null) {
                                    Bundle data = new Bundle();
                                    data.putString("data", "Uploaded:" + filex);
                                    mResultReceiver.send(123, data);
                                }
                            }
                            // Returns early so the break after the branch is reached only by the
                            // resize path.
                            return;
                        }
                        break;
                    case "action.UPLOAD_VIDEO":
                    {
                        //Upload video from a file path, compressing it with Mp4Composer when resizing is enabled
                        mResultReceiver=intent.getParcelableExtra("receiver");
                        fileName = intent.getStringExtra("FileShortName");
                        // A divisor of 1 uploads the video unchanged; any other value recompresses
                        // it first with Mp4Composer.
                        if(iResize==1) {
                            fileMetadata = new com.google.api.services.drive.model.File();
                            fShortName=fileName;
                            try {
                                fShortName=fileName.substring(fileName.lastIndexOf("/") + 1);
                            } catch (Exception e) {
                                Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                            }
                            // Unlike the image path, no camera label prefix is applied to video
                            // names.
                            fileMetadata.setName(fShortName);
                            fileMetadata.setParents(Collections.singletonList(folderID));
                            filex=new File(fileName);
                            if(filex.exists()) {
                                mediaContent = new FileContent("video/mp4", filex);
                                try {
                                    if (mDriveService != null) {
                                        file = mDriveService.files().create(fileMetadata, mediaContent)
                                                .execute();
                                    }
                                } catch (Exception e) {
                                    Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                } finally  {
                                    // Video notifications depend on their own preference, separate
                                    // from the image one.
                                    if(chkNotificationAfterVideoUpload) {
                                        if(!fileName.equals("") && file != null) {
                                            Bundle data = new Bundle();
                                            data.putString("data", "Uploaded:"+ fileName);
                                            mResultReceiver.send(123, data);
                                        }
                                    }
                                }
                            }
                        }
                        else
                        {
                            // Fallback size and bitrate used when the metadata cannot be read or
                            // parsed.
                            int w=360;
                            int h=640;
                            int sCompressRate=10000000;
                            try {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(mContext, Uri.parse(fileName));
                                // Example with divisor 2: a 1920x1080 video at 8000000 bps becomes
                                // 960 wide, 540 high, at 4000000 bps.
                                w=Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))/iResize;
                                h=Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))/iResize;
                                // Integer division truncates, e.g. a bitrate of 5000001 with
                                // divisor 2 gives 2500000.
                                sCompressRate=Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE))/iResize;
                                retriever.release();
                            }catch(Exception ex){
                                Log.e("arbelhomesecurityTAG", "JobService:" + ex.toString());
                            }
                            source_uri = Uri.parse(fileName);
                            // FileUtil derives the cache file name from the source URI; its result
                            // also feeds the empty-name check in onCompleted.
                            fileNameTemp = FileUtil.getFileName(mContext, source_uri);
                            File file2 = new File(mContext.getExternalCacheDir (), fileNameTemp);
                            final String outputPathOriginal=file2.getAbsolutePath();
                            Mp4Composer engine=null;
                            // Reads from the source path and writes the recompressed video into
                            // the external cache directory.
                            engine = new Mp4Composer(fileName, file2.getPath());
                                // The divided bitrate and dimensions from the retriever, or the
                                // fallbacks, are applied to the composer before it starts.
                                engine.videoBitrate(sCompressRate)
                                        .outputResolution(h, w);
                                engine.fillMode();
                                engine.outputResolution(h, w);
                                engine.mute();
                                engine.flipHorizontal();
                                engine.flipVertical();
                            // Copied into a final local so the listener can use the source path
                            // after this method returns.
                            final String finalFileName = fileName;
                            // All upload work for this branch happens in onCompleted; the cancel
                            // and failure callbacks are empty, so in those cases nothing is
                            // uploaded and no reply is sent.
                            engine.listener(new Mp4Composer.Listener() {
                                        @Override
                                        public void onProgress(double progress){
                                        }

                                        @Override
                                        public void onCompleted() {
                                            com.google.api.services.drive.model.File file2 = null;
                                            try {
                                                // Reads the instance field, so it depends on
                                                // fileNameTemp still holding a non-empty name when
                                                // the composer finishes.
                                                if (!fileNameTemp.equals("")) {
                                                    File filex = new File(outputPathOriginal);
                                                    // Takes the short name from the original path rather
                                                    // than the cache name, e.g. "/storage/cam/vid1.mp4"
                                                    // gives "vid1.mp4".
                                                    String fAttach = finalFileName.substring(finalFileName.lastIndexOf("/") + 1);

                                                    com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();

                                                    fileMetadata.setName(fAttach);
                                                    fileMetadata.setParents(Collections.singletonList(folderID));
                                                    FileContent mediaContent;
                                                    if (filex.exists()) {
                                                        mediaContent = new FileContent("video/mp4", filex);
                                                        try {
                                                            if (mDriveService != null) {
                                                                file2 = mDriveService.files().create(fileMetadata, mediaContent)
                                                                        .execute();
                                                            }
                                                        } catch (Exception e) {
                                                            Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                                        }
                                                    }
                                                    try {
                                                        // The composed cache file is removed whether or not
                                                        // the upload succeeded.
                                                        filex.delete();
                                                    } catch (Exception e) {
                                                        Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                                    }
                                                }
                                            }catch(Exception ex){
                                                Log.e("arbelhomesecurityTAG", "JobService:" + ex.toString());
                                            }finally {
                                                // The original source video is deleted only here, so
                                                // it is kept unless the video notification
                                                // preference is on and the upload returned a file.
                                                if(chkNotificationAfterVideoUpload) {
                                                    if (!finalFileName.equals("") && file2 != null) {
                                                        Bundle data = new Bundle();
                                                        data.putString("data", "Uploaded:" + finalFileName);
                                                        mResultReceiver.send(123, data);
                                                        // Removes the original recording after a successful
                                                        // upload with notification enabled, since its
                                                        // compressed copy is now on Drive.
                                                        File filex= new File(finalFileName);
                                                        if(filex.exists()) {
                                                            filex.delete();
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCanceled() {

                                        }

                                        @Override
                                        public void onFailed(Exception exception) {

                                        }
                                    })
                                    .start();
                        }
                    }
                        break;
                    // Intents with this action finish without work and without a reply to the
                    // receiver.
                    case "action.UPLOAD_DATA_OLDFILE":       //Not Used
                        break;
                    case "action.CREATE_FOLDER":
                        //Create Folder in Google Drive cloud Drive
                        mResultReceiver=intent.getParcelableExtra("receiver");
                        fileMetadata = new com.google.api.services.drive.model.File();
                        // The folder is always named "Arbel" and created at the Drive root, since
                        // no parent is set.
                        fileMetadata.setName("Arbel");
                        // This MIME type makes Drive create a folder rather than a file, so no
                        // media content is sent.
                        fileMetadata.setMimeType("application/vnd.google-apps.folder");
                        file=null;
                        String newFolderID=null;
                        try
                        {
                            // Unlike the upload branches there is no null check here; a null
                            // client throws, is caught below, and leaves newFolderID null.
                            file = mDriveService.files().create(fileMetadata)
                                    .execute();
                            newFolderID= file.getId();
                        } catch (Exception e) {
                            Log.e("arbelhomesecurityTAG", "JobService:"+ e.toString());
                        }
                        System.out.println("Folder ID: " + newFolderID);
                        Bundle data = new Bundle();
                        data.putString("data", "Drive Folder created:" + data.toString());
                        // The reply is sent even when creation failed, in which case the
                        // "folderID" value is null; receivers must check it before using it.
                        data.putString("folderID", newFolderID);
                        // Code 124 separates folder-creation replies from the 123 upload
                        // notifications.
                        mResultReceiver.send(124, data);
                        break;
                    // Handles a content URI: the data is first copied into the external cache,
                    // because FileContent needs a real File to upload.
                    case "action.UPLOAD_DATA_URI":
                        mResultReceiver=intent.getParcelableExtra("receiver");
                        String fName = intent.getStringExtra("FileShortName");
                        fileMetadata = new com.google.api.services.drive.model.File();
                        fShortName=fName;
                        try {
                            fShortName=fName.substring(fName.lastIndexOf("/")+1);
                        }catch (Exception e){
                            Log.e("arbelhomesecurityTAG", "JobService:"+ e.toString());
                        }
                        // The name is set later from the cache file name, not from fShortName, so
                        // the computed short name is not used for the Drive name.
                        fileMetadata.setParents(Collections.singletonList(folderID));

                        InputStream in = null;
                        OutputStream out=null;

                        try {
                            Uri source_uri2 = Uri.parse(fName);
                            // The same FileUtil name is used both for the cache copy and as the
                            // Drive file name.
                            fileNameTemp = FileUtil.getFileName(mContext, source_uri2);
                            filex= new File(mContext.getExternalCacheDir (), fileNameTemp);
                            filex.createNewFile();
                            fileMetadata.setName(fileNameTemp);
                            out = new FileOutputStream(filex);
                            in = mContext.getContentResolver ().openInputStream (Uri.parse(fName));
                            int n=0;
                            // Copies in 2048-byte chunks until read returns -1 at end of stream.
                            byte[] buffer=new byte[2048];
                            try
                            {
                                while((n=in.read(buffer))!=-1){
                                    out.write(buffer,0,n);
                                }
                            } catch (IOException e) {
                                // A read or write error deletes the partial copy, so the exists
                                // check below skips the upload.
                                filex.delete();
                            }
                            out.flush();
                            out.close();
                            // If openInputStream returned null, the loop above throws a
                            // NullPointerException that the outer catch of this branch logs.
                            in.close();
                            if(filex.exists()) {
                                // Content from this URI is always uploaded as image/jpeg, whatever
                                // the source type.
                                mediaContent = new FileContent("image/jpeg", filex);
                                try {
                                    if (mDriveService != null) {
                                        file = mDriveService.files().create(fileMetadata, mediaContent)
                                                .execute();
                                    }
                                } catch (Exception e) {
                                    Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                }
                                try {
                                    // The cache copy is removed after the upload attempt,
                                    // successful or not.
                                    filex.delete();
                                }catch(Exception ex){
                                    Log.e("arbelhomesecurityTAG", "JobService:" + ex.toString());
                                }
                            }
                        }catch(Exception ex){
                            Log.e("arbelhomesecurityTAG", "JobService:"+ ex.toString());
                        }
                        // Sends the same message for every image, without the file name.
                        if(chkNotificationAfterImageUpload && file != null) {
                            data = new Bundle();
                            data.putString("data", "Image Uploaded:" );
                            mResultReceiver.send(123, data);
                        }
                        break;
                    // Handles a video content URI: copies it into the cache, then uploads it
                    // directly or recompresses it first, depending on the resize divisor.
                    case "action.UPLOAD_VIDEO_URI":
                        mResultReceiver=intent.getParcelableExtra("receiver");
                        String fName2 = intent.getStringExtra("FileShortName");
                        fileMetadata = new com.google.api.services.drive.model.File();
                        fShortName=fName2;
                        try {
                            fShortName=fName2.substring(fName2.lastIndexOf("/")+1);
                        }catch (Exception e){
                            Log.e("arbelhomesecurityTAG", "JobService:"+ e.toString());
                        }
                        fileMetadata.setParents(Collections.singletonList(folderID));
                        try {
                            Uri source_uri2 = Uri.parse(fName2);
                            fileNameTemp = FileUtil.getFileName(mContext, source_uri2);
                            filex= new File(mContext.getExternalCacheDir (), fileNameTemp);
                            filex.createNewFile();
                            // The Drive name comes from the cached copy's name, as in the image
                            // URI branch.
                            fileMetadata.setName(fileNameTemp);

                            out = new FileOutputStream(filex);
                            in = mContext.getContentResolver ().openInputStream (Uri.parse(fName2));
                            int n=0;
                            byte[] buffer=new byte[2048];
                            try
                            {
                                while((n=in.read(buffer))!=-1){
                                    out.write(buffer,0,n);
                                }
                            } catch (IOException e) {
                                // A failed copy deletes the partial file, so neither upload path
                                // below runs.
                                filex.delete();
                            }
                            out.flush();
                            out.close();
                            in.close();
                            if(filex.exists()) {

                                // Divisor 1 uploads the copied video unchanged.
                                if(iResize==1){
                                    mediaContent = new FileContent("video/mp4", filex);
                                    try {
                                        if (mDriveService != null) {
                                            file = mDriveService.files().create(fileMetadata, mediaContent)
                                                    .execute();
                                        }
                                    } catch (Exception e) {
                                        Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                    }
                                    try {
                                        filex.delete();
                                    }catch(Exception ex){
                                        Log.e("arbelhomesecurityTAG", "JobService:" + ex.toString());
                                    }finally{
                                        // This reply does not check
                                        // chkNotificationAfterVideoUpload, so a successful direct
                                        // upload always notifies the receiver.
                                        if (!fileNameTemp.equals("") && file != null) {
                                            data = new Bundle();
                                            data.putString("data", "Uploaded:" + fileNameTemp);
                                            mResultReceiver.send(123, data);
                                        }
                                    }
                                }
                                else
                                {
                                    //Compress Video using Mp4Composer
                                    int w=360;
                                    int h=640;
                                    int sCompressRate=10000000;
                                    try {
                                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                        // Reads metadata from the cached copy, since the content
                                        // URI has already been copied to a local file.
                                        retriever.setDataSource(mContext, Uri.parse(filex.getAbsolutePath()));
                                        w=Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))/iResize;
                                        h=Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))/iResize;
                                        // Same division as the path branch, e.g. divisor 4 turns
                                        // 1280x720 at 4000000 bps into 320x180 at 1000000 bps.
                                        sCompressRate=Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE))/iResize;
                                        retriever.release();
                                    }catch(Exception ex2){
                                        Log.e("arbelhomesecurityTAG", "JobService:" + ex2.toString());
                                    }
                                    Uri source_uri4;
                                    Mp4Composer engine=null;
                                    String inputPath="";
                                    String fileNameTemp2 = "";
                                    source_uri4 = Uri.parse(fileNameTemp);
                                    // A second cache name is derived from the first one, so the
                                    // composer's output file is separate from its input copy.
                                    fileNameTemp2 = FileUtil.getFileNameTemp2(mContext,source_uri4);
                                    inputPath = filex.getAbsolutePath();
                                    File file2 = new File(mContext.getExternalCacheDir (), fileNameTemp2);
                                    final String outputPathOriginal=file2.getAbsolutePath();
                                    // The cached copy is the input; the composer writes to the
                                    // second cache file.
                                    engine = new Mp4Composer(inputPath, file2.getPath());
                                                engine.videoBitrate(sCompressRate)
                                                        .outputResolution(h, w);
                                                engine.fillMode();
                                                engine.outputResolution(h, w);
                                                engine.mute();
                                                engine.flipHorizontal();
                                                engine.flipVertical();
                                    // Final copies let the listener delete the input copy and
                                    // check the output name after this method returns.
                                    final File finalFilex = filex;
                                    final String finalFileNameTemp = fileNameTemp2;
                                    // Upload and cleanup happen only in onCompleted; on cancel or
                                    // failure both cache files stay in place and no reply is sent.
                                    engine.listener(new Mp4Composer.Listener() {
                                                                    @Override
                                                                    public void onProgress(double progress){
                                                                    }

                                                                    @Override
                                                                    public void onCompleted() {
                                                                        com.google.api.services.drive.model.File file2 = null;
                                                                        try {
                                                                                File filex = new File(outputPathOriginal);
                                                                                // The Drive name is the name of the copied input,
                                                                                // not of the composed output file.
                                                                                String fAttach = finalFilex.getName();

                                                                                com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();

                                                                                fileMetadata.setName(fAttach);
                                                                                fileMetadata.setParents(Collections.singletonList(folderID));
                                                                                FileContent mediaContent;
                                                                                if (filex.exists()) {
                                                                                    mediaContent = new FileContent("video/mp4", filex);
                                                                                    try {
                                                                                        if (mDriveService != null) {
                                                                                            file2 = mDriveService.files().create(fileMetadata, mediaContent)
                                                                                                    .execute();
                                                                                        }
                                                                                    } catch (Exception e) {
                                                                                        Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                                                                    }
                                                                                }
                                                                                try {
                                                                                    // The composed output is deleted whether or not the
                                                                                    // upload succeeded.
                                                                                    filex.delete();
                                                                                } catch (Exception e) {
                                                                                    Log.e("arbelhomesecurityTAG", "JobService:" + e.toString());
                                                                                }
                                                                                //After upload delete the copied source file
                                                                                try {
                                                                                    // The copied input is no longer needed once the
                                                                                    // composed version has been sent or has failed.
                                                                                    finalFilex.delete();
                                                                                } catch(Exception ex4){
                                                                                    Log.e("arbelhomesecurityTAG", "JobService:" + ex4.toString());
                                                                                }
                                                                        }catch(Exception ex){
                                                                            Log.e("arbelhomesecurityTAG", "JobService:" + ex.toString());
                                                                        }finally {
                                                                            if(chkNotificationAfterVideoUpload) {
                                                                                // Notification needs the video preference, a
                                                                                // non-empty output name and a file returned by
                                                                                // Drive.
                                                                                if (!finalFileNameTemp.equals("") && file2 != null) {
                                                                                    Bundle data = new Bundle();
                                                                                    // Reports the original URI string the job was given,
                                                                                    // not the cache name.
                                                                                    data.putString("data", "Uploaded:" + fName2);
                                                                                    mResultReceiver.send(123, data);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onCanceled() {

                                                                    }

                                                                    @Override
                                                                    public void onFailed(Exception exception) {

                                                                    }
                                                                })
                                                                .start();
                                }
                            }
                        }catch(Exception ex5){
                            // Any failure in the copy or setup of this branch is printed here and
                            // no reply is sent.
                            ex5.printStackTrace();
                        }
                        break;
                }
            }catch(Exception e)
            {
                // A failure in any branch not caught locally, such as a null label or file name,
                // ends the job here after logging it.
                Log.e("arbelhomesecurityTAG", "JobService:"+ e.toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only defers to the base class; temporary cache files are cleaned up inside each branch,
        // not here.
        super.onDestroy();

    }

}
