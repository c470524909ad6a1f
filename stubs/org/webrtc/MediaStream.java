// Stand-in for org.webrtc.MediaStream (WebRTC for Android): a label and its video tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    final String label;

    MediaStream(String label) {
        this.label = label;
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }
}
