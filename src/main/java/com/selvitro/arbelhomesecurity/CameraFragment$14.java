package com.selvitro.arbelhomesecurity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileDescriptor;

public final class CameraFragment$14 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final String[] val$arrayTimeout;
    public final CameraFragment this$0;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor edit;
        switch (this.$r8$classId) {
            case 0:
                String str = this.val$arrayTimeout[i];
                this.this$0.mSharedPreferences.edit().putString("listMotionTimeout", str).commit();
                this.this$0.InitDetector();
                if (this.this$0.IsDouble) {
                    this.this$0.InitDetectorRear();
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
                String str2 = this.val$arrayTimeout[i];
                this.this$0.motiondetectionalgo = i;
                this.this$0.mSharedPreferences.edit().putString("settings_motion_algorithm", String.valueOf(i)).commit();
                this.this$0.InitDetector();
                if (this.this$0.IsDouble) {
                    this.this$0.InitDetectorRear();
                }
                if (dialogInterface != null) {
                    try {
                        dialogInterface.dismiss();
                        return;
                    } catch (Exception e2) {
                        Log.e("arbelhomesecurityTAG", e2.toString());
                        return;
                    }
                }
                return;
            default:
                String str3 = this.val$arrayTimeout[i];
                if (i != 0) {
                    this.this$0.motionPixelThreashold = Integer.valueOf(str3);
                    edit = this.this$0.mSharedPreferences.edit();
                } else {
                    this.this$0.motionPixelThreashold = 25;
                    edit = this.this$0.mSharedPreferences.edit();
                    str3 = "0";
                }
                edit.putString("listMotionPixelThreashold", str3).commit();
                FileDescriptor fileDescriptor = CameraFragment.fd;
                this.this$0.InitDetector();
                if (this.this$0.IsDouble) {
                    this.this$0.InitDetectorRear();
                }
                if (dialogInterface != null) {
                    try {
                        dialogInterface.dismiss();
                        return;
                    } catch (Exception e3) {
                        Log.e("arbelhomesecurityTAG", e3.toString());
                        return;
                    }
                }
                return;
        }
    }

    public CameraFragment$14(CameraFragment cameraFragment, String[] strArr, int i) {
        this.$r8$classId = i;
        this.this$0 = cameraFragment;
        this.val$arrayTimeout = strArr;
    }
}
