// Stand-in for com.selvitro.videoeditor.videoeditor.Mp4Composer (the maker's mp4 composer module, builder form, not
// served; MediaCodec does not run here): start() writes the output as a copy of the input and calls the listener.
package com.selvitro.videoeditor.videoeditor;

public class Mp4Composer {
    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    public final com.selvitro.videoeditor.composer.Mp4Composer composer;
    public Listener listener;

    public Mp4Composer(String srcPath, String destPath) {
        composer = new com.selvitro.videoeditor.composer.Mp4Composer(srcPath, destPath);
    }

    public Mp4Composer videoBitrate(int bitrate) {
        composer.bitrate = bitrate;
        return this;
    }

    public Mp4Composer outputResolution(int width, int height) {
        composer.size(width, height);
        return this;
    }

    public Mp4Composer fillMode() {
        return this;
    }

    public Mp4Composer mute() {
        composer.mute = true;
        return this;
    }

    public Mp4Composer flipHorizontal() {
        return this;
    }

    public Mp4Composer flipVertical() {
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        final Listener target = listener;
        composer.listener = new com.selvitro.videoeditor.composer.Mp4Composer.Listener() {
            @Override
            public void onProgress(double progress) {
                if (target != null) target.onProgress(progress);
            }

            @Override
            public void onCurrentWrittenVideoTime(long timeUs) {
            }

            @Override
            public void onCompleted() {
                if (target != null) target.onCompleted();
            }

            @Override
            public void onFailed(Exception exception) {
                if (target != null) target.onFailed(exception);
            }
        };
        composer.start();
        return this;
    }
}
