package com.selvitro.arbelhomesecurity.SpaceProj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.selvitro.arbelhomesecurity.GalleriesTest;
import com.selvitro.arbelhomesecurity.Editor.VideoEditorActivity;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    Context app = ApplicationProvider.getApplicationContext();

    // Apps that can take a shared file and play a video; FileProvider forgets the last test's storage folder
    @Before
    public void otherApps() {
        ((java.util.Map) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ComponentName other = new ComponentName("other.app", "other.app.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        for (String action : new String[]{Intent.ACTION_SEND, Intent.ACTION_VIEW}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                filter.addDataType("video/*");
                filter.addDataType("image/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new RuntimeException(e);
            }
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, filter);
        }
    }

    static <T extends Activity> T start(Class<T> viewer, String positionExtra, int position) {
        T activity = Robolectric.buildActivity(viewer, new Intent().putExtra(positionExtra, position)).setup().get();
        GalleriesTest.idle();
        return activity;
    }

    // The page on screen
    static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX())
                return pager.getChildAt(i);
        throw new AssertionError("no page on screen");
    }

    static String click(Activity activity, int button, int textView) {
        View page = page(activity);
        page.findViewById(button).performClick();
        GalleriesTest.idle();
        return textView == 0 ? null : ((TextView) page.findViewById(textView)).getText().toString();
    }

    @Test
    public void photoViewerOpensAtThePositionSwipesShowsInfoZoomsAndShares() throws IOException {
        GalleriesTest.addPicture("Arbel-1.jpg");
        GalleriesTest.addPicture("Arbel-2.jpg");
        SpacePhotoActivity viewer = start(SpacePhotoActivity.class, "position", 1);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        GalleriesTest.idle();
        String name = ((com.selvitro.arbelhomesecurity.SquareViewItem) viewer.mFiles.get(0)).FileName;
        assertTrue(click(viewer, R.id.pagervideo_menu_info, R.id.txtname).endsWith(name));

        PhotoView photo = page(viewer).findViewById(R.id.imageView);
        photo.attacher.onGestureListener.onScale(2.0f, 10, 10, 0, 0);
        assertEquals(2.0f, photo.attacher.getScale(), 0.01f);
        photo.attacher.onGestureListener.onScale(2.0f, 10, 10, 0, 0);
        assertEquals(photo.attacher.mMaxScale, photo.attacher.getScale(), 1.01f);

        click(viewer, R.id.pagervideo_menu_share, 0);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.selvitro.arbelhomesecurity.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertEquals("image/jpeg", share.getType());
    }

    @Test
    public void deletingAPictureAsksFirstAndTheViewerStaysOnTheItemBefore() throws IOException {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkBoxSaveOnHiddenInternal", true).commit();
        File first = GalleriesTest.write(new File(app.getExternalFilesDir(null), "Arbel-1.jpg"));
        File second = GalleriesTest.write(new File(app.getExternalFilesDir(null), "Arbel-2.jpg"));
        File third = GalleriesTest.write(new File(app.getExternalFilesDir(null), "Arbel-3.jpg"));
        SpacePhotoActivity viewer = start(SpacePhotoActivity.class, "position", 2);
        String shown = ((com.selvitro.arbelhomesecurity.SquareViewItem) viewer.mFiles.get(2)).AbsolutePath;

        click(viewer, R.id.pagervideo_menu_delete, 0);
        GalleriesTest.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists() && second.exists() && third.exists());
        assertEquals(app.getString(R.string.deletion_canceled), ShadowToast.getTextOfLatestToast());

        click(viewer, R.id.pagervideo_menu_delete, 0);
        GalleriesTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(shown).exists());
        assertEquals(2, viewer.mFiles.size());
        assertEquals(1, viewer.position);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void videoViewerShowsInfoPlaysSharesAndDeletesAfterConfirming() throws IOException {
        File first = GalleriesTest.addVideo("Arbel-1.mp4");
        File second = GalleriesTest.addVideo("Arbel-2.mp4");
        for (File f : new File[]{first, second}) {
            DataSource source = DataSource.toDataSource(app, Uri.parse(f.getAbsolutePath()));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_LOCATION, "-33.8568+151.2153/");
        }
        ConfigurationInfo openGlEs2 = new ConfigurationInfo();
        openGlEs2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(openGlEs2);
        SpaceVideoActivity viewer = start(SpaceVideoActivity.class, "POSITION", 0);
        String name = ((com.selvitro.arbelhomesecurity.SquareViewItem) viewer.mFiles.get(0)).FileName;
        assertEquals(name, ((Toolbar) viewer.findViewById(R.id.toolbarspacevideo)).getTitle());

        assertEquals("Lat:-33.8568 Long:+151.2153", click(viewer, R.id.pagervideo_menu_info, R.id.txtlocation));
        assertEquals("Name: " + name, ((TextView) page(viewer).findViewById(R.id.txtname)).getText().toString());
        assertEquals(app.getString(R.string.space_details_duration) + "00:01:05", ((TextView) page(viewer).findViewById(R.id.txtduration)).getText().toString());

        // a video that the media retriever cannot open by its path still opens in the editor
        File shown = new File(((com.selvitro.arbelhomesecurity.SquareViewItem) viewer.mFiles.get(0)).AbsolutePath);
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(app, Uri.fromFile(shown)), new IllegalArgumentException());
        click(viewer, R.id.pagervideo_menu_edit, 0);
        assertEquals(VideoEditorActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        click(viewer, R.id.imageView, 0);
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("com.selvitro.arbelhomesecurity.provider", play.getData().getAuthority());
        click(viewer, R.id.pagervideo_menu_share, 0);
        assertEquals(Intent.ACTION_SEND, shadowOf(viewer).getNextStartedActivity().getAction());

        click(viewer, R.id.pagervideo_menu_delete, 0);
        assertEquals("Are you sure that you want to delete " + name, ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        GalleriesTest.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists() && second.exists());
        click(viewer, R.id.pagervideo_menu_delete, 0);
        GalleriesTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, viewer.mFiles.size());
        assertFalse(first.exists() && second.exists());
    }

    // The SD card folder Arbel as its documents provider shows it; the card refuses to delete (read-only)
    public static class ReadOnlyCard extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            String id = DocumentsContract.getDocumentId(uri);
            File file = new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
            boolean children = uri.getLastPathSegment().equals("children");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : children ? file.listFiles() : new File[]{file})
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, children ? id + "/" + f.getName() : id)
                        .add(Document.COLUMN_DISPLAY_NAME, f.getName()).add(Document.COLUMN_MIME_TYPE, "video/mp4");
            return cursor;
        }
        @Override public Bundle call(String method, String arg, Bundle extras) { throw new IllegalStateException("read-only"); }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Test
    public void aVideoThatTheSdCardDoesNotDeleteIsNotToldDeleted() throws IOException {
        Robolectric.setupContentProvider(ReadOnlyCard.class, "com.android.externalstorage.documents");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkBoxSaveOnExternal", true)
                .putString("UriDir", DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Arbel").toString()).commit();
        File video = GalleriesTest.write(new File(Environment.getExternalStorageDirectory(), "Arbel/Arbel-1.mp4"));
        SpaceVideoActivity viewer = start(SpaceVideoActivity.class, "POSITION", 0);

        click(viewer, R.id.pagervideo_menu_delete, 0);
        GalleriesTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(video.exists());
        assertEquals(app.getString(R.string.gallery_adapter_deletion_failed), ShadowToast.getTextOfLatestToast());
    }
}
