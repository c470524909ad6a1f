package com.selvitro.webrtccall;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;


import me.drakeet.support.toast.ToastCompat;

public final class VideoCallActivity$6 implements Runnable {
    public final int kind;
    public final VideoCallActivity this$0;
    public final String val$str;

    public VideoCallActivity$6(VideoCallActivity videoCallActivity2, String str, int i) {
        this.kind = i;
        this.this$0 = videoCallActivity2;
        this.val$str = str;
    }

    @Override
    public final void run() {
        VideoCallActivity videoCallActivity2 = this.this$0;
        switch (this.kind) {
            case 0:
                // ToastCompat works around the bad window token crash on API 25
                if (Build.VERSION.SDK_INT == 25) {
                    ToastCompat makeText = ToastCompat.makeText(videoCallActivity2.mContext, this.val$str, 0);
                    makeText.setBadTokenListener(new VideoCallActivity$ToastBadTokenListener(this.val$str, 0));
                    makeText.show();
                } else {
                    Toast.makeText(videoCallActivity2.mContext, this.val$str, 0).show();
                }
                Log.e("videocallTAG", this.val$str);
                return;
            default:
                Handler handler;
                Runnable followUpTask;
                if (Build.VERSION.SDK_INT == 25) {
                    ToastCompat makeText = ToastCompat.makeText(videoCallActivity2.mContext, this.val$str, 0);
                    makeText.setBadTokenListener(new VideoCallActivity$ToastBadTokenListener(this.val$str, 2));
                    makeText.show();
                    handler = new Handler();
                    followUpTask = makeText::cancel;
                } else {
                    Toast toast = Toast.makeText(videoCallActivity2.mContext, this.val$str, 0);
                    toast.show();
                    handler = new Handler();
                    followUpTask = toast::cancel;
                }
                handler.postDelayed(followUpTask, 1000L);
                return;
        }
    }
}
