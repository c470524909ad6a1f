package com.selvitro.arbelhomesecurity.PermissionsProj;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.socket.client.Manager$7;

/*! \class ScreenSlidePagerAdapter *  \brief create adapter for manage pager of main fragment */
public final class ScreenSlidePagerAdapter extends FragmentStateAdapter {

    public Manager$7 onPagerAdapterFragmentListener;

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
                return new FifthFragment();
            case 1:
                return new FirstFragment();
            case 2:
                return new ConfigFragment();
            default://fallback
                return new FirstFragment();

        }
    }

    public int getOverrideItem() {
        return 1;
    }
}
