package com.selvitro.arbelhomesecurity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient2;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient3;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient4;
import com.selvitro.webrtccall.YUVConvertUtil;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoTrack;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.selvitro.webrtccall.CustomSdpObserver;

/**
 * The viewer (an Activity): pairing id and its QR codes, then the remote cameras of 1, 2 or 4 rooms in its tiles,
 * commanded over each peer's data channel.
 */
public class TvWebRTCFragment extends AppCompatActivity {
    public static final int[] BUTTONS = {R.id.btnDisconnect, R.id.btnSwitchCamera, R.id.btnCaptureImage, R.id.btnFlash,
            R.id.btnRecordingBaby, R.id.btnConnect, R.id.btnMirror, R.id.btnTiles, R.id.btnMute, R.id.btnNewQR,
            R.id.btnZoomIn, R.id.btnZoomOut};

    public String email = "", accountName = "";
    public int numberOfTiles = 1, rotate, scaleType, index;
    public long mLastDetectionTime;
    public boolean IsMute, isRecording, IsSupposetoBeInit, gotUserMedia, gotUserMedia2;
    public final AtomicBoolean IsBusyAtomic = new AtomicBoolean(false), mProcessing = new AtomicBoolean(false);
    public SharedPreferences mSharedPreferences;
    public ImageButton btnRecordingBaby;
    public ImageView imgQR, imgQR2, imgQR3, imgQR4;
    public EglBase rootEglBase;
    public PeerConnectionFactory peerConnectionFactory, peerConnectionFactory2, peerConnectionFactory3, peerConnectionFactory4;
    public PeerConnection localPeer, localPeer2, localPeer3, localPeer4;
    public DataChannel localDataChannel, localDataChannel2, localDataChannel3, localDataChannel4;
    public SurfaceViewRenderer remoteVideoView, remoteVideoView2, remoteVideoView3, remoteVideoView4;
    public VideoTrack remotevideoTrack, remotevideoTrack2, remotevideoTrack3, remotevideoTrack4;
    public TvWebRTCFragment$ProxyVideoSink remoteVideoSink, remoteVideoSink2, remoteVideoSink3, remoteVideoSink4;
    public VideoFrame.I420Buffer i420Buffer;
    public Handler mBackgroundHandler;
    public List<PeerConnection.IceServer> peerIceServers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        numberOfTiles = mSharedPreferences.getInt("WebRTCViewerNumberOfTiles", 1);
        rotate = mSharedPreferences.getInt("GoogleTVViewerScaleRotate", 0);
        scaleType = mSharedPreferences.getInt("WebRTCTVScaleType", 0);
        email = mSharedPreferences.getString("QRCode", "");
        if (email.equals("")) {
            email = Math.floor((new SecureRandom().nextDouble() * 1.999999999E9d) + 1.0d) + "@gmail.test";
            mSharedPreferences.edit().putString("QRCode", email).apply();
        }
        setContentView(numberOfTiles == 4 ? R.layout.google_tv_webrtc_4tiles : numberOfTiles == 2 ? R.layout.google_tv_webrtc_2tiles : R.layout.google_tv_webrtc_gallery);
        HandlerThread handlerThread = new HandlerThread("TvWebRTCBackground");
        handlerThread.start();
        mBackgroundHandler = new Handler(handlerThread.getLooper());
        SetFabs();
    }

    @Override
    protected void onDestroy() {
        hangup();
        for (SurfaceViewRenderer view : new SurfaceViewRenderer[]{remoteVideoView, remoteVideoView2, remoteVideoView3, remoteVideoView4}) {
            if (view != null) {
                view.release();
            }
        }
        for (PeerConnectionFactory factory : new PeerConnectionFactory[]{peerConnectionFactory, peerConnectionFactory2, peerConnectionFactory3, peerConnectionFactory4}) {
            if (factory != null) {
                factory.dispose();
            }
        }
        if (rootEglBase != null) {
            rootEglBase.release();
        }
        mBackgroundHandler.getLooper().quitSafely();
        super.onDestroy();
    }

    // The buttons of the current layout, the scaling button and the pairing QR codes (id, id+"2", id+"3", id+"4")
    public void SetFabs() {
        for (int i = 0; i < BUTTONS.length; i++) {
            findViewById(BUTTONS[i]).setOnClickListener(new TvWebRTCFragment$1(this, i));
        }
        findViewById(R.id.btnScale).setOnClickListener(new TvWebRTCFragment$ScaleClickListener(this));
        btnRecordingBaby = findViewById(R.id.btnRecordingBaby);
        imgQR = findViewById(R.id.imgQR);
        imgQR2 = findViewById(R.id.imgQR2);
        imgQR3 = findViewById(R.id.imgQR3);
        imgQR4 = findViewById(R.id.imgQR4);
        ImageView[] images = {imgQR, imgQR2, imgQR3, imgQR4};
        for (int i = 0; i < numberOfTiles; i++) {
            images[i].setImageBitmap(generateQR(email + (i == 0 ? "" : String.valueOf(i + 1))));
        }
    }

    public static Bitmap generateQR(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "generateQR::" + e.toString());
            return null;
        }
    }

    public void ToastMeVeryShort(String str) {
        runOnUiThread(() -> Toast.makeText(this, str, Toast.LENGTH_SHORT).show());
    }

    public void initViews() {
        remoteVideoView = findViewById(R.id.remote_gl_surface_view);
        remoteVideoView2 = findViewById(R.id.remote_gl_surface_view2);
        remoteVideoView3 = findViewById(R.id.remote_gl_surface_view3);
        remoteVideoView4 = findViewById(R.id.remote_gl_surface_view4);
    }

    public void initVideos() {
        rootEglBase = EglBase.create();
        RendererCommon.ScalingType scaling = RendererCommon.ScalingType.values()[scaleType == 0 ? 1 : scaleType == 1 ? 2 : 0];
        for (SurfaceViewRenderer view : new SurfaceViewRenderer[]{remoteVideoView, remoteVideoView2, remoteVideoView3, remoteVideoView4}) {
            if (view != null) {
                view.init(rootEglBase.getEglBaseContext(), null);
                view.setZOrderMediaOverlay(true);
                view.setScalingType(scaling);
            }
        }
    }

    // No STUN/TURN server is named: the peers use their host candidates
    public void getIceServers() {
        peerIceServers = new ArrayList<>();
    }

    public void onTryToStart() {
        onTryToStart(1);
    }

    public void onTryToStart2() {
        onTryToStart(2);
    }

    public void onTryToStart3() {
        onTryToStart(3);
    }

    public void onTryToStart4() {
        onTryToStart(4);
    }

    public static SignallingClient client(int tile) {
        return tile == 1 ? SignallingClient.getInstance() : tile == 2 ? SignallingClient2.getInstance() : tile == 3 ? SignallingClient3.getInstance() : SignallingClient4.getInstance();
    }

    public PeerConnection peer(int tile) {
        return tile == 1 ? localPeer : tile == 2 ? localPeer2 : tile == 3 ? localPeer3 : localPeer4;
    }

    // The room has both phones: the tile's peer with its data channel, and the offer when this side opened the room
    public synchronized void onTryToStart(int tile) {
        SignallingClient client = client(tile);
        if (client.isStarted || !client.isChannelReady || !gotUserMedia) {
            return;
        }
        createPeerConnection(tile);
        client.isStarted = true;
        // the viewer offers, whichever phone made the room
        MediaConstraints sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        SdpObserver observer = tile == 1 ? new TvWebRTCFragment$OfferObserver(this) : tile == 2 ? new TvWebRTCFragment$OfferObserver2(this) : tile == 3 ? new TvWebRTCFragment$OfferObserver3(this) : new TvWebRTCFragment$OfferObserver4(this);
        peer(tile).createOffer(observer, sdpConstraints);
    }

    public void createPeerConnection(int tile) {
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(peerIceServers);
        DataChannel.Init init = new DataChannel.Init();
        if (tile == 1) {
            localPeer = peerConnectionFactory.createPeerConnection(rtcConfig, new TvWebRTCFragment$17(this));
            localDataChannel = localPeer.createDataChannel("DataChannel", init);
            localDataChannel.registerObserver(new TvWebRTCFragment$18(this));
        } else if (tile == 2) {
            localPeer2 = peerConnectionFactory2.createPeerConnection(rtcConfig, new TvWebRTCFragment$19(this));
            localDataChannel2 = localPeer2.createDataChannel("DataChannel", init);
            localDataChannel2.registerObserver(new TvWebRTCFragment$20(this));
        } else if (tile == 3) {
            localPeer3 = peerConnectionFactory3.createPeerConnection(rtcConfig, new TvWebRTCFragment$21(this));
            localDataChannel3 = localPeer3.createDataChannel("DataChannel", init);
            localDataChannel3.registerObserver(new TvWebRTCFragment$22(this));
        } else {
            localPeer4 = peerConnectionFactory4.createPeerConnection(rtcConfig, new TvWebRTCFragment$23(this));
            localDataChannel4 = localPeer4.createDataChannel("DataChannel", init);
            localDataChannel4.registerObserver(new TvWebRTCFragment$24(this));
        }
    }

    public synchronized void onOfferReceived(int tile, JSONObject data) {
        try {
            if (peer(tile) == null) {
                createPeerConnection(tile);
                client(tile).isStarted = true;
            }
            peer(tile).setRemoteDescription(new CustomSdpObserver(), new SessionDescription(SessionDescription.Type.OFFER, data.getString("sdp")));
            MediaConstraints sdpConstraints = new MediaConstraints();
            SdpObserver observer = tile == 1 ? new TvWebRTCFragment$AnswerObserver(this) : tile == 2 ? new TvWebRTCFragment$AnswerObserver2(this) : tile == 3 ? new TvWebRTCFragment$AnswerObserver3(this) : new TvWebRTCFragment$AnswerObserver4(this);
            peer(tile).createAnswer(observer, sdpConstraints);
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "onOfferReceived::" + e.toString());
        }
    }

    public void onAnswerReceived(int tile, JSONObject data) {
        try {
            peer(tile).setRemoteDescription(new CustomSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, data.getString("sdp")));
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "onAnswerReceived::" + e.toString());
        }
    }

    public void onIceCandidateReceived(int tile, JSONObject data) {
        try {
            peer(tile).addIceCandidate(new IceCandidate(data.getString("id"), data.getInt("label"), data.getString("candidate")));
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "onIceCandidateReceived::" + e.toString());
        }
    }

    // The camera of a tile hung up: its video leaves the tile and its peer closes
    public void onRemoteHangUp(int tile) {
        ToastMeVeryShort("Remote Peer hungup");
        PeerConnection peer = peer(tile);
        runOnUiThread(new RemoteStreamTask(this, tile == 1 ? 7 : tile + 2));
        if (peer != null) {
            peer.close();
        }
        if (tile == 1) localPeer = null;
        if (tile == 2) localPeer2 = null;
        if (tile == 3) localPeer3 = null;
        if (tile == 4) localPeer4 = null;
        client(tile).isStarted = false;
    }

    // Disconnect: the peers close and the rooms are left (the cameras get "bye")
    public void hangup() {
        try {
            for (int tile = 1; tile <= 4; tile++) {
                if (peer(tile) != null) {
                    peer(tile).dispose();
                }
                SignallingClient client = client(tile);
                if (client.socket != null) {
                    client.close();
                    client.socket = null;
                }
            }
            localPeer = localPeer2 = localPeer3 = localPeer4 = null;
            localDataChannel = localDataChannel2 = localDataChannel3 = localDataChannel4 = null;
            IsSupposetoBeInit = false;
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "hangup::" + e.toString());
        }
    }

    // A command to the cameras over the data channels
    public void SendTextCommand(String command) {
        boolean sent = false;
        for (DataChannel channel : new DataChannel[]{localDataChannel, localDataChannel2, localDataChannel3, localDataChannel4}) {
            if (channel != null && channel.state() == DataChannel.State.OPEN) {
                sent |= channel.send(new DataChannel.Buffer(ByteBuffer.wrap(command.getBytes(StandardCharsets.UTF_8)), false));
            }
        }
        if (!sent) {
            ToastMeVeryShort("Not connected");
        }
    }

    public static String messageToText(TvWebRTCFragment tvWebRTCFragment, DataChannel.Buffer buffer) {
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    // What a camera sends: "-s<text>" a status, "-i<size>" the picture of a motion found (its bytes follow)
    public static void handleRemoteData(TvWebRTCFragment tvWebRTCFragment, ByteBuffer data) {
        String text = messageToText(tvWebRTCFragment, new DataChannel.Buffer(data, false));
        if (text.startsWith("-s")) {
            tvWebRTCFragment.ToastMeVeryShort(text.substring(2));
        } else if (text.startsWith("-i")) {
            tvWebRTCFragment.ToastMeVeryShort("Motion detected");
        }
    }

    public static Bitmap frameToBitmap(TvWebRTCFragment tvWebRTCFragment, VideoFrame.I420Buffer buffer) {
        return YUVConvertUtil.i420ToBitmap(buffer);
    }

    public static Bitmap getResizedBitmapML(Bitmap bitmap) {
        float scale = 480f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
