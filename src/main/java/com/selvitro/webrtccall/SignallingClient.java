package com.selvitro.webrtccall;

import android.content.Context;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.R;

import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import io.socket.client.IO;
import io.socket.client.Socket;

// The room on the signalling server (socket.io): "create or join" the room, then offer/answer/candidates and the
// peers' word "bye" as "message" events to the other phone in the room.
public class SignallingClient {
    private static SignallingClient instance;
    public String roomName = null;
    public Socket socket;
    public boolean isChannelReady = false;
    public boolean isInitiator = false;
    public boolean isStarted = false;
    public SignalingInterface callback;

    public static synchronized SignallingClient getInstance() {
        if (instance == null) {
            instance = new SignallingClient();
        }
        return instance;
    }

    public void init(VideoCallActivity videoCallActivity) {
        init(videoCallActivity, videoCallActivity);
    }

    // The server's address is the setting "SignallingServer" (default: the string signalling_server)
    public void init(Context context, SignalingInterface signalingInterface) {
        this.callback = signalingInterface;
        isInitiator = false;
        isChannelReady = false;
        try {
            String server = PreferenceManager.getDefaultSharedPreferences(context).getString("SignallingServer", context.getString(R.string.signalling_server));
            IO.Options options = new IO.Options();
            options.reconnection = false;
            socket = IO.socket(server, options);
            socket.on(Socket.EVENT_CONNECT_ERROR, args -> callback.onConnectError());
            socket.on("created", args -> {
                isInitiator = true;
                callback.onCreatedRoom();
            });
            socket.on("full", args -> Log.e("SignallingClient", "full::" + roomName));
            socket.on("join", args -> {
                isChannelReady = true;
                callback.onNewPeerJoined();
            });
            socket.on("joined", args -> {
                isChannelReady = true;
                callback.onJoinedRoom();
            });
            socket.on("message", args -> {
                try {
                    if (args[0] instanceof String) {
                        String message = (String) args[0];
                        if (message.equalsIgnoreCase("bye")) {
                            callback.onRemoteHangUp(message);
                        }
                    } else if (args[0] instanceof JSONObject) {
                        JSONObject data = (JSONObject) args[0];
                        String type = data.getString("type");
                        if (type.equalsIgnoreCase("offer")) {
                            callback.onOfferReceived(data);
                        } else if (type.equalsIgnoreCase("answer")) {
                            callback.onAnswerReceived(data);
                        } else if (type.equalsIgnoreCase("candidate")) {
                            callback.onIceCandidateReceived(data);
                        }
                    }
                } catch (Exception e) {
                    Log.e("SignallingClient", "message::" + e.toString());
                }
            });
            socket.connect();
            socket.emit("create or join", roomName);
        } catch (Exception e) {
            Log.e("SignallingClient", "init::" + e.toString());
            callback.onConnectError();
        }
    }

    public void emitMessage(SessionDescription message) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("type", message.type.canonicalForm());
            obj.put("sdp", message.description);
            socket.emit("message", obj, roomName);
        } catch (Exception e) {
            Log.e("SignallingClient", "emitMessage::" + e.toString());
        }
    }

    public void emitIceCandidate(IceCandidate iceCandidate) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "candidate");
            object.put("label", iceCandidate.sdpMLineIndex);
            object.put("id", iceCandidate.sdpMid);
            object.put("candidate", iceCandidate.sdp);
            socket.emit("message", object, roomName);
        } catch (Exception e) {
            Log.e("SignallingClient", "emitIceCandidate::" + e.toString());
        }
    }

    public void close() {
        if (socket != null) {
            socket.emit("message", "bye", roomName);
            socket.disconnect();
            socket.close();
        }
        isStarted = false;
    }

    public interface SignalingInterface {
        void onRemoteHangUp(String msg);

        void onOfferReceived(JSONObject data);

        void onAnswerReceived(JSONObject data);

        void onIceCandidateReceived(JSONObject data);

        void onCreatedRoom();

        void onJoinedRoom();

        void onNewPeerJoined();

        void onConnectError();
    }
}
