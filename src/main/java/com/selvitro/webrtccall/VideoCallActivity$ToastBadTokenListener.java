/*
 * Handles a toast that could not be shown because of a bad window token, by kind: kind 2 and any
 * kind not 0 to 3 log the toast text under "failed toast", while kinds 0, 1 and 3 ignore it.
 */
package com.selvitro.webrtccall;

import android.util.Log;


import me.drakeet.support.toast.BadTokenListener;

public final class VideoCallActivity$ToastBadTokenListener implements BadTokenListener {
    public final int kind;
    public final String text;

    public VideoCallActivity$ToastBadTokenListener(String str, int kind) {
        this.kind = kind;
        this.text = str;
    }

    @Override
    public final void onBadTokenCaught(android.widget.Toast toast) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                Log.e("failed toast", this.text);
                return;
            case 3:
                return;
            default:
                Log.e("failed toast", this.text);
                return;
        }
    }
}
