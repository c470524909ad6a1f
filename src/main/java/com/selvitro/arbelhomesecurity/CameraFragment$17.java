package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.selvitro.arbelhomesecurity.SpaceProj.SpacePhotoGalleryAdapter;
import com.selvitro.arbelhomesecurity.SpaceProj.SpaceVideoGalleryAdapter;

public final class CameraFragment$17 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final Object this$0;
    public final Object val$entryKeys;

    public CameraFragment$17(Object obj, int i, Object obj2) {
        this.$r8$classId = i;
        this.this$0 = obj;
        this.val$entryKeys = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                String str = (String) ((CharSequence[]) this.val$entryKeys)[i];
                ((CameraFragment) this.this$0).mSharedPreferences.edit().putString("listprefMotiondetectionAutoFocusMode", str)
                        .putString("AFSelectedProfileMotion" + ((CameraFragment) this.this$0).mCameraId, str).commit();
                ((CameraFragment) this.this$0).InitDetector();
                if (((CameraFragment) this.this$0).IsDouble) {
                    ((CameraFragment) this.this$0).InitDetectorRear();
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
                SpacePhotoGalleryAdapter.showToast((SpacePhotoGalleryAdapter) this.this$0, ((Context) this.val$entryKeys).getResources().getString(R.string.deletion_canceled));
                try {
                    if ((Context) this.val$entryKeys != null && dialogInterface != null && ((Dialog) dialogInterface).isShowing() && !((Activity) ((Context) this.val$entryKeys)).isFinishing()) {
                        dialogInterface.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    Log.e("arbelhomesecurityTAG", e2.toString());
                    return;
                }
            default:
                SpaceVideoGalleryAdapter.showToast((SpaceVideoGalleryAdapter) this.this$0, ((Context) this.val$entryKeys).getResources().getString(R.string.deletion_canceled));
                try {
                    if ((Context) this.val$entryKeys != null && dialogInterface != null && ((Dialog) dialogInterface).isShowing() && !((Activity) ((Context) this.val$entryKeys)).isFinishing()) {
                        dialogInterface.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    Log.e(((SpaceVideoGalleryAdapter) this.this$0).TAG, e3.toString());
                    return;
                }
        }
    }
}
