/*
 * Restores the video editor after a failed filter run: it casts the Toolbar$3 holder's this$0
 * field to VideoEditorActivity, re-enables the apply button and shows a failure toast.
 */
package com.selvitro.arbelhomesecurity.Editor;

import androidx.appcompat.widget.Toolbar$3;

public final class ToolbarApplyFailedRunnable implements Runnable {
    public final int switching_field;
    public final Toolbar$3 holder;

    public ToolbarApplyFailedRunnable(Toolbar$3 holder, int i) {
        this.switching_field = i;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Case 0 and the default are the same, so the switching_field value never changes the
        // outcome; any object in this$0 other than a VideoEditorActivity fails the cast.
        switch (this.switching_field) {
            case 0:
                ((VideoEditorActivity) holder.this$0).btnApply.setEnabled(true);
                ((VideoEditorActivity) holder.this$0).ToastMe("Applying Filter failed");
                return;
            default:
                ((VideoEditorActivity) holder.this$0).btnApply.setEnabled(true);
                ((VideoEditorActivity) holder.this$0).ToastMe("Applying Filter failed");
                return;
        }
    }
}
