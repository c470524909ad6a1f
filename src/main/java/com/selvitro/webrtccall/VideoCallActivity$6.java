/*
 * Shows a short toast on behalf of VideoCallActivity, with kind choosing the variant: kind 0 shows
 * and logs the text, and any other kind shows it and cancels it after one second. On API 25 the
 * ToastCompat wrapper is used, with a listener for bad-token failures.
 */
package com.selvitro.webrtccall;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;


import me.drakeet.support.toast.ToastCompat;

public final class VideoCallActivity$6 implements Runnable {
    public final int kind;
    public final VideoCallActivity activity;
    public final String text;

    public VideoCallActivity$6(VideoCallActivity videoCallActivity, String str, int i) {
        this.kind = i;
        this.activity = videoCallActivity;
        this.text = str;
    }

    @Override
    public final void run() {
        VideoCallActivity videoCallActivity = this.activity;
        switch (this.kind) {
            case 0:
                // ToastCompat works around the bad window token crash on API 25
                if (Build.VERSION.SDK_INT == 25) {
                    ToastCompat makeText = ToastCompat.makeText(videoCallActivity.mContext, this.text, 0);
                    // Listener kind 0 ignores a caught bad-token failure, so nothing extra is
                    // logged.
                    makeText.setBadTokenListener(new VideoCallActivity$ToastBadTokenListener(this.text, 0));
                    makeText.show();
                } else {
                    Toast.makeText(videoCallActivity.mContext, this.text, 0).show();
                }
                // The text is logged under videocallTAG whichever toast path ran.
                Log.e("videocallTAG", this.text);
                return;
            default:
                Handler handler;
                Runnable followUpTask;
                if (Build.VERSION.SDK_INT == 25) {
                    ToastCompat makeText = ToastCompat.makeText(videoCallActivity.mContext, this.text, 0);
                    // Listener kind 2 logs the text when a bad-token failure is caught.
                    makeText.setBadTokenListener(new VideoCallActivity$ToastBadTokenListener(this.text, 2));
                    makeText.show();
                    // new Handler() binds to the looper of the thread running this task, so that
                    // thread must have one.
                    handler = new Handler();
                    followUpTask = makeText::cancel;
                } else {
                    Toast toast = Toast.makeText(videoCallActivity.mContext, this.text, 0);
                    toast.show();
                    handler = new Handler();
                    followUpTask = toast::cancel;
                }
                // Cancelling after 1000 ms cuts the toast to one second.
                handler.postDelayed(followUpTask, 1000L);
                return;
        }
    }
}
