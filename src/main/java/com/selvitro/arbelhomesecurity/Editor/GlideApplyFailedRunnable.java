package com.selvitro.arbelhomesecurity.Editor;

import com.bumptech.glide.GlideExperiments;

public final class GlideApplyFailedRunnable implements Runnable {
    public final int switching_field;
    public final GlideExperiments holder;

    public GlideApplyFailedRunnable(GlideExperiments glideExperiments, int i) {
        this.switching_field = i;
        this.holder = glideExperiments;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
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
