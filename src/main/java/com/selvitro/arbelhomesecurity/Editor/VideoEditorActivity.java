/*
 * Lets the user apply one edit (a filter, a text watermark, a rotation or a speed change) to a
 * single video passed in through intent extras, and re-encodes it to a new MP4. onCreate reads the
 * save preferences and the input item, fills a horizontal list of edit buttons through
 * VideoEditorAdapter, and loads a thumbnail with Glide. Apply reads the matching radio group into
 * shared fields. startComposer then reads the source metadata, picks one of three output targets,
 * configures an Mp4Composer and starts it. Encoding progress drives the progress bar, and every
 * end of encoding finishes the activity, after which onDestroy closes the descriptors held in
 * fields.
 */
package com.selvitro.arbelhomesecurity.Editor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.arbelhomesecurity.HomeSecurityApplication;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.SquareViewItem;
import com.selvitro.videoeditor.FillMode;
import com.selvitro.videoeditor.Rotation;
import com.selvitro.videoeditor.composer.Mp4Composer;
import com.selvitro.videoeditor.filter.GlFilter;
import com.selvitro.videoeditor.filter.GlWatermarkFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Keeps UI references and edit settings in public fields so that the static helpers below can read
 * and write them through the activity passed in.
 */
public class VideoEditorActivity extends AppCompatActivity{

