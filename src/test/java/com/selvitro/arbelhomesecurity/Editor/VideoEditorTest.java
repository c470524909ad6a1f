package com.selvitro.arbelhomesecurity.Editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.TrimmerTest;
import com.selvitro.videoeditor.Rotation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// The watermark is drawn with real text metrics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {

    // The phone's MediaStore: each inserted row is a file under the app's folder at its RELATIVE_PATH
    public static class MediaProvider extends ContentProvider {
        public final List<ContentValues> rows = new ArrayList<>();

        public File file(Uri uri) {
            ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
            File folder = getContext().getExternalFilesDir(row.getAsString(MediaStore.Video.Media.RELATIVE_PATH));
            return new File(folder, row.getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        }

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    // The user's SD card folder, a document tree whose documents are the files of one folder
    public static class SdProvider extends ContentProvider {
        public File folder() {
            return getContext().getExternalFilesDir("sd");
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME});
            boolean children = uri.getLastPathSegment().equals("children");
            for (String id : children ? folder().list() : new String[] {DocumentsContract.getDocumentId(uri)}) {
                cursor.addRow(new Object[] {id, id});
            }
            return cursor;
        }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI);
            Bundle created = new Bundle();
            created.putParcelable(DocumentsContract.EXTRA_URI,
                    DocumentsContract.buildDocumentUriUsingTree(parent, extras.getString(Document.COLUMN_DISPLAY_NAME)));
            return created;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(folder(), DocumentsContract.getDocumentId(uri));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    MediaProvider media;
    File video;

    @Before
    public void setUp() {
        media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        Context context = ApplicationProvider.getApplicationContext();
        video = new File(context.getExternalFilesDir(null), "Vesta-2026-01-02-03-04-05.mp4");
    }

    VideoEditorActivity start() throws Exception {
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                TrimmerTest.viewerIntent(VideoEditorActivity.class, video)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static void choose(VideoEditorActivity editor, int position) {
        editor.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        editor.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.row_item).performClick();
    }

    // Clicks a filter in the list, then a radio button of the controls it shows, then Apply
    static void apply(VideoEditorActivity editor, int position, int radioId) {
        choose(editor, position);
        if (radioId != 0) editor.findViewById(radioId).performClick();
        editor.btnApply.performClick();
    }

    @Test
    public void rotate90WritesANewVideoToMediaStoreAndFinishes() throws Exception {
        VideoEditorActivity editor = start();
        assertEquals(10, editor.recyclerView.getAdapter().getItemCount());
        apply(editor, 1, R.id.rad90);
        assertEquals(Rotation.ROTATION_90, editor.rotate);
        assertTrue(editor.isFinishing());
        ContentValues row = media.rows.get(0);
        assertTrue(row.getAsString(MediaStore.Video.Media.DISPLAY_NAME).matches("Vesta-\\d{4}(-\\d\\d){5}\\.mp4"));
        assertEquals(Environment.DIRECTORY_MOVIES + "/Vesta", row.getAsString(MediaStore.Video.Media.RELATIVE_PATH));
        assertEquals(0, (int) row.getAsInteger(MediaStore.Video.Media.IS_PENDING));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(media.file(editor.outputUriQ).toPath()));
    }

    @Test
    public void eachFilterShowsItsOwnControlsAndNoneKeepsTheSettings() throws Exception {
        VideoEditorActivity editor = start();
        choose(editor, 1);
        assertEquals(5, editor.selectedFilterType);
        assertEquals(View.VISIBLE, editor.radRotate.getVisibility());
        assertEquals(View.GONE, editor.radFasterGroup.getVisibility());
        choose(editor, 5);
        assertEquals(View.VISIBLE, editor.radSettingsGroup.getVisibility());
        assertEquals(View.VISIBLE, editor.radColorGroup.getVisibility());
        assertEquals(View.GONE, editor.radRotate.getVisibility());

        apply(editor, 1, R.id.radNone);
        assertEquals(Rotation.NORMAL, editor.rotate);
        assertNull(editor.selectedfilter);
    }

    @Test
    public void onTheSdCardTheVideoGoesToTheChosenFolder() throws Exception {
        SdProvider sd = Robolectric.setupContentProvider(SdProvider.class, "sd");
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("checkBoxSaveOnExternal", true)
                .putString("UriDir", DocumentsContract.buildTreeDocumentUri("sd", "sd").toString()).commit();
        video = new File(sd.folder(), video.getName());
        VideoEditorActivity editor = start();
        apply(editor, 0, 0);
        String name = editor.outputFile.getName();
        assertTrue(name.matches("Vesta-\\d{4}(-\\d\\d){5}\\.mp4"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(sd.folder(), name).toPath()));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void beforeAndroid10TheVideoGoesToTheVestaFolderAndTheGallery() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        File vesta = new File(Environment.getExternalStorageDirectory(), "Vesta");
        vesta.mkdirs();
        VideoEditorActivity editor = start();
        apply(editor, 0, 0);
        File output = new File(editor.outputFullVideoName);
        assertEquals(vesta, output.getParentFile());
        assertTrue(output.getName().matches("Vesta-\\d{4}(-\\d\\d){5}\\.mp4"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(output.toPath()));
        assertEquals(output.getPath(), media.rows.get(0).getAsString(MediaStore.Video.Media.DATA));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void anUnreadableVideoIsReportedAndNothingIsWritten() throws Exception {
        VideoEditorActivity editor = start();
        video.delete();
        apply(editor, 0, 0);
        assertNull(editor.inputpfd);
        assertFalse(editor.isFinishing());
        assertTrue(ShadowLog.getLogsForTag(editor.TAG).stream().anyMatch(log -> log.type == Log.ERROR
                && log.msg.startsWith(FileNotFoundException.class.getName())));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        new File(Environment.getExternalStorageDirectory(), "Vesta").mkdirs();
        editor = start();
        video.delete();
        apply(editor, 0, 0);
        assertFalse(new File(editor.outputFullVideoName).exists());
        assertTrue(editor.isFinishing());
        assertTrue(ShadowLog.getLogsForTag(editor.TAG).stream().anyMatch(log -> log.type == Log.ERROR
                && log.msg.equals("onFailed()") && log.throwable instanceof FileNotFoundException));
    }
}
