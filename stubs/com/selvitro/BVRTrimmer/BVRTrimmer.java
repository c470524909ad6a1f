// Stand-in for com.selvitro.BVRTrimmer.BVRTrimmer (the maker's trimmer view, not served; MediaCodec does not run
// here): shows the video with its size and name and a save button; saving writes outputFullVideoName beside the
// input as a copy of it (through the composer stand-in) and tells the OnTrimVideoListener.
package com.selvitro.BVRTrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.selvitro.BVRTrimmer.interfaces.OnTrimVideoListener;
import com.selvitro.BVRTrimmer.interfaces.OnVideoListener;
import com.bumptech.glide.GlideExperiments;
import com.selvitro.videoeditor.composer.Mp4Composer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BVRTrimmer extends FrameLayout {
    public static class TimeLineView extends View {
        public Uri video;

        public TimeLineView(Context context) {
            super(context);
        }

        public void setVideo(Uri video) {
            this.video = video;
        }
    }

    public final String TAG = "BVRTrimmerTAG";
    public long mOriginSizeFile;
    public SquareViewItem inputItem;
    public final TextView mTextSize, mTextName;
    public final VideoView mVideoView;
    public final TimeLineView mTimeLineView;
    public String outputFullVideoName;
    public OnTrimVideoListener mOnTrimVideoListener;
    public OnVideoListener mOnVideoListener;
    public int mMaxDuration;

    public BVRTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mVideoView = new VideoView(context);
        mTimeLineView = new TimeLineView(context);
        mTextSize = new TextView(context);
        mTextName = new TextView(context);
        Button save = new Button(context);
        save.setText("Save");
        save.setOnClickListener(v -> onSaveClicked());
        column.addView(mVideoView);
        column.addView(mTimeLineView);
        column.addView(mTextSize);
        column.addView(mTextName);
        column.addView(save);
        addView(column);
        setVideoInformationVisibility(false);
    }

    public void setMaxDuration(int seconds) {
        mMaxDuration = seconds;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        mOnTrimVideoListener = listener;
    }

    public void setOnBVRVideoListener(OnVideoListener listener) {
        mOnVideoListener = listener;
    }

    public void setVideoSquareItem(SquareViewItem item) {
        inputItem = item;
        mTextName.setText(item.FileName);
    }

    public void setVideoInformationVisibility(boolean visible) {
        mTextSize.setVisibility(visible ? VISIBLE : GONE);
        mTextName.setVisibility(visible ? VISIBLE : GONE);
    }

    void onSaveClicked() {
        File input = new File(inputItem.AbsolutePath);
        String name = input.getName();
        int dot = name.lastIndexOf('.');
        outputFullVideoName = new File(input.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "-"
                + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date()) + ".mp4").getPath();
        Mp4Composer composer = new Mp4Composer(inputItem.AbsolutePath, outputFullVideoName);
        // the trimmer's composer callbacks are the app's (GlideExperiments 14: log, then TrimmerActivity.getResult)
        composer.listener = new GlideExperiments(14, this);
        composer.start();
    }
}