    /**
     * Every log call here uses this tag, including the calls inside the composer listeners.
     */
    public final String TAG = "vestaguardTAG";
    public Context mContext;
    public RecyclerView recyclerView;
    /**
     * Passed unchanged to the composer on Apply; the watermark option replaces it with a newly
     * built watermark filter just before encoding.
     */
    public GlFilter selectedfilter = null;
    public Button btnApply;
    public ImageView editorimageView;
    public RadioGroup radColorGroup, radFasterGroup, radSettingsGroup,radRotate;
    /**
     * Appended to the generated output name on the document-tree path; the other two paths add
     * ".mp4" themselves.
     */
    public final String extension = ".mp4";
    public SquareViewItem inputItem = null;
    /**
     * Decides which settings group Apply reads: 5 for rotation, 9 for the watermark and 11 for
     * speed, matching the ids given to those buttons in onCreate. Any other value, including the
     * starting 1, reads no group.
     */
    public int selectedFilterType = 1;
    /**
     * These defaults mean no rotation and normal speed. readRotation and readTimeScale overwrite
     * them only when a matching button is checked, so a value picked on an earlier Apply stays in
     * effect.
     */
    public Rotation rotate = Rotation.NORMAL;
    public float timeScale = 1;
    public TextView txtseekbar;
    public SeekBar seekbar;
    public ProgressBar progressbar;
    /**
     * Opened by startComposer and left open while the composer reads and writes through their raw
     * descriptors; onDestroy closes them.
     */
    public ParcelFileDescriptor inputpfd = null,outputpfd = null;
    public DocumentFile outputFile = null;
    /**
     * Used on the pre-29 path, where the completion handler passes this path to
     * exportMp4ToGallery.
     */
    public String outputFullVideoName;
    public ContentResolver resolver = null;
    /**
     * The MediaStore row created for the output on API 29 and later; onCompleted clears its
     * pending flag through resolver.
     */
    public Uri outputUriQ = null;
    /**
     * Read once in onCreate. When set, startComposer writes into the document tree saved under the
     * UriDir preference.
     */
    public boolean IsSaveOnExternal = false;
    public SharedPreferences mSharedPreferences;
    /**
     * When set, the MediaStore path tries a secondary external volume before falling back to the
     * primary one.
     */
    public boolean IsSaveOnExternalMediaStore = false;


    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The descriptors are closed here rather than in the listeners so they stay valid for the
        // whole encode. Every listener ends with finish, which leads to this call.
        super.onDestroy();
        try {
            if (inputpfd != null) {
                inputpfd.close();
            }
            if (outputpfd != null) {
                outputpfd.close();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    // Helper function to export a given mp4 file to the standard Gallery
    public static void exportMp4ToGallery(Context context, String filePath) {
        final ContentValues values = new ContentValues(2);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, filePath);
        context.getContentResolver().insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
    }

    /**
     * Shows the text as a long toast and also logs it at error level. Nothing is shown once the
     * activity is finishing, and any exception is caught and dropped.
     */
    public final void ToastMe(String strToDisplay){
        try {
            if (!this.isFinishing()){	//This is needed to avoid possibility of exception
                Toast.makeText(getApplicationContext(), strToDisplay, Toast.LENGTH_LONG).show();
                Log.e(TAG, strToDisplay);
            }

        }catch(Exception ex){
            strToDisplay = ex.toString();
        }
    }


    /**
     * Creates a new MP4 entry, named getDateStamp plus ".mp4", inside the document tree saved
     * under UriDir. With no saved tree it turns the external-save preference off, asks the user to
     * reselect the folder, and returns null, so callers must handle null.
     */
    public final DocumentFile getOutputMediaDocFile(Context context){
        String currentDateandTime = getDateStamp();

        DocumentFile docFile = null;
        Uri outputFileDoc = null;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String UriDir = sharedPrefs.getString("UriDir","");
        if (UriDir.equals("")){
            outputFileDoc = null;
        }else{
            outputFileDoc = Uri.parse(UriDir);
        }
        if (outputFileDoc != null){
            DocumentFile parentfile = DocumentFile.fromTreeUri(context,outputFileDoc);
            docFile = parentfile.createFile("video/mp4",currentDateandTime+".mp4");
        }else{
            //set default to false
            mSharedPreferences.edit().putBoolean("checkBoxSaveOnExternal", false).commit();
            ToastMe(getResources().getString(R.string.reselect_external_directory));
        }
        return docFile;
    }
    /**
     * Returns a fixed prefix followed by the current local time as yyyy-MM-dd-HH-mm-ss, so output
     * names sort by creation time. Locale.US keeps the digits ASCII on any device locale. Two
     * calls within the same second return the same stamp.
     */
    public final String getDateStamp(){
        String dateStamp = "Vesta-";
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        Date date = new Date();
        String currentDateandTime = sdf.format(date);
        return dateStamp+currentDateandTime;
    }

    // Draws the chosen watermark text (file name and/or location) into a bitmap and makes it the filter
    public static void buildWatermarkFilter(VideoEditorActivity activity) {
        // With the both option, the file name replaces the default text and the location goes on a
        // second line. The GPS option uses the location alone, or empty text if there is none. Any
        // other choice uses the file name when present. For example, both with an empty file name
        // and a known location gives the default text, a newline, then the location.
        int checkedSettingsId = activity.radSettingsGroup.getCheckedRadioButtonId();
        RadioButton radBoth = activity.findViewById(R.id.radBoth);
        RadioButton radGPS = activity.findViewById(R.id.radGPS);
        String watermarkText = "Vesta Guard";
        if (checkedSettingsId == radBoth.getId()) {
            if (!activity.inputItem.FileName.equals("")) {
                watermarkText = activity.inputItem.FileName;
            }
            if (!activity.inputItem.Location.equals("")) {
                watermarkText = watermarkText + "\n" + activity.inputItem.Location;
            }
        } else if (checkedSettingsId == radGPS.getId()) {
            if (!activity.inputItem.Location.equals("")) {
                watermarkText = activity.inputItem.Location;
            } else {
                watermarkText = "";
            }
        } else if (!activity.inputItem.FileName.equals("")) {
            watermarkText = activity.inputItem.FileName;
        }

        int checkedColorId = activity.radColorGroup.getCheckedRadioButtonId();
        RadioButton radBlack = activity.findViewById(R.id.radBlack);
        RadioButton radWhite = activity.findViewById(R.id.radWhite);
        // Yellow unless white or black is chosen
        int textColor = Color.argb(200, 255, 255, 0);
        if (checkedColorId == radWhite.getId()) {
            textColor = Color.argb(200, 255, 255, 255);
        } else if (checkedColorId == radBlack.getId()) {
            textColor = Color.argb(200, 0, 0, 0);
        }

        // Each line is drawn separately because drawText does not break text at newline
        // characters.
        String[] lines = watermarkText.split("\n");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(54.0F);
        paint.setFakeBoldText(true);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // ascent is negative, so negating it gives the distance from the top of the bitmap to the
        // first line's baseline.
        float baseline = -paint.ascent();
        // Width starts at 1 so that empty watermark text still produces a valid bitmap, because
        // createBitmap rejects a width of zero.
        int width = 1;
        for (int i = 0; i < lines.length; i++) {
            width = Math.max(width, (int) (paint.measureText(lines[i]) + 0.5F));
        }
        // Baselines are 70.2 px apart, which is 1.3 times the 54 px text size, and the height adds
        // the descent below the last line. For example, with a baseline of 50 and a descent of 14,
        // two lines give 70.2 + 50 = 120.2 and a height of (int)(14 + 120.2 + 0.5) = 134.
        float linesHeight = (lines.length - 1) * 70.2F + baseline;
        Bitmap bitmap = Bitmap.createBitmap(width, (int) (paint.descent() + linesHeight + 0.5F),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0.0F, i * 70.2F + baseline, paint);
        }
        // Storing the filter on the activity is what puts it into the encode, because Apply passes
        // selectedfilter to startComposer right after this call.
        activity.selectedfilter = new GlWatermarkFilter(bitmap);
    }

