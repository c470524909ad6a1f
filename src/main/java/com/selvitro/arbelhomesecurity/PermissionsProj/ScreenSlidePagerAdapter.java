package com.selvitro.arbelhomesecurity.PermissionsProj;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;


/*! \class ScreenSlidePagerAdapter *  \brief create adapter for manage pager of main fragment */
public final class ScreenSlidePagerAdapter extends FragmentStateAdapter {

    public WizardListener onPagerAdapterFragmentListener;

    public ScreenSlidePagerAdapter(FragmentActivity parent){
        super(parent);
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        switch (position) {

            case 0:
                FifthFragment fifth = new FifthFragment();
                fifth.onFragment5FinishedListener = new WizardListener(this);
                return fifth;
            case 1:
                FirstFragment first = new FirstFragment();
                first.onFragment1FinishedListener = new WizardListener(this);
                return first;
            case 2:
                ConfigFragment config = new ConfigFragment();
                config.onFragment3AggressiveFinishedListener = new WizardListener(this);
                return config;
            default://fallback
                return new FirstFragment();

        }
    }

    public int getOverrideItem() {
        return 1;
    }
}
