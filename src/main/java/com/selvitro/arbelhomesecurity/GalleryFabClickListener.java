package com.selvitro.arbelhomesecurity;

import android.os.SystemClock;
import android.view.View;

/*! \class GalleryFabClickListener
 *  \brief the video gallery's delete button: selects every video, the selection mode then deletes them
 */
public final class GalleryFabClickListener implements View.OnClickListener {
    public final GalleryFragment this$0;

    public GalleryFabClickListener(GalleryFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View v) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - this$0.mLastClickTime > 1000) {
            this$0.mLastClickTime = SystemClock.elapsedRealtime();
            if (this$0.mFiles != null && this$0.mFiles.size() > 0) {
                for (int i = 0; i < this$0.mFiles.size(); i++)
                    if (!this$0.mAdapter.selected_items.get(i, false))
                        GalleryFragment._access$300(this$0, i);
            }
        }
    }
}
