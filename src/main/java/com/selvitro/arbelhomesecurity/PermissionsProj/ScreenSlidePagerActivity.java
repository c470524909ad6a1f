package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.selvitro.arbelhomesecurity.R;



public class ScreenSlidePagerActivity extends FragmentActivity {
    public ViewPager2 viewPager;
    public ScreenSlidePagerAdapter pagerAdapter;

    public boolean IsInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Intent intent = getIntent();
        if (intent != null) {
            String intentTYPE = intent.getStringExtra("TYPE");
            if (intentTYPE != null) {
                if (intentTYPE.equals("INIT")) {
                    IsInit = true;
                } 
            }
        }

        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new ScreenSlidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        if (IsInit) {
            viewPager.setCurrentItem(pagerAdapter.getOverrideItem());
        }
        viewPager.setPageTransformer(new ZoomOutPageTransformer());
        pagerAdapter.onPagerAdapterFragmentListener = new WizardListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to
            // handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        } else {
            // Otherwise, select the previous step.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }
}
