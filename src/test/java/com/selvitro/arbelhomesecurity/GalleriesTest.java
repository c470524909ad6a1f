package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.selvitro.arbelhomesecurity.SpaceProj.SpacePhotoActivity;
import com.selvitro.arbelhomesecurity.SpaceProj.SpaceVideoActivity;
import com.selvitro.arbelhomesecurity.zoomablerecycler.GridItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static File write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    // A video where the app saves them: Movies/Arbel
    public static File addVideo(String name) throws IOException {
        return write(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MOVIES + "/Arbel/" + name));
    }

    // A picture in Pictures/Arbel, known to the MediaStore, where the galleries look for pictures on Android 11+
    public static File addPicture(String name) throws IOException {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Arbel/");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return write(new File(cursor.getString(0)));
        }
    }

    static MainActivity startMain() {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IsWizardCalledEver", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static <T> T open(MainActivity main, int drawerItem) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(drawerItem, 0);
        idle();
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static GridItemViewHolder item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (GridItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    public static void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    // Two fingers that move apart (spread > 1) or together
    static void pinch(View view, float fromSpan, float toSpan) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        float[] spans = {fromSpan, (fromSpan + toSpan) / 2, toSpan};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        for (int i = 0; i < actions.length; i++) {
            float span = spans[Math.max(0, Math.min(2, i - 2))];
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = 540 - span / 2; a.y = 900; b.x = 540 + span / 2; b.y = 900;
            int count = i == 0 ? 1 : 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], count, props, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        idle();
    }

    @Test
    public void videoGallerySelectsAllAndDeletesTheSelectedAfterConfirming() throws IOException {
        File first = addVideo("Arbel-1.mp4");
        File second = addVideo("Arbel-2.mp4");
        GalleryFragment gallery = open(startMain(), R.id.nav_videos);
        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());

        item(gallery.recyclerView, 0).Album.performLongClick();
        assertEquals("1", gallery.actionMode.getTitle());
        gallery.actionModeCallback.onActionItemClicked(gallery.actionMode, gallery.actionMode.getMenu().findItem(R.id.gallerymenu_selectall));
        assertEquals(2, gallery.mAdapter.getSelectedItemCount());

        gallery.actionModeCallback.onActionItemClicked(gallery.actionMode, gallery.actionMode.getMenu().findItem(R.id.action_delete));
        assertNull(gallery.actionMode);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertEquals(0, gallery.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aClickOpensTheVideoViewerAndWhileSelectingFlipsTheSelection() throws IOException {
        addVideo("Arbel-1.mp4");
        addVideo("Arbel-2.mp4");
        MainActivity main = startMain();
        GalleryFragment gallery = open(main, R.id.nav_videos);
        item(gallery.recyclerView, 1).Album.performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(SpaceVideoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("POSITION", -1));

        item(gallery.recyclerView, 0).Album.performLongClick();
        item(gallery.recyclerView, 1).Album.performClick();
        assertEquals("2", gallery.actionMode.getTitle());
        item(gallery.recyclerView, 1).Album.performClick();
        item(gallery.recyclerView, 0).Album.performClick();
        assertNull(gallery.actionMode);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pinchChangesTheColumnsAndTheVideoGalleryKeepsThem() throws IOException {
        addVideo("Arbel-1.mp4");
        MainActivity main = startMain();
        GalleryFragment gallery = open(main, R.id.nav_videos);
        assertEquals(2, gallery.layoutManager.getSpanCount());
        item(gallery.recyclerView, 0);
        pinch(gallery.recyclerView, 200, 600);
        assertEquals(1, gallery.layoutManager.getSpanCount());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("GridVideoSpanCount", 2));
        pinch(gallery.recyclerView, 600, 200);
        pinch(gallery.recyclerView, 600, 200);
        assertEquals(3, gallery.layoutManager.getSpanCount());

        open(main, R.id.nav_pictures);
        GalleryFragment again = open(main, R.id.nav_videos);
        assertEquals(3, again.layoutManager.getSpanCount());
    }

    @Test
    public void pictureGalleryOpensAPictureAtItsPositionAndCancellingADeleteKeepsTheFiles() throws IOException {
        File first = addPicture("Arbel-1.jpg");
        addPicture("Arbel-2.jpg");
        MainActivity main = startMain();
        ImageGalleryFragment gallery = open(main, R.id.nav_pictures);
        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());

        item(gallery.recyclerView, 1).Album.performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(SpacePhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(2, viewer.getStringArrayExtra("FilesName").length);

        item(gallery.recyclerView, 0).Album.performLongClick();
        gallery.actionModeCallback.onActionItemClicked(gallery.actionMode, gallery.actionMode.getMenu().findItem(R.id.action_delete));
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());

        gallery.fab.performClick();
        assertEquals(2, gallery.mAdapter.getSelectedItemCount());
        gallery.actionModeCallback.onActionItemClicked(gallery.actionMode, gallery.actionMode.getMenu().findItem(R.id.action_delete));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(0, gallery.recyclerView.getAdapter().getItemCount());
    }
}
