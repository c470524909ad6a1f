package com.selvitro.arbelhomesecurity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

public final class MotionSettingListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final String[] values;
    public final CameraFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor edit;
        switch (this.classId) {
            case 0:
                String str = this.values[i];
                this.fragment.mSharedPreferences.edit().putString("listMotionTimeout", str).commit();
                this.fragment.InitDetector();
                if (this.fragment.IsDouble) {
                    this.fragment.InitDetectorRear();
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
                String str2 = this.values[i];
                this.fragment.motiondetectionalgo = i;
                this.fragment.mSharedPreferences.edit().putString("settings_motion_algorithm", String.valueOf(i)).commit();
                this.fragment.InitDetector();
                if (this.fragment.IsDouble) {
                    this.fragment.InitDetectorRear();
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
                String str3 = this.values[i];
                if (i != 0) {
                    this.fragment.motionPixelThreashold = Integer.valueOf(str3);
                    edit = this.fragment.mSharedPreferences.edit();
                } else {
                    this.fragment.motionPixelThreashold = 25;
                    edit = this.fragment.mSharedPreferences.edit();
                    str3 = "0";
                }
                edit.putString("listMotionPixelThreashold", str3).commit();
                this.fragment.InitDetector();
                if (this.fragment.IsDouble) {
                    this.fragment.InitDetectorRear();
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

    public MotionSettingListener(CameraFragment cameraFragment, String[] strArr, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
        this.values = strArr;
    }
}
