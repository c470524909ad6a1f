package com.selvitro.arbelhomesecurity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.selvitro.opencv.OpenCVMainActivity;
import com.selvitro.webrtccall.VideoCallActivity;

public final class CameraButtonListener implements View.OnClickListener {
    public final int classId;
    public final CameraFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                Intent intent = new Intent(this.fragment.mContext, VideoCallActivity.class);
                String string = this.fragment.mSharedPreferences.getString("QRCodeEmail", "");
                if (string.equals("") && (this.fragment.account == null || this.fragment.account.getEmail() == null)) {
                    this.fragment.ToastMe("Identification : Scan the QR code first");
                    return;
                }
                if (string.equals("")) {
                    string = this.fragment.account.getAccount().name;
                }
                intent.putExtra("GoogleAccountName", string);
                intent.putExtra("CameraID", this.fragment.mCameraId);
                this.fragment.startActivity(intent);
                return;
            case 1:
                this.fragment.startActivity(new Intent(this.fragment.mContext, OpenCVMainActivity.class));
                return;
            case 2:
                int i = this.fragment.Detection_State;
                if (i != 10 && i != 20) {
                    if (i != 40 && i != 50) {
                        this.fragment.Detection_State = 10;
                        this.fragment.mStillImageButton.setBackgroundResource(R.drawable.button_bg_stop_round);
                    } else {
                        this.fragment.Detection_State = 60;
                        this.fragment.mHandler.removeCallbacks(this.fragment.mStopRecordingTask);
                        this.fragment.txtmessage.setText("");
                        try {
                            if (this.fragment.mMediaRecorder != null) {
                                this.fragment.mMediaRecorder.reset();
                                this.fragment.mMediaRecorder.release();
                                this.fragment.mMediaRecorder = null;
                            }
                        } catch (Exception e) {
                            Log.e("arbelhomesecurityTAG", e.toString());
                        }
                        if (this.fragment.mRecordCaptureSession != null) {
                            this.fragment.mRecordCaptureSession.close();
                            this.fragment.mRecordCaptureSession = null;
                        }
                        this.fragment.StopAudioSensorThread();
                        this.fragment.chronometer.stop();
                        this.fragment.chronometer.setVisibility(View.INVISIBLE);
                        this.fragment.FirstFrame = null;
                        this.fragment.mStillImageButton.setBackgroundResource(R.drawable.button_bg_round);
                        this.fragment.imgprocessed.setImageBitmap(null);
                    }
                    this.fragment.startPreview();
                    return;
                }
                this.fragment.Detection_State = 60;
                this.fragment.mStillImageButton.setBackgroundResource(R.drawable.button_bg_round);
                this.fragment.imgprocessed.setImageBitmap(null);
                this.fragment.FirstFrame = null;
                this.fragment.startPreview();
                this.fragment.chronometer.stop();
                this.fragment.chronometer.setVisibility(View.INVISIBLE);
                this.fragment.imgprocessedRear.setImageBitmap(null);
                CameraFragment.startPreviewRear(this.fragment);
                return;
            default:
                this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), QRActivity.class), 2454, null);
                return;
        }
    }

    public CameraButtonListener(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
    }
}
