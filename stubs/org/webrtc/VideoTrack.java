// Stand-in for org.webrtc.VideoTrack (WebRTC for Android): a dev.onvoid.webrtc video track whose frames go to the
// app's sinks as I420 frames.
package org.webrtc;

import java.util.IdentityHashMap;
import java.util.Map;

import dev.onvoid.webrtc.media.video.VideoTrackSink;

public class VideoTrack {
    final dev.onvoid.webrtc.media.video.VideoTrack track;
    private final Map<VideoSink, VideoTrackSink> sinks = new IdentityHashMap<>();

    VideoTrack(dev.onvoid.webrtc.media.video.VideoTrack track) {
        this.track = track;
    }

    public void addSink(VideoSink sink) {
        VideoTrackSink trackSink = frame -> {
            sink.onFrame(new VideoFrame(JavaI420Buffer.copyOf(frame.buffer.toI420()), frame.rotation, frame.timestampNs));
        };
        sinks.put(sink, trackSink);
        track.addSink(trackSink);
    }

    public void removeSink(VideoSink sink) {
        VideoTrackSink trackSink = sinks.remove(sink);
        if (trackSink != null) {
            track.removeSink(trackSink);
        }
    }

    public boolean setEnabled(boolean enable) {
        track.setEnabled(enable);
        return true;
    }

    public void dispose() {
        for (VideoTrackSink trackSink : sinks.values()) {
            track.removeSink(trackSink);
        }
        sinks.clear();
    }
}
