package com.selvitro.arbelhomesecurity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.selvitro.opencv.OpenCVMainActivity;
import com.selvitro.webrtccall.VideoCallActivity;

public final class CameraButtonListener implements View.OnClickListener {
    public final int classId;
    public final CameraFragment this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                Intent intent = new Intent(this.this$0.mContext, VideoCallActivity.class);
                String string = this.this$0.mSharedPreferences.getString("QRCodeEmail", "");
                if (string.equals("") && (this.this$0.account == null || this.this$0.account.getEmail() == null)) {
                    this.this$0.ToastMe("Identification : Scan the QR code first");
                    return;
                }
                if (string.equals("")) {
                    string = this.this$0.account.getAccount().name;
                }
                intent.putExtra("GoogleAccountName", string);
                intent.putExtra("CameraID", this.this$0.mCameraId);
                this.this$0.startActivity(intent);
                return;
            case 1:
                this.this$0.startActivity(new Intent(this.this$0.mContext, OpenCVMainActivity.class));
                return;
            case 2:
                int i = this.this$0.Detection_State;
                if (i != 10 && i != 20) {
                    if (i != 40 && i != 50) {
                        this.this$0.Detection_State = 10;
                        this.this$0.mStillImageButton.setBackgroundResource(R.drawable.button_bg_stop_round);
                    } else {
                        this.this$0.Detection_State = 60;
                        this.this$0.mHandler.removeCallbacks(this.this$0.mStopRecordingTask);
                        this.this$0.txtmessage.setText("");
                        try {
                            if (this.this$0.mMediaRecorder != null) {
                                this.this$0.mMediaRecorder.reset();
                                this.this$0.mMediaRecorder.release();
                                this.this$0.mMediaRecorder = null;
                            }
                        } catch (Exception e) {
                            Log.e("arbelhomesecurityTAG", e.toString());
                        }
                        if (this.this$0.mRecordCaptureSession != null) {
                            this.this$0.mRecordCaptureSession.close();
                            this.this$0.mRecordCaptureSession = null;
                        }
                        this.this$0.StopAudioSensorThread();
                        this.this$0.chronometer.stop();
                        this.this$0.chronometer.setVisibility(View.INVISIBLE);
                        this.this$0.FirstFrame = null;
                        this.this$0.mStillImageButton.setBackgroundResource(R.drawable.button_bg_round);
                        this.this$0.imgprocessed.setImageBitmap(null);
                    }
                    this.this$0.startPreview();
                    return;
                }
                this.this$0.Detection_State = 60;
                this.this$0.mStillImageButton.setBackgroundResource(R.drawable.button_bg_round);
                this.this$0.imgprocessed.setImageBitmap(null);
                this.this$0.FirstFrame = null;
                this.this$0.startPreview();
                this.this$0.chronometer.stop();
                this.this$0.chronometer.setVisibility(View.INVISIBLE);
                this.this$0.imgprocessedRear.setImageBitmap(null);
                CameraFragment.startPreviewRear(this.this$0);
                return;
            default:
                this.this$0.startActivityForResult(new Intent(this.this$0.getActivity(), QRActivity.class), 2454, null);
                return;
        }
    }

    public CameraButtonListener(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.this$0 = cameraFragment;
    }
}
