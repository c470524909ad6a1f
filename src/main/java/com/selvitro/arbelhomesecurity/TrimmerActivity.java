/*
 * Shows a video trimming screen. onCreate rebuilds a BVRTrimmer SquareViewItem from intent extras
 * and sets up the layout's BVRTrimmer view, registering this activity as its trim and video
 * listener. It then shows the file size and loads the path into the player and the timeline.
 * getResult closes the progress dialog, returns RESULT_OK and finishes the activity.
 */
package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.BVRTrimmer.BVRTrimmer;
import com.selvitro.BVRTrimmer.interfaces.OnTrimVideoListener;
import com.selvitro.BVRTrimmer.interfaces.OnVideoListener;

import java.io.File;

public class TrimmerActivity extends AppCompatActivity implements OnTrimVideoListener, OnVideoListener {
    public ProgressDialog mProgressDialog;
    public BVRTrimmer mVideoTrimmer ;
    /**
     * This is the BVRTrimmer package's SquareViewItem, not this app's class of the same name.
     */
    public com.selvitro.BVRTrimmer.SquareViewItem inputItem = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);

        Intent intent = getIntent();
        inputItem = new com.selvitro.BVRTrimmer.SquareViewItem();
        inputItem.AbsolutePath =  intent.getStringExtra("sqItem.AbsolutePath");
        inputItem.IsUri =  intent.getBooleanExtra("sqItem.IsUri", false);
        // Uri.parse throws NullPointerException if the "sqItem.uri" extra is absent.
        inputItem.uri =  Uri.parse(intent.getStringExtra("sqItem.uri"));
        inputItem.IsExternal =  intent.getBooleanExtra("sqItem.IsExternal", false);
        inputItem.FileName =  intent.getStringExtra("sqItem.FileName");
        // The dialog cannot be dismissed by the user, and getResult cancels it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.trimming_progress));

        mVideoTrimmer = findViewById(R.id.timeLine);
        // If the layout has no timeLine view, setup is skipped.
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxDuration(240);
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setOnBVRVideoListener(this);
            mVideoTrimmer.setVideoSquareItem(inputItem);

            // Show the file size once, then load the video into the player and the timeline
            if (mVideoTrimmer.mOriginSizeFile == 0) {
                // File.length returns 0 for a missing file, so the size then shows as 0 KB.
                mVideoTrimmer.mOriginSizeFile = new File(mVideoTrimmer.inputItem.AbsolutePath).length();
                long fileSizeInKB = mVideoTrimmer.mOriginSizeFile / 1024;
                // 3,145,728 bytes gives 3072 KB, which is over 1000, so it shows 3 MB. 512,000
                // bytes gives 500 KB.
                if (fileSizeInKB > 1000) {
                    long fileSizeInMB = fileSizeInKB / 1024;
                    mVideoTrimmer.mTextSize.setText(String.format("%s %s", fileSizeInMB, mVideoTrimmer.getContext().getString(R.string.megabyte)));
                } else {
                    mVideoTrimmer.mTextSize.setText(String.format("%s %s", fileSizeInKB, mVideoTrimmer.getContext().getString(R.string.kilobyte)));
                }
            }
            // The absolute path, parsed as a Uri, feeds both the player and the timeline
            // thumbnails.
            mVideoTrimmer.mVideoView.setVideoURI(Uri.parse(mVideoTrimmer.inputItem.AbsolutePath));
            mVideoTrimmer.mVideoView.requestFocus();
            mVideoTrimmer.mTimeLineView.setVideo(Uri.parse(mVideoTrimmer.inputItem.AbsolutePath));

            mVideoTrimmer.setVideoInformationVisibility(true);

        }
    }


    public void getResult() {
        mProgressDialog.cancel();

        Intent returnIntent = new Intent();
        // The result always carries this fixed data string and POSITION 0, whatever was trimmed.
        returnIntent.setData(Uri.parse("Result to be returned...."));
        returnIntent.putExtra("POSITION", 0);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();

    }


}
