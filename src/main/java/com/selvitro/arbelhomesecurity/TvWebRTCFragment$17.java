/*
 * Handles events from localPeer, the first peer connection of TvWebRTCFragment. A remote stream's
 * first video track is stored in remotevideoTrack and shown through a RemoteStreamTask posted to
 * the UI thread. Each local ICE candidate is sent as JSON through the SignallingClient singleton.
 * Data channels opened by the remote side get a TvWebRTCFragment$17$1 observer.
 */
package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.arbelhomesecurity.webrtccall.CustomPeerConnectionObserver;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;

public final class TvWebRTCFragment$17 extends CustomPeerConnectionObserver {
    public final TvWebRTCFragment outerFragment;

    public TvWebRTCFragment$17(TvWebRTCFragment tvWebRTCFragment) {
        super();
        outerFragment = tvWebRTCFragment;
    }

    /**
     * The toast shows before any check, so it appears even when the stream is dropped. The track
     * is kept only if localPeer exists and the stream has at least one video track; with two
     * tracks, only index 0 is stored.
     */
    public void onAddStream(MediaStream remoteMediaStream) {
        String obj;
        outerFragment.ToastMeVeryShort("Received Remote stream");
        TvWebRTCFragment tvWebRTCFragment = outerFragment;
        try {
            if (tvWebRTCFragment.localPeer == null || remoteMediaStream.videoTracks == null || remoteMediaStream.videoTracks.size() < 1) {
                obj = "Localpeer is null";
            } else {
                tvWebRTCFragment.remotevideoTrack = remoteMediaStream.videoTracks.get(0);
                // Display work goes through runOnUiThread with a RemoteStreamTask built with 3.
                // When isFinishing reports true, the track stays stored but nothing is posted.
                if (!tvWebRTCFragment.isFinishing()) {
                    outerFragment.runOnUiThread(new RemoteStreamTask(outerFragment, 3));
                    return;
                }
                obj = "Gor RemoteStream::Activity is NULL";
            }
            Log.e("arbelhomesecurityTAG", obj);
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
    }

    public void onDataChannel(DataChannel dataChannel) {
        // Each remote channel gets its own observer, so its messages reach handleRemoteData.
        dataChannel.registerObserver(new TvWebRTCFragment$17$1(this, dataChannel));
    }

    public void onIceCandidate(IceCandidate iceCandidate) {
        SignallingClient signallingClient = SignallingClient.getInstance();
        // Relay the local ICE candidate to the remote side through the signalling socket
        try {
            JSONObject message = new JSONObject();
            message.put("type", "candidate");
            message.put("label", iceCandidate.sdpMLineIndex);
            message.put("id", iceCandidate.sdpMid);
            message.put("candidate", iceCandidate.sdp);
            // roomName is passed as an extra emit argument after the JSON. A JSON or socket
            // exception is caught and only logged, and the candidate is not resent.
            signallingClient.socket.emit("message", message, signallingClient.roomName);
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "emitIceCandidate:" + e.toString());
        }
    }

    public void onRenegotiationNeeded() {
        Log.e("arbelhomesecurityTAG", "onRenegotiationNeeded");
    }
}
