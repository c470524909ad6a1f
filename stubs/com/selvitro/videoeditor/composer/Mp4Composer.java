// Stand-in for com.selvitro.videoeditor.composer.Mp4Composer (the maker's mp4 composer module, not served; MediaCodec
// does not run here): start() writes the output as a copy of the input and reports progress and completion to the
// listener, or onFailed when the input cannot be read or the output written.
package com.selvitro.videoeditor.composer;

import com.selvitro.videoeditor.FillMode;
import com.selvitro.videoeditor.Rotation;
import com.selvitro.videoeditor.filter.GlFilter;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Mp4Composer {
    public interface Listener {
        void onProgress(double progress);

        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        default void onCanceled() {
        }

        void onFailed(Exception exception);
    }

    public final String srcPath, destPath;
    public final FileDescriptor srcFd, destFd;
    public GlFilter filter;
    public boolean flipHorizontal, flipVertical, mute;
    public Listener listener;
    public float timeScale = 1;
    public FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    public Rotation rotation = Rotation.NORMAL;
    public int bitrate = -1, width, height;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.srcFd = null;
        this.destFd = null;
    }

    public Mp4Composer(FileDescriptor srcFd, FileDescriptor destFd) {
        this.srcPath = null;
        this.destPath = null;
        this.srcFd = srcFd;
        this.destFd = destFd;
    }

    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer start() {
        try (InputStream in = srcPath != null ? new FileInputStream(srcPath) : new FileInputStream(srcFd);
             OutputStream out = destPath != null ? new FileOutputStream(destPath) : new FileOutputStream(destFd)) {
            byte[] buffer = new byte[8192];
            long done = 0, total = Math.max(1, in.available());
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) listener.onProgress(Math.min(1.0, (double) done / total));
            }
        } catch (Exception e) {
            if (listener != null) listener.onFailed(e);
            return this;
        }
        if (listener != null) listener.onCompleted();
        return this;
    }
}
