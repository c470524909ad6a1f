package com.selvitro.arbelhomesecurity;

import android.os.SystemClock;
import android.view.View;

/*! \class GalleryFabClickListener
 *  \brief the video gallery's delete button: selects every video, the selection mode then deletes them
 */
public final class GalleryFabClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public GalleryFabClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - fragment.mLastClickTime > 1000) {
            fragment.mLastClickTime = SystemClock.elapsedRealtime();
            if (fragment.mFiles != null && fragment.mFiles.size() > 0) {
                for (int i = 0; i < fragment.mFiles.size(); i++)
                    if (!fragment.mAdapter.selected_items.get(i, false))
                        GalleryFragment.toggleSelection(fragment, i);
            }
        }
    }
}
