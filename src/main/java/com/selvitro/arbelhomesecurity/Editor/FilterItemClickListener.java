/*
 * Handles a tap on one filter row. It records the row's filter code as the activity's selected
 * filter, then shows only the editing controls that code needs and hides the others. The activity
 * comes from the adapter's editor field, so taps do nothing until that field is set.
 */
package com.selvitro.arbelhomesecurity.Editor;

import android.view.View;

public final class FilterItemClickListener implements View.OnClickListener {
    public final VideoEditorAdapter adapter;
    public final VideoEditorItem item;

    public FilterItemClickListener(VideoEditorAdapter adapter, VideoEditorItem item, int position) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The editor field is read when the tap happens, not when the listener is built, so an
        // activity assigned after binding is still reached; while it is null the tap is ignored.
        VideoEditorActivity activity = adapter.editor;
        if (activity != null) {
            int mFilter = item.mFilter;
            // This is set for every code, including codes whose branch below shows no controls.
            activity.selectedFilterType = mFilter;
            // Show only the controls that the selected filter uses
            if (mFilter == 3 || mFilter == 8 || mFilter == 10 || mFilter == 7) {
                // Codes 3, 7, 8 and 10 share the strength slider. It resets to 35 on each
                // selection, and its label is set to match. For example, choosing code 8 after the
                // slider was moved to 80 brings both the slider and the label back to 35.
                activity.seekbar.setVisibility(View.VISIBLE);
                activity.seekbar.setProgress(35);
                activity.txtseekbar.setVisibility(View.VISIBLE);
                activity.txtseekbar.setText("35");
                activity.radColorGroup.setVisibility(View.GONE);
                activity.radSettingsGroup.setVisibility(View.GONE);
                activity.radRotate.setVisibility(View.GONE);
                activity.radFasterGroup.setVisibility(View.GONE);
            } else if (mFilter == 9) {
                activity.radColorGroup.setVisibility(View.VISIBLE);
                activity.radSettingsGroup.setVisibility(View.VISIBLE);
                activity.radRotate.setVisibility(View.GONE);
                activity.radFasterGroup.setVisibility(View.GONE);
                activity.seekbar.setVisibility(View.GONE);
                activity.txtseekbar.setVisibility(View.GONE);
            } else if (mFilter == 5) {
                // Code 5 shows only the rotate group.
                activity.radRotate.setVisibility(View.VISIBLE);
                activity.radColorGroup.setVisibility(View.GONE);
                activity.radFasterGroup.setVisibility(View.GONE);
                activity.radSettingsGroup.setVisibility(View.GONE);
                activity.seekbar.setVisibility(View.GONE);
                activity.txtseekbar.setVisibility(View.GONE);
            } else if (mFilter == 11) {
                // Code 11 shows only the faster group.
                activity.radFasterGroup.setVisibility(View.VISIBLE);
                activity.radRotate.setVisibility(View.GONE);
                activity.radColorGroup.setVisibility(View.GONE);
                activity.radSettingsGroup.setVisibility(View.GONE);
                activity.seekbar.setVisibility(View.GONE);
                activity.txtseekbar.setVisibility(View.GONE);
            } else {
                // Any other code hides all six controls. Each branch sets the visibility of all
                // six views, so nothing shown for an earlier selection stays on screen.
                activity.seekbar.setVisibility(View.GONE);
                activity.radFasterGroup.setVisibility(View.GONE);
                activity.txtseekbar.setVisibility(View.GONE);
                activity.radColorGroup.setVisibility(View.GONE);
                activity.radSettingsGroup.setVisibility(View.GONE);
                activity.radRotate.setVisibility(View.GONE);
            }
        }
    }
}
