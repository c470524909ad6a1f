// Stand-in for org.webrtc.PeerConnection (WebRTC for Android): the called members on a dev.onvoid.webrtc peer
// connection (SDP offer/answer, ICE, data channels, streams); its callbacks go to the app's Observer.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dev.onvoid.webrtc.CreateSessionDescriptionObserver;
import dev.onvoid.webrtc.PeerConnectionObserver;
import dev.onvoid.webrtc.RTCAnswerOptions;
import dev.onvoid.webrtc.RTCDataChannel;
import dev.onvoid.webrtc.RTCDataChannelInit;
import dev.onvoid.webrtc.RTCIceCandidate;
import dev.onvoid.webrtc.RTCIceConnectionState;
import dev.onvoid.webrtc.RTCOfferOptions;
import dev.onvoid.webrtc.RTCPeerConnection;
import dev.onvoid.webrtc.RTCRtpReceiver;
import dev.onvoid.webrtc.RTCRtpSender;
import dev.onvoid.webrtc.RTCRtpTransceiver;
import dev.onvoid.webrtc.RTCRtpTransceiverDirection;
import dev.onvoid.webrtc.RTCRtpTransceiverInit;
import dev.onvoid.webrtc.RTCSdpType;
import dev.onvoid.webrtc.RTCSessionDescription;
import dev.onvoid.webrtc.SetSessionDescriptionObserver;
import dev.onvoid.webrtc.media.MediaStreamTrack;
import dev.onvoid.webrtc.media.video.CustomVideoSource;

public class PeerConnection implements PeerConnectionObserver {
    final Observer observer;
    final PeerConnectionFactory factory;
    RTCPeerConnection peer;
    private final List<RTCRtpSender> senders = new ArrayList<>();

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // OfferToReceiveVideo: a receive-only video section when no track is sent
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.key.equals("OfferToReceiveVideo") && pair.value.equals("true") && peer.getTransceivers().length == 0) {
                RTCRtpTransceiverInit init = new RTCRtpTransceiverInit();
                init.direction = RTCRtpTransceiverDirection.RECV_ONLY;
                peer.addTransceiver(factory.factory.createVideoTrack("receive", new CustomVideoSource()), init);
            }
        }
        peer.createOffer(new RTCOfferOptions(), created(sdpObserver));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        peer.createAnswer(new RTCAnswerOptions(), created(sdpObserver));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        peer.setLocalDescription(toRtc(sdp), set(sdpObserver));
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        peer.setRemoteDescription(toRtc(sdp), set(sdpObserver));
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        peer.addIceCandidate(new RTCIceCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp));
        return true;
    }

    public boolean addStream(MediaStream stream) {
        for (VideoTrack track : stream.videoTracks) {
            senders.add(peer.addTrack(track.track, Collections.singletonList(stream.label)));
        }
        return true;
    }

    public void removeStream(MediaStream stream) {
        for (RTCRtpSender sender : senders) {
            peer.removeTrack(sender);
        }
        senders.clear();
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        RTCDataChannelInit rtcInit = new RTCDataChannelInit();
        rtcInit.ordered = init.ordered;
        rtcInit.negotiated = init.negotiated;
        rtcInit.id = init.id;
        rtcInit.maxRetransmits = init.maxRetransmits;
        return new DataChannel(peer.createDataChannel(label, rtcInit));
    }

    public void close() {
        peer.close();
    }

    public void dispose() {
        peer.close();
    }

    private static RTCSessionDescription toRtc(SessionDescription sdp) {
        return new RTCSessionDescription(RTCSdpType.valueOf(sdp.type == SessionDescription.Type.PRANSWER ? "PR_ANSWER" : sdp.type.name()), sdp.description);
    }

    private static CreateSessionDescriptionObserver created(SdpObserver sdpObserver) {
        return new CreateSessionDescriptionObserver() {
            public void onSuccess(RTCSessionDescription description) {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.valueOf(description.sdpType.name().replace("_", "")), description.sdp));
            }

            public void onFailure(String error) {
                sdpObserver.onCreateFailure(error);
            }
        };
    }

    private static SetSessionDescriptionObserver set(SdpObserver sdpObserver) {
        return new SetSessionDescriptionObserver() {
            public void onSuccess() {
                sdpObserver.onSetSuccess();
            }

            public void onFailure(String error) {
                sdpObserver.onSetFailure(error);
            }
        };
    }

    @Override
    public void onIceCandidate(RTCIceCandidate candidate) {
        observer.onIceCandidate(new IceCandidate(candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp));
    }

    @Override
    public void onIceConnectionChange(RTCIceConnectionState state) {
        observer.onIceConnectionChange(IceConnectionState.valueOf(state.name()));
    }

    @Override
    public void onDataChannel(RTCDataChannel dataChannel) {
        observer.onDataChannel(new DataChannel(dataChannel));
    }

    @Override
    public void onRenegotiationNeeded() {
        observer.onRenegotiationNeeded();
    }

    @Override
    public void onAddTrack(RTCRtpReceiver receiver, dev.onvoid.webrtc.media.MediaStream[] streams) {
        MediaStreamTrack track = receiver.getTrack();
        if (track instanceof dev.onvoid.webrtc.media.video.VideoTrack) {
            MediaStream stream = new MediaStream(streams.length > 0 ? streams[0].id() : track.getId());
            stream.addTrack(new VideoTrack((dev.onvoid.webrtc.media.video.VideoTrack) track));
            observer.onAddStream(stream);
        }
    }

    @Override
    public void onTrack(RTCRtpTransceiver transceiver) {
    }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public interface Observer {
        void onIceCandidate(IceCandidate iceCandidate);

        void onIceConnectionChange(IceConnectionState iceConnectionState);

        void onAddStream(MediaStream mediaStream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }
}
