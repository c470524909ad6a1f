package com.selvitro.arbelhomesecurity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import java.util.List;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;
import com.selvitro.arbelhomesecurity.PermissionsProj.ScreenSlidePagerActivity;

/*! \class MainActivity
 *  \brief the app's main window: a navigation drawer whose content_frame hosts the app's screens
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        PlayDonateClient$DonateClientListener {
    public static final String SKU_ITEM = "arbel_premium";
    public static final String SKU_ITEM_SUBSRIBE = "arbel_premium_subscription";
    public DrawerLayout drawer;
    public SharedPreferences mSharedPreferences;
    public PlayDonateClient playDonateClient;
    public List<SkuDetails> mSkuDetailsList;
    public List<SkuDetails> mSkuDetailsSubscribeList;
    // 3 and 1 unlock the premium options, 2 does not
    public int mAdsStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!mSharedPreferences.getBoolean("IsWizardCalledEver", false)) {
            startActivity(new Intent(this, ScreenSlidePagerActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        mAdsStatus = mSharedPreferences.getBoolean("IsEx", true) ? 3 : 2;
        playDonateClient = new PlayDonateClient(this, this, SKU_ITEM, SKU_ITEM_SUBSRIBE);
        if (savedInstanceState == null)
            onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_camera));
    }

    // called by PlayDonateClient once the purchases were checked
    public void acknowledgedPurchase(boolean isPurchased) {
        mSharedPreferences.edit().putBoolean("IsEx", isPurchased).commit();
        mAdsStatus = isPurchased ? 3 : 2;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawer.openDrawer(findViewById(R.id.nav_view));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment = null;
        if (item.getItemId() == R.id.nav_camera)
            fragment = new CameraFragment();
        if (item.getItemId() == R.id.nav_videos)
            fragment = new GalleryFragment();
        if (item.getItemId() == R.id.nav_pictures)
            fragment = new ImageGalleryFragment();
        if (item.getItemId() == R.id.nav_drive)
            fragment = new GoogleGalleryFragment();
        if (item.getItemId() == R.id.nav_settings) {
            SettingsFragment settingsFragment = new SettingsFragment();
            settingsFragment.mAdsStatus = mAdsStatus;
            fragment = settingsFragment;
        }
        if (item.getItemId() == R.id.nav_viewer)
            startActivity(new Intent(this, TvWebRTCFragment.class));
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            setTitle(item.getTitle());
        }
        drawer.closeDrawers();
        return true;
    }
}
