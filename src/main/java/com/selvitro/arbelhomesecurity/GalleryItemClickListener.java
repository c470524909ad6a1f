package com.selvitro.arbelhomesecurity;

import android.content.Intent;
import android.os.SystemClock;

import com.selvitro.arbelhomesecurity.SpaceProj.SpaceVideoActivity;

/*! \class GalleryItemClickListener
 *  \brief the video gallery's clicks: a click opens the video viewer (or flips the item's selection while selecting),
 *  a long press selects
 */
public final class GalleryItemClickListener implements GalleryAdapter.OnClickListener {
    public final GalleryFragment fragment;

    public GalleryItemClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (fragment.mAdapter.getSelectedItemCount() > 0) {
            GalleryFragment.toggleSelection(fragment, position);
        } else {
            Intent intent = new Intent(fragment.mContext, SpaceVideoActivity.class);
            intent.putExtra("FileName", ((SquareViewItem) fragment.mFiles.get(position)).AbsolutePath);
            intent.putExtra("POSITION", position);
            fragment.mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // Ignore long clicks that follow the last click too quickly
        if (SystemClock.elapsedRealtime() - fragment.mLastClickTime < 500L)
            return;
        if (!fragment.itemAnimator.isRunning() && !fragment.recyclerView.mIsScaling)
            GalleryFragment.toggleSelection(fragment, position);
    }
}
