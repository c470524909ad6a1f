package com.selvitro.arbelhomesecurity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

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
                ((CameraFragment) this.this$0).mSharedPreferences.edit().putString("listprefMotiondetectionAutoFocusMode", str).commit();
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
            default:
                return;
        }
    }
}
