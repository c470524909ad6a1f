package com.selvitro.webrtccall;

import android.util.Log;


import me.drakeet.support.toast.BadTokenListener;

public final class VideoCallActivity$ToastBadTokenListener implements BadTokenListener {
    public final int $r8$classId;
    public final String f$0;

    public VideoCallActivity$ToastBadTokenListener(String str, int i) {
        this.$r8$classId = i;
        this.f$0 = str;
    }

    @Override
    public final void onBadTokenCaught(android.widget.Toast toast) {
        switch (this.$r8$classId) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                Log.e("failed toast", this.f$0);
                return;
            case 3:
                return;
            default:
                Log.e("failed toast", this.f$0);
                return;
        }
    }
}
