package com.selvitro.arbelhomesecurity;

import com.selvitro.arbelhomesecurity.zoomablerecycler.ZoomingRecyclerView;

/*! \class GalleryScaleEndListener
 *  \brief after a pinch on the video gallery: the new column count is kept (pref GridVideoSpanCount)
 */
public final class GalleryScaleEndListener implements ZoomingRecyclerView.OnScaleEndListener {
    public final GalleryFragment this$0;

    public GalleryScaleEndListener(GalleryFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onScaleEndListener() {
        this$0.spanCount = this$0.layoutManager.getSpanCount();
        this$0.mSharedPreferences.edit().putInt("GridVideoSpanCount", this$0.spanCount).commit();
    }
}
