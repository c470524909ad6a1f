/*
 * Handles clicks for several call-screen buttons with one listener class, told apart by an integer
 * chosen at construction. Each id maps to one action on the owning VideoCallActivity: placing a
 * call, switching the streaming camera, or sending one of two fixed text messages.
 */
package com.selvitro.webrtccall;

import android.view.View;

import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

public final class VideoCallActivity$1 implements View.OnClickListener {
    public final int button;
    public final VideoCallActivity activity;

    public VideoCallActivity$1(VideoCallActivity videoCallActivity, int i) {
        this.button = i;
        this.activity = videoCallActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.button) {
            case 0:
                try {
                    this.activity.doCall();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                VideoCallActivity videoCallActivity = this.activity;
                // A missing preference reads as true, so the first click stores false. commit()
                // writes synchronously, so the new value is already stored when start(true) runs
                // below.
                boolean z = videoCallActivity.mSharedPreferences.getBoolean("IsFrontFacingStreaming", true);
                videoCallActivity.mSharedPreferences.edit().putBoolean("IsFrontFacingStreaming", !z).commit();
                PeerConnection localPeer = videoCallActivity.localPeer;
                if (localPeer != null) {
                    MediaStream localstream = videoCallActivity.localstream;
                    if (localstream != null) {
                        // Restart streaming with the other camera
                        localPeer.removeStream(localstream);
                        videoCallActivity.start(true);
                    }
                }
                return;
            case 2:
                this.activity.sendMessage("-sTest4");
                return;
            // Any id other than 0, 1 or 2 sends "Test4".
            default:
                this.activity.sendMessage("Test4");
                return;
        }
    }
}
