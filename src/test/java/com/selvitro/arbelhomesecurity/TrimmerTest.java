package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrimmerTest {

    // A video in the app's folder and the extras the video viewer (SpaceProj/ClickActionListener) passes for it
    public static Intent viewerIntent(Class<?> screen, File video) throws Exception {
        Files.write(video.toPath(), new byte[3000]);
        Context context = ApplicationProvider.getApplicationContext();
        return new Intent(context, screen)
                .putExtra("POSITION", 0)
                .putExtra("sqItem.AbsolutePath", video.getPath())
                .putExtra("sqItem.IsUri", false)
                .putExtra("sqItem.FileName", video.getName())
                .putExtra("sqItem.uri", Uri.fromFile(video).toString())
                .putExtra("sqItem.IsExternal", false)
                .putExtra("sqItem.Location", "");
    }

    @Test
    public void savingWritesANewVideoAndReturnsOk() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File video = new File(context.getExternalFilesDir(null), "Vesta-2026-01-02-03-04-05.mp4");
        TrimmerActivity trimmer = Robolectric.buildActivity(TrimmerActivity.class,
                viewerIntent(TrimmerActivity.class, video)).setup().get();
        assertEquals("2 KB", trimmer.mVideoTrimmer.mTextSize.getText().toString());

        ArrayList<View> save = new ArrayList<>();
        trimmer.mVideoTrimmer.findViewsWithText(save, "Save", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();

        File output = new File(trimmer.mVideoTrimmer.outputFullVideoName);
        assertNotEquals(video, output);
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(output.toPath()));
        assertTrue(trimmer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
    }
}
