// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads, not served on Maven Central, no ad server here):
// a plain view that takes an ad request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
