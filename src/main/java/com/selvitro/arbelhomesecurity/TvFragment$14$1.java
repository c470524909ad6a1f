/*
 * Receives messages on a data channel opened by the remote peer and rebuilds images that arrive in
 * pieces. While the fragment is not receiving a file, each message is read as text: "-i" plus a
 * byte count starts a transfer, and "-s" shows the rest of the message as a toast. During a
 * transfer, every message's bytes are appended at currentIndexPointer until it equals
 * incomingFileSize. Then the image is decoded, shown in img on the UI thread, and the transfer
 * state is reset. All of this state lives in fields of the fragment.
 */
package com.selvitro.arbelhomesecurity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.webrtc.DataChannel;

public final class TvFragment$14$1 implements DataChannel.Observer {
    public final TvFragment$14 observer;
    public final DataChannel dataChannel;

    public TvFragment$14$1(TvFragment$14 peerObserver, DataChannel dataChannel) {
        this.observer = peerObserver;
        this.dataChannel = dataChannel;
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onStateChange() {
        this.dataChannel.state().toString();
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onMessage(DataChannel.Buffer buffer) {
        TvFragment tvFragment = this.observer.fragment;
        ByteBuffer byteBuffer = buffer.data;
        byte[] bytes;
        // Uses the buffer's backing array when there is one; otherwise it copies the remaining
        // bytes into a new array.
        if (byteBuffer.hasArray()) {
            bytes = byteBuffer.array();
        } else {
            bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);
        }
        if (!tvFragment.receivingFile) {
            // "-i<size>" announces an image of that many bytes, "-s<text>" is a status message
            String message = new String(bytes, Charset.defaultCharset());
            String prefix = message.substring(0, 2);
            if (prefix.equals("-i")) {
                int length = message.length();
                // Example: "-i5000" gives a size of 5000 and a 5000-byte buffer. A non-numeric
                // size makes parseInt throw NumberFormatException out of onMessage.
                int size = Integer.parseInt(message.substring(2, length));
                tvFragment.incomingFileSize = size;
                tvFragment.imageFileBytes = new byte[size];
                tvFragment.receivingFile = true;
            } else if (prefix.equals("-s")) {
                int length = message.length();
                tvFragment.ToastMe(message.substring(2, length));
            }
        } else {
            for (byte value : bytes) {
                byte[] imageFileBytes = tvFragment.imageFileBytes;
                int index = tvFragment.currentIndexPointer;
                tvFragment.currentIndexPointer = index + 1;
                imageFileBytes[index] = value;
            }
            // The transfer ends only on exact equality. For example, a 5000-byte image sent as
            // 4096 and then 904 bytes completes after the second message.
            if (!(tvFragment.currentIndexPointer != tvFragment.incomingFileSize)) {
                byte[] imageFileBytes = tvFragment.imageFileBytes;
                // decodeByteArray returns null for data it cannot decode, and setImageBitmap(null)
                // then clears the image.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageFileBytes, 0, imageFileBytes.length);
                tvFragment.runOnUiThread(() -> tvFragment.img.setImageBitmap(bitmap));
                // Resetting both fields makes the next message be read as text again, ready for
                // the next "-i" header.
                tvFragment.receivingFile = false;
                tvFragment.currentIndexPointer = 0;
            }
        }
    }

    @Override // org.webrtc.DataChannel.Observer
    public final void onBufferedAmountChange(long amount) {
    }
}