    // Takes the rotation from the rotate radio group; no rotation keeps the current value
    public static void readRotation(VideoEditorActivity activity) {
        // The group is looked up by id instead of through the radRotate field. An unchecked group
        // reports -1, which matches none of the three buttons and leads to the early return.
        RadioButton rad90 = activity.findViewById(R.id.rad90);
        RadioButton rad180 = activity.findViewById(R.id.rad180);
        RadioButton rad270 = activity.findViewById(R.id.rad270);
        int checkedId = ((RadioGroup) activity.findViewById(R.id.radRotate)).getCheckedRadioButtonId();
        Rotation rotation;
        if (checkedId == rad90.getId()) {
            rotation = Rotation.ROTATION_90;
        } else if (checkedId == rad180.getId()) {
            rotation = Rotation.ROTATION_180;
        } else {
            if (checkedId != rad270.getId()) {
                return;
            }
            rotation = Rotation.ROTATION_270;
        }
        activity.rotate = rotation;
    }

    // Takes the speed factor from the faster/slower radio group; none keeps the current value
    public static void readTimeScale(VideoEditorActivity activity) {
        // A checked id of -1, or any button not listed here, returns without changing timeScale.
        // startComposer later mutes the audio whenever the chosen factor differs from 1.
        RadioButton radFaster2 = activity.findViewById(R.id.radfaster2);
        RadioButton radFaster4 = activity.findViewById(R.id.radfaster4);
        RadioButton radFaster8 = activity.findViewById(R.id.radfaster8);
        RadioButton radSlowerHalf = activity.findViewById(R.id.radfasterX05);
        RadioButton radSlowerQuarter = activity.findViewById(R.id.radfasterX025);
        RadioButton radSlowerEighth = activity.findViewById(R.id.radfasterX0125);
        int checkedId = ((RadioGroup) activity.findViewById(R.id.radFaster)).getCheckedRadioButtonId();
        float scale;
        if (checkedId == radFaster2.getId()) {
            scale = 2.0F;
        } else if (checkedId == radFaster4.getId()) {
            scale = 4.0F;
        } else if (checkedId == radFaster8.getId()) {
            scale = 8.0F;
        } else if (checkedId == radSlowerHalf.getId()) {
            scale = 0.5F;
        } else if (checkedId == radSlowerQuarter.getId()) {
            scale = 0.25F;
        } else {
            if (checkedId != radSlowerEighth.getId()) {
                return;
            }
            scale = 0.125F;
        }
        activity.timeScale = scale;
    }

