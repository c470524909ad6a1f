/*
 * Displays a swipeable gallery of saved videos, opened at the position passed in the launching
 * intent. onCreate reads storage preferences into a save-location code and checks for OpenGL ES
 * 2.0 support. It then either starts banner ads or removes the ad container.
 * ReloadSpaceVideoGallery uses the location code to list matching files and rebuilds the pager
 * adapter; it runs on every resume and after results from child screens. The shared position field
 * is updated from those results and returned to the caller on back press.
 */
package com.selvitro.arbelhomesecurity.SpaceProj;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.FileUtil;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.SquareViewItem;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Holds the position field that passes between the intent, child activity results, the gallery
 * pager and the back-press result.
 */
public class SpaceVideoActivity extends AppCompatActivity {
    public final String TAG = "arbelhomesecurityTAG";
    public SpaceVideoActivity mContext;
    public ArrayList mFiles;
    public SharedPreferences mSharedPreferences;
    public FrameLayout adContainerView;
    public AdView adView;
    public int mAdsTestStatus;
    //file save location code in shared pref
    public int mFileSaveLocation = 1;
    public boolean IsSaveOnExternal = false;
    public boolean IsSaveOnInternalHidden = false;
    public boolean IsSaveOnExternalMediaStore = false;
    /**
     * Stays true when the GL version query throws, so the adapter then assumes ES 2.0 is
     * available.
     */
    public boolean supportsEs2 = true;
    /**
     * Index of the video to show; it can be overwritten by onActivityResult before onResume
     * reloads the gallery.
     */
    public int position = 0;
    public boolean IsHiddden = false;
    private ConsentStatus userConsentStatus = ConsentStatus.UNKNOWN;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        adContainerView = findViewById(R.id.ad_view_container);

