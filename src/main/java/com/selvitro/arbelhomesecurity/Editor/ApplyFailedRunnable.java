/*
 * Restores the video editor after a failed filter run: it casts the object in the holder's
 * experiments field to VideoEditorActivity, re-enables its apply button and shows a failure toast.
 */
package com.selvitro.arbelhomesecurity.Editor;

import com.bumptech.glide.GlideExperiments;

public final class ApplyFailedRunnable implements Runnable {
    public final int kind;
    public final GlideExperiments holder;

    public ApplyFailedRunnable(GlideExperiments glideExperiments, int i) {
        this.kind = i;
        this.holder = glideExperiments;
    }

    @Override
    public final void run() {
        // Case 0 and the default run the same two steps, so any kind value gives the same result;
        // the cast throws ClassCastException if experiments holds something other than a
        // VideoEditorActivity.
        switch (this.kind) {
            case 0:
                ((VideoEditorActivity) holder.experiments).btnApply.setEnabled(true);
                ((VideoEditorActivity) holder.experiments).ToastMe("Applying Filter failed");
                return;
            default:
                ((VideoEditorActivity) holder.experiments).btnApply.setEnabled(true);
                ((VideoEditorActivity) holder.experiments).ToastMe("Applying Filter failed");
                return;
        }
    }
}
