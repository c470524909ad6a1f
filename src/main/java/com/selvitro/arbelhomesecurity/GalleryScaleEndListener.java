package com.selvitro.arbelhomesecurity;

import com.selvitro.arbelhomesecurity.zoomablerecycler.ZoomingRecyclerView;

/*! \class GalleryScaleEndListener
 *  \brief after a pinch on the video gallery: the new column count is kept (pref GridVideoSpanCount)
 */
public final class GalleryScaleEndListener implements ZoomingRecyclerView.OnScaleEndListener {
    public final GalleryFragment fragment;

    public GalleryScaleEndListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScaleEndListener() {
        fragment.spanCount = fragment.layoutManager.getSpanCount();
        fragment.mSharedPreferences.edit().putInt("GridVideoSpanCount", fragment.spanCount).commit();
    }
}
