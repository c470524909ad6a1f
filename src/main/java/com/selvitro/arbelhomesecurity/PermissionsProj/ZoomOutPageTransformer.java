package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/*! \class ZoomOutPageTransformer
 *  \brief the wizard's pages shrink and fade as they leave
 */
public final class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.85f, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.abs(position) > 1 ? 0 : 0.5f + (scale - 0.85f) / 0.15f * 0.5f);
    }
}
