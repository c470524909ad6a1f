package com.selvitro.arbelhomesecurity.utils;

import android.media.MediaRecorder;
import android.util.Log;

// Listens to the microphone; the camera screen polls mRecorder.getMaxAmplitude() for the audio trigger
public class SoundMeter {
    public MediaRecorder mRecorder = null;

    public void start(String outputFile) {
        if (mRecorder != null) {
            return;
        }
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(outputFile);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "SoundMeter::" + e.toString());
            mRecorder = null;
        }
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
                mRecorder.release();
            } catch (Exception e) {
                Log.e("arbelhomesecurityTAG", "SoundMeter::" + e.toString());
            }
            mRecorder = null;
        }
    }
}
