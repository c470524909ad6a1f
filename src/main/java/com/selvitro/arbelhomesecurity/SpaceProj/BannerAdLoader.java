package com.selvitro.arbelhomesecurity.SpaceProj;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/*! \class BannerAdLoader
 *  \brief loads the video viewer's banner into its ad container
 */
public final class BannerAdLoader implements Runnable {
    public final SpaceVideoActivity activity;

    public BannerAdLoader(SpaceVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adView = new AdView(activity);
        activity.adContainerView.removeAllViews();
        activity.adContainerView.addView(activity.adView);
        activity.adView.loadAd(new AdRequest.Builder().build());
    }
}
