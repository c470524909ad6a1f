package com.selvitro.arbelhomesecurity.SpaceProj;

/*! \class OnSpacePagerItemSelectedListener
 *  \brief the viewers' adapter listener (activity = SpacePhotoActivity or SpaceVideoActivity)
 */
public final class OnSpacePagerItemSelectedListener {
    public final Object activity;

    public OnSpacePagerItemSelectedListener(Object owner) {
        this.activity = owner;
    }

    // the video viewer's page changed; reload after a deletion
    public void onPositionChanged(int position, boolean reload) {
        if (reload)
            ((SpaceVideoActivity) activity).ReloadSpaceVideoGallery(position);
    }
}
