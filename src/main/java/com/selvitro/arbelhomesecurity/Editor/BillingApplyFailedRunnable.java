/*
 * Restores the video editor after a failed filter run: it casts the zzbk holder's zzb field to
 * VideoEditorActivity, re-enables the apply button and shows a failure toast.
 */
package com.selvitro.arbelhomesecurity.Editor;

import com.android.billingclient.api.zzbk;

public final class BillingApplyFailedRunnable implements Runnable {
    public final int switching_field;
    public final zzbk holder;

    public BillingApplyFailedRunnable(zzbk holder, int i) {
        this.switching_field = i;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Case 0 and the default do the same thing, so the switching_field value never changes the
        // outcome; any object in zzb other than a VideoEditorActivity fails the cast.
        switch (this.switching_field) {
            case 0:
                ((VideoEditorActivity) holder.zzb).btnApply.setEnabled(true);
                ((VideoEditorActivity) holder.zzb).ToastMe("Applying Filter failed");
                return;
            default:
                ((VideoEditorActivity) holder.zzb).btnApply.setEnabled(true);
                ((VideoEditorActivity) holder.zzb).ToastMe("Applying Filter failed");
                return;
        }
    }
}
