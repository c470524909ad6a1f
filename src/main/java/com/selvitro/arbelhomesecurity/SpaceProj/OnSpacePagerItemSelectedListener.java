package com.selvitro.arbelhomesecurity.SpaceProj;

/*! \class OnSpacePagerItemSelectedListener
 *  \brief the viewers' adapter listener (this$0 = SpacePhotoActivity or SpaceVideoActivity)
 */
public final class OnSpacePagerItemSelectedListener {
    public final Object this$0;

    public OnSpacePagerItemSelectedListener(Object owner) {
        this.this$0 = owner;
    }

    // the video viewer's page changed; reload after a deletion
    public void onPositionChanged(int position, boolean reload) {
        if (reload)
            ((SpaceVideoActivity) this$0).ReloadSpaceVideoGallery(position);
    }
}