    // Reads the input video's size, rotation and bitrate, picks the output target and starts encoding
    public static void startComposer(VideoEditorActivity activity, GlFilter filter) {
        // These defaults stay in effect when the metadata can't be read: 1920x1080, no rotation,
        // and 10,000,000 bits per second.
        String tag = activity.TAG;
        int bitrate = 10000000;
        int width = 1920;
        int height = 1080;
        int rotationDegrees = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(activity.mContext, Uri.parse(activity.inputItem.AbsolutePath));
            // The values are read in order, and any parse failure, such as parseInt on a missing
            // value, jumps to the catch, so the values after it keep their defaults. For example,
            // a file with size and rotation but no bitrate keeps 10,000,000.
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotationDegrees = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (Exception e) {
            Log.e(tag, e.toString());
        } finally {
            try {
                // The retriever is released whether or not reading succeeded; a failure to release
                // is only logged.
                retriever.release();
            } catch (Exception e) {
                Log.e(tag, e.toString());
            }
        }

        Mp4Composer composer;
        // There are three output targets: a user-picked document tree, a plain file below API 29,
        // or a pending MediaStore entry from API 29 on.
        if (activity.IsSaveOnExternal) {
            int dotIndex = activity.inputItem.FileName.lastIndexOf(".");
            String extension = activity.extension;
            if (activity.IsSaveOnExternal) {
                if (activity.mContext == null) {
                    activity.mContext = HomeSecurityApplication.context;
                }
                String uriDir = PreferenceManager.getDefaultSharedPreferences(activity.mContext).getString("UriDir", "");
                activity.outputFullVideoName = String.valueOf(uriDir.equals("") ? null : Uri.parse(uriDir))
                        + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + extension;
            } else {
                activity.outputFullVideoName = activity.inputItem.FileName.substring(0, dotIndex)
                        + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + extension;
            }
            try {
                Context context = activity.mContext;
                String inputFileName = activity.inputItem.FileName;
                String uriDir = PreferenceManager.getDefaultSharedPreferences(context).getString("UriDir", "");
                // The source is looked up by file name inside the same saved tree, so this path
                // expects the input to be in that folder. findFile returns null when the name is
                // not found, and the getUri call then throws into the catch.
                DocumentFile inputFile = DocumentFile.fromTreeUri(context, uriDir.equals("") ? null : Uri.parse(uriDir))
                        .findFile(inputFileName);
                activity.inputpfd = activity.getApplicationContext().getContentResolver()
                        .openFileDescriptor(inputFile.getUri(), "r");
                // A null result from getOutputMediaDocFile also ends up in the catch and leaves
                // outputpfd unset.
                activity.outputFile = activity.getOutputMediaDocFile(activity.mContext);
                activity.outputpfd = activity.getApplicationContext().getContentResolver()
                        .openFileDescriptor(activity.outputFile.getUri(), "w");
            } catch (Exception e) {
                Log.e(tag, e.toString());
            }
            // Without both descriptors nothing is encoded and the progress bar stays hidden.
            if (activity.inputpfd == null || activity.outputpfd == null) {
                return;
            }
            activity.progressbar.setVisibility(View.VISIBLE);
            // The composer works through raw descriptors, which is why those descriptors stay in
            // fields until onDestroy.
            composer = new Mp4Composer(activity.inputpfd.getFileDescriptor(), activity.outputpfd.getFileDescriptor());
            composer.filter = filter;
            composer.flipHorizontal = false;
            composer.flipVertical = false;
            composer.listener = new Mp4Composer.Listener() {
                @Override
                public void onProgress(double progress) {
                    // progress is a fraction that is scaled and truncated, so 0.457 becomes 45.
                    activity.progressbar.setProgress((int) (progress * 100));
                }

                @Override
                public void onCurrentWrittenVideoTime(long timeUs) {
                }

                @Override
                public void onCompleted() {
                    // Every outcome calls finish, which leads to onDestroy closing both
                    // descriptors.
                    activity.finish();
                }

                @Override
                public void onCanceled() {
                    Log.e(activity.TAG, "onCanceled");
                    activity.finish();
                }

                @Override
                public void onFailed(Exception exception) {
                    Log.e(activity.TAG, "onFailed()", exception);
                    activity.finish();
                }
            };
            float scale = activity.timeScale;
            boolean mute;
            // Audio is kept only at normal speed. At any other scale the composer gets the new
            // timeScale and mute is turned on.
            if (scale == 1.0F) {
                mute = false;
            } else {
                composer.timeScale = scale;
                mute = true;
            }
            composer.mute = mute;
            // Fit mode is used here and on the MediaStore path; the pre-29 path uses crop mode
            // instead.
            composer.fillMode = FillMode.PRESERVE_ASPECT_FIT;
            // Portrait sources swap width and height unless they are larger than full HD
            if (rotationDegrees != 0 && rotationDegrees != 180) {
                // Example: a 90-degree source of 1280x720 gets size(720, 1280) and the chosen
                // rotation. A 3840x2160 source keeps size(3840, 2160), and the composer's rotation
                // is set to ROTATION_90 only when NORMAL was chosen.
                if (width > 1920 && height > 1080) {
                    if (activity.rotate == Rotation.NORMAL) {
                        composer.rotation = Rotation.ROTATION_90;
                    }
                    composer.size(width, height);
                } else {
                    composer.rotation = activity.rotate;
                    composer.size(height, width);
                }
            } else {
                composer.size(width, height);
                composer.rotation = activity.rotate;
            }
        } else {
            // Below SDK 29 the output is a plain file, named by getDateStamp, in a fixed folder
            // under the external storage root.
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion < 29) {
                boolean mute = true;
                String outputName = activity.getDateStamp() + ".mp4";
                String storageRoot = Environment.getExternalStorageDirectory().toString();
                String separator = File.separator;
                activity.outputFullVideoName = storageRoot + separator + "Vesta" + separator + outputName;
                File outputVideoFile = new File(activity.outputFullVideoName);
                activity.progressbar.setVisibility(View.VISIBLE);
                // This composer takes the input path and output path as strings, so no descriptors
                // are opened on this path.
                Mp4Composer fileComposer = new Mp4Composer(activity.inputItem.AbsolutePath, outputVideoFile.getPath());
                fileComposer.filter = filter;
                fileComposer.flipHorizontal = false;
                fileComposer.flipVertical = false;
                fileComposer.listener = new Mp4Composer.Listener() {
                    @Override
                    public void onProgress(double progress) {
                        activity.progressbar.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onCurrentWrittenVideoTime(long timeUs) {
                    }

                    @Override
                    public void onCompleted() {
                        Log.e(activity.TAG, "onCompleted()");
                        // After encoding, the new file is added to the MediaStore by its path
                        // before the screen closes.
                        exportMp4ToGallery(activity.getApplicationContext(), activity.outputFullVideoName);
                        activity.finish();
                    }

                    @Override
                    public void onCanceled() {
                        Log.e(activity.TAG, "onCanceled");
                        activity.finish();
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        Log.e(activity.TAG, "onFailed()", exception);
                        activity.finish();
                    }
                };
                // mute starts true and is cleared only at a scale of 1.0, which matches the rule
                // on the other two paths.
                float scale = activity.timeScale;
                if (scale == 1.0F) {
                    mute = false;
                } else {
                    fileComposer.timeScale = scale;
                }
                fileComposer.mute = mute;
                // Crop mode is used here, where the other two paths use fit mode.
                fileComposer.fillMode = FillMode.PRESERVE_ASPECT_CROP;
                if (rotationDegrees != 0 && rotationDegrees != 180) {
                    if (width > 1920 && height > 1080) {
                        if (activity.rotate == Rotation.NORMAL) {
                            fileComposer.rotation = Rotation.ROTATION_90;
                        }
                        fileComposer.size(width, height);
                    } else {
                        fileComposer.rotation = activity.rotate;
                        fileComposer.size(height, width);
                    }
                } else {
                    fileComposer.size(width, height);
                    fileComposer.rotation = activity.rotate;
                }
                // The bitrate is set inside this branch because it returns before the shared
                // bitrate assignment at the end of the method.
                fileComposer.bitrate = bitrate;
                fileComposer.start();
                return;
            }
            String separator = File.separator;
            String subDirectory = Environment.DIRECTORY_MOVIES + separator + "Vesta";
            boolean saveOnSubDirectory = activity.mSharedPreferences.getBoolean("chkSaveOnSubDirectory", true);
            // Example: on API 30 with the subfolder option off, the path is Movies plus a
            // "$"-prefixed folder. On API 29 the plain subfolder is used whatever the option says.
            String relativePath = sdkVersion > 29 && !saveOnSubDirectory
                    ? Environment.DIRECTORY_MOVIES + separator + "$Vesta" : subDirectory;
            final ContentValues values = new ContentValues();
            String outputName = activity.getDateStamp() + ".mp4";
            values.put(MediaStore.Video.Media.TITLE, outputName);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, outputName);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // DATE_ADDED is stored in seconds, hence the division, while DATE_TAKEN is stored in
            // milliseconds.
            values.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(System.currentTimeMillis() / 1000L));
            values.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(System.currentTimeMillis()));
            values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath);
            boolean mute = true;
            // IS_PENDING set to 1 keeps the entry hidden from other apps while it is being
            // written; onCompleted sets it back to 0.
            values.put(MediaStore.Video.Media.IS_PENDING, Integer.valueOf(1));
            activity.resolver = activity.mContext.getContentResolver();
            try {
                Uri contentUri = null;
                if (activity.IsSaveOnExternalMediaStore) {
                    try {
                        // Prefer the second external volume (e.g. SD card) when there is one
                        Iterator<String> volumes = MediaStore.getExternalVolumeNames(activity.mContext).iterator();
                        // Calling next on an empty set throws, and the catch then leaves
                        // contentUri null, which triggers the primary-volume fallback below.
                        String firstVolume = volumes.next();
                        contentUri = MediaStore.Video.Media.getContentUri(volumes.hasNext() ? volumes.next()
                                : firstVolume);
                    } catch (Exception e) {
                        Log.e(tag, e.toString());
                    }
                }
                // The primary external volume is used when the option is off or the secondary
                // lookup failed.
                if (contentUri == null) {
                    contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                }
                // The inserted URI is kept in outputUriQ for the completion update. insert can
                // return null, and the following openFileDescriptor call then throws into the
                // catch.
                Uri insertedUri = activity.outputUriQ = activity.resolver.insert(contentUri, values);
                activity.outputpfd = activity.resolver.openFileDescriptor(insertedUri, "w");
                // On this path the input is opened by its content URI, not by AbsolutePath.
                activity.inputpfd = activity.resolver.openFileDescriptor(activity.inputItem.uri, "r");
            } catch (Exception e) {
                Log.e(tag, e.toString());
            }
            if (activity.inputpfd == null || activity.outputpfd == null) {
                return;
            }
            activity.progressbar.setVisibility(View.VISIBLE);
            composer = new Mp4Composer(activity.inputpfd.getFileDescriptor(), activity.outputpfd.getFileDescriptor());
            composer.filter = filter;
            composer.flipHorizontal = false;
            composer.flipVertical = false;
            composer.listener = new Mp4Composer.Listener() {
                @Override
                public void onProgress(double progress) {
                    activity.progressbar.setProgress((int) (progress * 100));
                }

                @Override
                public void onCurrentWrittenVideoTime(long timeUs) {
                }

                @Override
                public void onCompleted() {
                    try {
                        // values is the same object used for the insert; clearing it makes the
                        // update send only the pending flag.
                        values.clear();
                        values.put(MediaStore.Video.Media.IS_PENDING, 0);
                        activity.resolver.update(activity.outputUriQ, values, null, null);
                    } catch (Exception e) {
                        Log.e(activity.TAG, e.toString());
                    }
                    activity.finish();
                }

                @Override
                public void onCanceled() {
                    Log.e(activity.TAG, "onCanceled");
                    activity.finish();
                }

                @Override
                public void onFailed(Exception exception) {
                    Log.e(activity.TAG, "onFailed()", exception);
                    activity.finish();
                }
            };
            float scale = activity.timeScale;
            if (scale == 1.0F) {
                mute = false;
            } else {
                composer.timeScale = scale;
            }
            composer.mute = mute;
            composer.fillMode = FillMode.PRESERVE_ASPECT_FIT;
            if (rotationDegrees != 0 && rotationDegrees != 180) {
                if (width > 1920 && height > 1080) {
                    if (activity.rotate == Rotation.NORMAL) {
                        composer.rotation = Rotation.ROTATION_90;
                    }
                    composer.size(width, height);
                } else {
                    composer.rotation = activity.rotate;
                    composer.size(height, width);
                }
            } else {
                composer.size(width, height);
                composer.rotation = activity.rotate;
            }
        }
        // These two lines are shared by the document-tree and MediaStore paths. start begins
        // encoding, and results come back through the listener set above.
        composer.bitrate = bitrate;
        composer.start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        // mContext falls back to the application context, which startComposer and the thumbnail
        // load then use.
        if (mContext == null){
            mContext = this.getApplicationContext();
        }
        mSharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mContext);
        // Both flags are read once here, so a preference change takes effect the next time the
        // screen is created.
        IsSaveOnExternal = mSharedPreferences.getBoolean("checkBoxSaveOnExternal",false);
        IsSaveOnExternalMediaStore = mSharedPreferences.getBoolean("checkBoxSaveOnExternalMediaStore",false);

        Intent intent = getIntent();
        if (intent == null){
            finish();
        }
        radColorGroup = findViewById(R.id.radColorWaterMark);
        radFasterGroup = findViewById(R.id.radFaster);
        radSettingsGroup = findViewById(R.id.radSettingsWaterMark);
        radRotate = findViewById(R.id.radRotate);
        final ArrayList<VideoEditorItem> objects = new ArrayList<VideoEditorItem>();

        VideoEditorAdapter videoeditorAdapter = new VideoEditorAdapter(objects);
        videoeditorAdapter.editor = this;
        recyclerView = findViewById(R.id.recycle_item_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(videoeditorAdapter);

        //Now init Buttons
        objects.add(new VideoEditorItem("Black&\nWhite",6));
        // Each label carries a type id. Rotate's 5, Water Mark's 9 and Faster Slower's 11 are the
        // ids the Apply handler switches on.
        objects.add(new VideoEditorItem("Rotate",5));
        objects.add(new VideoEditorItem("Brighter",3));
        objects.add(new VideoEditorItem("Contrast",8));
        objects.add(new VideoEditorItem("Gamma\nCorrect",10));
        objects.add(new VideoEditorItem("Water\nMark",9));
        objects.add(new VideoEditorItem("Faster\nSlower",11));
        objects.add(new VideoEditorItem("Sharpen",7));
        objects.add(new VideoEditorItem("Sepia",4));
        objects.add(new VideoEditorItem("Tone\nFilter",2));

        // The input is rebuilt from intent extras. startComposer parses AbsolutePath with
        // Uri.parse to read metadata, and opens uri when writing through MediaStore.
        inputItem = new SquareViewItem();
        inputItem.AbsolutePath = intent.getStringExtra("sqItem.AbsolutePath");
        inputItem.IsUri = intent.getBooleanExtra("sqItem.IsUri",false);
        inputItem.uri = Uri.parse( intent.getStringExtra("sqItem.uri"));
        inputItem.IsExternal = intent.getBooleanExtra("sqItem.IsExternal",false);
        inputItem.FileName = intent.getStringExtra("sqItem.FileName");
        inputItem.Location = intent.getStringExtra("sqItem.Location");

        //Now init Image on Top
        editorimageView = findViewById(R.id.editorimageView);
        // RGB_565 uses two bytes per pixel instead of four, which is enough for a preview, and the
        // ALL strategy caches both the source and the decoded image.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_video)
                .set(GifOptions.DISABLE_ANIMATION, true)//don't animate the gif, will show fist frame
                .format(DecodeFormat.PREFER_RGB_565)
            ;
        Glide.with(mContext).load(inputItem.AbsolutePath)
                .listener(new RequestListener<Drawable>(){
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource){
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)    {
                        return false;
                    }
                }).apply(options).error(R.drawable.ic_video).into (editorimageView);

        progressbar = findViewById(R.id.progressBar);
        btnApply = findViewById(R.id.btnApply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null AbsolutePath is rejected even for URI input, but an empty one is accepted
                // when IsUri is true.
                if (inputItem == null){
                    ToastMe("inputItem is null");
                    return;
                }
                if (inputItem.AbsolutePath == null){
                    ToastMe("inputItem.AbsolutePath is null");
                    return;
                }
                if (!inputItem.IsUri && inputItem.AbsolutePath.equals("")){
                    ToastMe("inputItem.AbsolutePath is empty");
                    return;
                }
                // Rotate, watermark and speed take their settings from the radio groups
                switch (selectedFilterType) {
                    case 5:
                        readRotation(VideoEditorActivity.this);
                        break;
                    case 9:
                        buildWatermarkFilter(VideoEditorActivity.this);
                        break;
                    case 11:
                        readTimeScale(VideoEditorActivity.this);
                        break;
                }
                // Encoding always uses the current selectedfilter, after any settings read by the
                // switch above.
                startComposer(VideoEditorActivity.this, selectedfilter);
            }
        });

        seekbar = findViewById(R.id.seekBarEditor);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the raw seekbar position as text.
                txtseekbar.setText(String.valueOf(progress));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // This is assigned after the listener is registered but before any user change can call
        // it, and it starts at "0".
        txtseekbar = findViewById(R.id.txtseekbar);
        txtseekbar.setText("0");
    }//end onCreate

}
