package com.google.firebase.tracing;

import android.util.Log;

import me.drakeet.support.toast.BadTokenListener;

// R8 holder: ToastCompat's bad-token listener that logs the toast's text.
public final class ComponentMonitor$$ExternalSyntheticLambda0 implements BadTokenListener {
    public final Object f$0;
    public final int $r8$classId;
    public final String f$1;

    public ComponentMonitor$$ExternalSyntheticLambda0(Object obj, int i, String str) {
        this.f$0 = obj;
        this.$r8$classId = i;
        this.f$1 = str;
    }

    @Override
    public final void onBadTokenCaught(android.widget.Toast toast) {
        Log.e("failed toast", this.f$1);
    }
}
