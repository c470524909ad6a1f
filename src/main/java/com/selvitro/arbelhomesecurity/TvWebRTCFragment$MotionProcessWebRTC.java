/*
 * Runs on the fragment's background handler for one sampled video frame. It converts the I420
 * buffer into a Bitmap, releases the buffer, scales the Bitmap and wraps it as an ML Kit
 * InputImage with rotation 0. The full-size Bitmap is then recycled. When the Bitmap is null, or
 * when either the inner or the outer block catches an exception, the fragment's mProcessing flag
 * is set to false.
 */
package com.selvitro.arbelhomesecurity;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Objects;

import com.google.mlkit.vision.common.InputImage;

import org.webrtc.VideoFrame;

public final class TvWebRTCFragment$MotionProcessWebRTC implements Runnable {
    public final TvWebRTCFragment fragment;
    /**
     * This buffer comes from toI420 in ProxyVideoSink, and this task releases it after conversion.
     */
    public final VideoFrame.I420Buffer buffer420Buffer;

    public TvWebRTCFragment$MotionProcessWebRTC(TvWebRTCFragment tvWebRTCFragment, VideoFrame.I420Buffer buffer420Buffer) {
        this.fragment = tvWebRTCFragment;
        this.buffer420Buffer = buffer420Buffer;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = TvWebRTCFragment.frameToBitmap(this.fragment, this.buffer420Buffer);
            // The release comes before the null check, so the buffer is freed on both the null and
            // the non-null path.
            this.buffer420Buffer.release();
            if (bitmap == null) {
                this.fragment.mProcessing.set(false);
                return;
            }
            try {
                Bitmap resizedBitmapML = TvWebRTCFragment.getResizedBitmapML(bitmap);
                Objects.requireNonNull(resizedBitmapML);
                InputImage.fromBitmap(resizedBitmapML, 0);
            } catch (Exception e) {
                Log.e("arbelhomesecurityTAG", "MotionProcessNew::" + e.toString());
                this.fragment.mProcessing.set(false);
            }
            // This line is reached even after the inner catch, so the full-size Bitmap is recycled
            // in both cases.
            bitmap.recycle();
        } catch (Exception unused) {
            this.fragment.mProcessing.set(false);
        }
    }
}