        // The field is null on a fresh instance, so this always binds it to the activity itself.
        if (mContext == null) {
            mContext = this;
        }
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        mSharedPreferences.getBoolean("IsEx", true);
        IsSaveOnExternal = mSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);
        IsSaveOnInternalHidden = mSharedPreferences.getBoolean("checkBoxSaveOnHiddenInternal", false);
        IsSaveOnExternalMediaStore = mSharedPreferences.getBoolean("checkBoxSaveOnExternalMediaStore", false);
        IsHiddden = mSharedPreferences.getBoolean("checkBoxHideFromGallery", false);
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            // reqGlEsVersion holds the major version in the upper 16 bits and the minor in the
            // lower 16, so 0x20000 is ES 2.0.
            supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }

        // The checks run in priority order: media store wins over hidden internal, which wins over
        // external. Code 5 is possible only on Android 11 and later with hide-from-gallery set;
        // all other unchecked cases fall back to 1.
        if (IsSaveOnExternalMediaStore) {
            mFileSaveLocation = 4;
        } else if (IsSaveOnInternalHidden) {
            mFileSaveLocation = 3;
        } else if (IsSaveOnExternal) {
            mFileSaveLocation = 2;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (IsHiddden)
                    mFileSaveLocation = 5;
                else
                    mFileSaveLocation = 1;

            } else {
                mFileSaveLocation = 1;
            }
        }


        String FileName = getIntent().getStringExtra("FileName");
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("POSITION", 0);
            int AdsStatusCode = intent.getIntExtra("AdsStatus", 0);
            // The table maps AdsStatus 0, 1, 2 to 1, 2, 3; for example an extra of 1 gives 2, the
            // only value that loads ads below. An index outside 0 to 2 throws here, outside the
            // try block. If the intent is null, the status stays 0.
            mAdsTestStatus = new int[]{1, 2, 3}[AdsStatusCode];
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarspacevideo);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // Ads are configured as not child-directed, not under age of consent, and capped at
            // the MA content rating before the SDK is initialized.
            if (mAdsTestStatus == 2) {
                adContainerView = findViewById(R.id.ad_view_container);
                RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(0).setTagForUnderAgeOfConsent(0).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA).build();
                MobileAds.setRequestConfiguration(configuration);
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                Context ref = getApplicationContext();
                try {
                    Location mLastLocation = null;
                    if (ContextCompat.checkSelfPermission(ref, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(ref, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LocationManager locationManager = (LocationManager) ref.getSystemService(LOCATION_SERVICE);
                        mLastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                } catch (Exception ex) {
                }

                // Posting defers the banner load to a later UI-thread message, after onCreate has
                // returned and the container is attached.
                adContainerView.post(new BannerAdLoader(this));
            } else {
                // Without ads, the container is taken out of the layout and the content frame is
                // pulled up to a 5 pixel top margin. The cast assumes the frame sits inside a
                // ConstraintLayout.
                RelativeLayout  adsContainer = (RelativeLayout) findViewById(R.id.adsContainer);
                View AdLayout = findViewById(R.id.ad_view_container);
                if (AdLayout != null) {
                    if (adsContainer != null) {
                        adsContainer.removeView(AdLayout);
                        AdLayout.setVisibility(View.GONE);
                        FrameLayout mFrameLayout =  findViewById(R.id.content_frame);
                        ConstraintLayout.LayoutParams lastLoc = (ConstraintLayout.LayoutParams) mFrameLayout.getLayoutParams();
                        //put margins
                        lastLoc.setMargins(0, 5, 0, 0);
                        mFrameLayout.setLayoutParams(lastLoc);
                    }
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no item is passed on to other handlers; only Up closes
        // the screen, with any shared-element transition.
        if (item.getItemId() == android.R.id.home) {
            ActivityCompat.finishAfterTransition(this);
        }
        return true;
    }

    /**
     * Shows nothing once the activity is finishing, and logs the same text at error level. Any
     * exception is swallowed.
     */
    public void ToastMe(String text) {
        try {
            if (!isFinishing()) {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
                Log.e(TAG, text);
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3001:
                if (data != null) {
                    try {
                        if (resultCode == Activity.RESULT_OK) {
                            String funcReturn = data.getData().toString();
                            position = data.getIntExtra("POSITION", 0);
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            position = data.getIntExtra("POSITION", 0);
                        } else {
                            ToastMe(getResources().getString(R.string.spacevideo_error_trimming));
                            position = data.getIntExtra("POSITION", 0);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }
                break;
            case 3002:
                if (data != null) {
                    try {
                        if (resultCode == Activity.RESULT_OK) {
                            Uri funcReturn = data.getData();
                            if (funcReturn != null)
                                funcReturn.toString();
                            position = data.getIntExtra("POSITION", 0);
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            position = data.getIntExtra("POSITION", 0);
                        } else {
                            ToastMe(getResources().getString(R.string.spacevideo_error_trimming));
                            position = data.getIntExtra("POSITION", 0);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }
                break;
            case 3003:
                if (data != null) {
                    try {
                        if (resultCode == Activity.RESULT_OK) {
                            Uri funcReturn = data.getData();
                            if (funcReturn != null)
                                funcReturn.toString();
                            position = data.getIntExtra("POSITION", 0);
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            position = data.getIntExtra("POSITION", 0);
                        } else {
                            ToastMe(getResources().getString(R.string.spacevideo_error_trimming));
                            position = data.getIntExtra("POSITION", 0);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, ex.toString());
                    }
                }
                break;
            case 9900:
                break;
            default:
                return;
        }
        ReloadSpaceVideoGallery(position);
    }

    @Override
    public void onBackPressed() {
        // Hands the current position back to the launcher with RESULT_OK, so the calling screen
        // can scroll to the video last shown.
        Intent intent = new Intent();
        intent.putExtra("POSITION", position);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * The parameter shadows the field, so clamping below affects only this rebuild and not the
     * stored position.
     */
    public void ReloadSpaceVideoGallery(int position) {
        // Reloads the preferences when onResume runs before they have been set.
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        }
        //user may add another extention
        String currentExtention = mSharedPreferences.getString("txtextention", "mp4");
        // The preferred extension defaults to mp4; any other value is searched alongside mp4
        // instead of replacing it.
        if (currentExtention.equals("mp4")) {
            String AllowedExtentions[] = {"mp4"};
            mFiles = FileUtil.findVideoFilesInDirectory(AllowedExtentions, mContext, mFileSaveLocation);
        } else {
            String AllowedExtentions[] = {"mp4", currentExtention};
            mFiles = FileUtil.findVideoFilesInDirectory(AllowedExtentions, mContext, mFileSaveLocation);
        }

        // With no files found, the screen closes. An index past the end is moved to the last file;
        // for example, with 3 files, position 5 becomes 2.
        if (mFiles != null && mFiles.size() >= 1) {
            if (position >= mFiles.size()) {
                position = mFiles.size() - 1;
            }
        } else {
            finish();
            return;
        }

        //details gallery
        MyViewPager viewPager = (MyViewPager) findViewById(R.id.view_pager);

        // A new adapter is built on every reload, so a file added or deleted since the last reload
        // appears in the pager.
        SpaceVideoGalleryAdapter spaceVideoGalleryAdapter = new SpaceVideoGalleryAdapter(this, mFiles, position);
        spaceVideoGalleryAdapter.supportsEs2 = this.supportsEs2;
        spaceVideoGalleryAdapter.onClickListener = new OnSpacePagerItemSelectedListener(this);
        viewPager.setAdapter(spaceVideoGalleryAdapter);
        viewPager.setCurrentItem(position);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarspacevideo);
        // The toolbar title is the file name of the selected item, and the list entries are cast
        // to SquareViewItem.
        toolbar.setTitle(((SquareViewItem) mFiles.get(position)).FileName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is null when no banner has been created, so the ad calls here and in onPause and
        // onDestroy are guarded.
        if (adView != null) {
            adView.resume();
        }
        // Runs after onCreate and on every return to the screen, so the file list is always
        // re-read from storage.
        ReloadSpaceVideoGallery(position);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();

        }
        super.onPause();

    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
