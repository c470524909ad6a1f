package com.selvitro.arbelhomesecurity;

import android.content.Intent;
import android.os.SystemClock;

import com.selvitro.arbelhomesecurity.SpaceProj.SpaceVideoActivity;

/*! \class GalleryItemClickListener
 *  \brief the video gallery's clicks: a click opens the video viewer (or flips the item's selection while selecting),
 *  a long press selects
 */
public final class GalleryItemClickListener implements GalleryAdapter.OnClickListener {
    public final GalleryFragment this$0;

    public GalleryItemClickListener(GalleryFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onItemClick(int position) {
        if (this$0.mAdapter.getSelectedItemCount() > 0) {
            GalleryFragment._access$300(this$0, position);
        } else {
            Intent intent = new Intent(this$0.mContext, SpaceVideoActivity.class);
            intent.putExtra("FileName", ((SquareViewItem) this$0.mFiles.get(position)).AbsolutePath);
            intent.putExtra("POSITION", position);
            this$0.mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // Ignore long clicks that follow the last click too quickly
        if (SystemClock.elapsedRealtime() - this$0.mLastClickTime < 500L)
            return;
        if (!this$0.itemAnimator.isRunning() && !this$0.recyclerView.mIsScaling)
            GalleryFragment._access$300(this$0, position);
    }
}
