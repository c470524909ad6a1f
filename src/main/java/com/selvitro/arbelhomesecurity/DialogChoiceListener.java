package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.selvitro.arbelhomesecurity.SpaceProj.SpacePhotoGalleryAdapter;
import com.selvitro.arbelhomesecurity.SpaceProj.SpaceVideoGalleryAdapter;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final Object owner;
    public final Object data;

    public DialogChoiceListener(Object obj, int i, Object obj2) {
        this.classId = i;
        this.owner = obj;
        this.data = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                String str = (String) ((CharSequence[]) this.data)[i];
                ((CameraFragment) this.owner).mSharedPreferences.edit().putString("listprefMotiondetectionAutoFocusMode", str)
                        .putString("AFSelectedProfileMotion" + ((CameraFragment) this.owner).mCameraId, str).commit();
                ((CameraFragment) this.owner).InitDetector();
                if (((CameraFragment) this.owner).IsDouble) {
                    ((CameraFragment) this.owner).InitDetectorRear();
                }
                try {
                    if (dialogInterface != null && ((Dialog) dialogInterface).isShowing()) {
                        dialogInterface.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                    return;
                }
            case 1:
                SpacePhotoGalleryAdapter.showToast((SpacePhotoGalleryAdapter) this.owner, ((Context) this.data).getResources().getString(R.string.deletion_canceled));
                try {
                    if ((Context) this.data != null && dialogInterface != null && ((Dialog) dialogInterface).isShowing() && !((Activity) ((Context) this.data)).isFinishing()) {
                        dialogInterface.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    Log.e("arbelhomesecurityTAG", e2.toString());
                    return;
                }
            default:
                SpaceVideoGalleryAdapter.showToast((SpaceVideoGalleryAdapter) this.owner, ((Context) this.data).getResources().getString(R.string.deletion_canceled));
                try {
                    if ((Context) this.data != null && dialogInterface != null && ((Dialog) dialogInterface).isShowing() && !((Activity) ((Context) this.data)).isFinishing()) {
                        dialogInterface.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    Log.e(((SpaceVideoGalleryAdapter) this.owner).TAG, e3.toString());
                    return;
                }
        }
    }
}
