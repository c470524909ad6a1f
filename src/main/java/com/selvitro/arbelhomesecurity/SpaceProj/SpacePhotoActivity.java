/*
 * Shows saved JPEG images in a swipeable pager, opening at the position given in the launching
 * intent. onCreate picks a layout, reads that position and works out from stored flags which
 * storage location to scan. onResume then rescans that location and rebuilds the pager each time
 * the activity comes back to the foreground, and the activity closes itself when no images are
 * found.
 */
package com.selvitro.arbelhomesecurity.SpaceProj;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.FileUtil;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.utils.Utils;

import java.util.ArrayList;

public class SpacePhotoActivity extends Activity {

    public int position = 0;
    public SpacePhotoGalleryAdapter adapter;
    public SpacePhotoActivity mContext = null;
    public SharedPreferences mSharedPreferences;

    /**
     * Location code handed to FileUtil when scanning; 1 is used when no other storage flag is set.
     */
    public int mFileSaveLocation = 1;
    public ArrayList mFiles = null;

    public boolean IsSaveOnExternal = false;
    public boolean IsSaveOnInternalHidden = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Utils.CheckIfHuawei())
            setContentView(R.layout.activity_photo_detail_huawei);
        else
            setContentView(R.layout.activity_photo_detail);


        getIntent().getStringExtra("FileName");
        // A missing extra gives 0, so the pager opens on the first image.
        position = getIntent().getIntExtra("position", 0);

        if(mContext==null)
            mContext = this;

            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            IsSaveOnExternal = mSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);
            IsSaveOnInternalHidden = mSharedPreferences.getBoolean("checkBoxSaveOnHiddenInternal", false);

            // Flags are checked in priority order, so the media store wins over hidden internal,
            // which wins over external; with only hidden internal and external both set, the code
            // is 3.
            boolean IsSaveOnExternalMediaStore = mSharedPreferences.getBoolean("checkBoxSaveOnExternalMediaStore", false);


            // Storage location: 4 = media store, 3 = hidden internal, 2 = external, 1 = internal
            if(IsSaveOnExternalMediaStore)
                mFileSaveLocation = 4;

            else if(IsSaveOnInternalHidden)
                mFileSaveLocation = 3;
            else if(IsSaveOnExternal)
                mFileSaveLocation = 2;
            else
                mFileSaveLocation = 1;



    }

    @Override
    public final void onResume() {
        super.onResume();

        // Rebuilding on each resume picks up files added or removed meanwhile; it always reopens
        // at the intent's position, not at the page last viewed.
        ReloadSpaceImageGallery(position);



    }


    public final void ReloadSpaceImageGallery(int FilePos){
        // Only files with the "jpg" extension are collected.
        mFiles = FileUtil.findImageFilesInDirectory(new String[]{"jpg"}, mContext, mFileSaveLocation);
        // A null or empty result ends the activity before the pager is touched, so the adapter
        // never gets an empty list.
        if (mFiles == null || mFiles.size()<1) {
            finish();
            return;
        }

        MyViewPager photoView = findViewById(R.id.view_pager);

        adapter = new SpacePhotoGalleryAdapter(this, mFiles,FilePos);
        photoView.setAdapter(adapter);
        photoView.setCurrentItem(FilePos);


        // The click listener is attached after the adapter is built; the adapter is then set on
        // the pager again and the page moved back to FilePos.
        adapter.onClickListener = new OnSpacePagerItemSelectedListener(this);
        photoView.setAdapter(adapter);
        photoView.setCurrentItem(FilePos);

    }
}
