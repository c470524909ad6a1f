/*
 * Shows a toast with the given text for the fragment. classId 0 shows a short toast and logs the
 * text. Any other value shows the toast and cancels it after one second. On API level 25 both
 * branches use ToastCompat with a bad-token listener instead of the platform Toast.
 */
package com.selvitro.arbelhomesecurity;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.selvitro.webrtccall.VideoCallActivity$ToastBadTokenListener;

import me.drakeet.support.toast.ToastCompat;

public final class TvFragment$11 implements Runnable {
    public final int classId;
    public final TvFragment fragment;
    public final String toastText;

    public TvFragment$11(TvFragment tvFragment, String text, int classId) {
        this.classId = classId;
        this.fragment = tvFragment;
        this.toastText = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (classId) {
            case 0:
                // Android 7.1 needs ToastCompat to survive a bad window token
                if (Build.VERSION.SDK_INT == 25) {
                    // The duration argument 0 is Toast.LENGTH_SHORT.
                    ToastCompat toastCompat = ToastCompat.makeText(this.fragment.mContext, this.toastText, 0);
                    // The listener gets the text and a different second argument in each branch: 3
                    // here and 2 below.
                    toastCompat.setBadTokenListener(new VideoCallActivity$ToastBadTokenListener(this.toastText, 3));
                    toastCompat.show();
                } else {
                    Toast.makeText(this.fragment.mContext, this.toastText, 0).show();
                }
                Log.e("arbelhomesecurityTAG", this.toastText);
                return;
            default: {
                Handler handler;
                Runnable delayed;
                if (Build.VERSION.SDK_INT == 25) {
                    ToastCompat toastCompat = ToastCompat.makeText(this.fragment.mContext, this.toastText, 0);
                    toastCompat.setBadTokenListener(new VideoCallActivity$ToastBadTokenListener(this.toastText, 2));
                    toastCompat.show();
                    // A Handler built with no arguments binds to the calling thread's Looper, so
                    // this branch must run on a thread that has one, such as the main thread.
                    handler = new Handler();
                    delayed = toastCompat::cancel;
                } else {
                    Toast toast = Toast.makeText(this.fragment.mContext, this.toastText, 0);
                    toast.show();
                    handler = new Handler();
                    delayed = toast::cancel;
                }
                // Canceling after 1000 ms cuts the toast shorter than its LENGTH_SHORT duration.
                handler.postDelayed(delayed, 1000L);
                return;
            }
        }
    }
}
