// Stand-in for org.webrtc.JavaI420Buffer (WebRTC for Android): I420 planes in Java memory.
package org.webrtc;

import android.media.Image;

import java.nio.ByteBuffer;

public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width, height;
    private final ByteBuffer dataY, dataU, dataV;

    JavaI420Buffer(int width, int height) {
        this.width = width;
        this.height = height;
        dataY = ByteBuffer.allocateDirect(width * height);
        dataU = ByteBuffer.allocateDirect(((width + 1) / 2) * ((height + 1) / 2));
        dataV = ByteBuffer.allocateDirect(((width + 1) / 2) * ((height + 1) / 2));
    }

    // Copies a camera image's YUV_420_888 planes (with their row and pixel strides)
    static JavaI420Buffer copyOf(Image image) {
        JavaI420Buffer buffer = new JavaI420Buffer(image.getWidth(), image.getHeight());
        ByteBuffer[] planes = {buffer.dataY, buffer.dataU, buffer.dataV};
        for (int p = 0; p < 3; p++) {
            Image.Plane plane = image.getPlanes()[p];
            ByteBuffer from = plane.getBuffer();
            int width = p == 0 ? buffer.width : buffer.getStrideU(), height = p == 0 ? buffer.height : (buffer.height + 1) / 2;
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    planes[p].put(row * width + col, from.get(row * plane.getRowStride() + col * plane.getPixelStride()));
                }
            }
        }
        return buffer;
    }

    // Copies webrtc-java's planes (row by row, dropping the strides)
    static JavaI420Buffer copyOf(dev.onvoid.webrtc.media.video.I420Buffer source) {
        JavaI420Buffer buffer = new JavaI420Buffer(source.getWidth(), source.getHeight());
        copyPlane(source.getDataY(), source.getStrideY(), buffer.dataY, buffer.width, buffer.height);
        copyPlane(source.getDataU(), source.getStrideU(), buffer.dataU, buffer.getStrideU(), (buffer.height + 1) / 2);
        copyPlane(source.getDataV(), source.getStrideV(), buffer.dataV, buffer.getStrideV(), (buffer.height + 1) / 2);
        source.release();
        return buffer;
    }

    static void copyPlane(ByteBuffer from, int fromStride, ByteBuffer to, int toStride, int rows) {
        for (int row = 0; row < rows; row++) {
            ByteBuffer line = from.duplicate();
            line.position(row * fromStride).limit(row * fromStride + toStride);
            to.position(row * toStride);
            to.put(line);
        }
        to.rewind();
    }

    // The crop rectangle, each plane sampled to the new size (nearest neighbour)
    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        JavaI420Buffer buffer = new JavaI420Buffer(scaleWidth, scaleHeight);
        sample(dataY, width, cropX, cropY, cropWidth, cropHeight, buffer.dataY, scaleWidth, scaleHeight);
        sample(dataU, getStrideU(), cropX / 2, cropY / 2, cropWidth / 2, cropHeight / 2, buffer.dataU, buffer.getStrideU(), (scaleHeight + 1) / 2);
        sample(dataV, getStrideV(), cropX / 2, cropY / 2, cropWidth / 2, cropHeight / 2, buffer.dataV, buffer.getStrideV(), (scaleHeight + 1) / 2);
        return buffer;
    }

    private static void sample(ByteBuffer from, int stride, int x, int y, int width, int height, ByteBuffer to, int toWidth, int toHeight) {
        for (int row = 0; row < toHeight; row++) {
            for (int col = 0; col < toWidth; col++) {
                to.put(row * toWidth + col, from.get((y + row * height / toHeight) * stride + x + col * width / toWidth));
            }
        }
    }

    @Override public ByteBuffer getDataY() { return dataY.duplicate(); }
    @Override public ByteBuffer getDataU() { return dataU.duplicate(); }
    @Override public ByteBuffer getDataV() { return dataV.duplicate(); }
    @Override public int getStrideY() { return width; }
    @Override public int getStrideU() { return (width + 1) / 2; }
    @Override public int getStrideV() { return (width + 1) / 2; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public VideoFrame.I420Buffer toI420() { return this; }
    // Java memory: nothing to free
    @Override public void release() { }
}
