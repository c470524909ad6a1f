package com.selvitro.arbelhomesecurity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.selvitro.webrtccall.CustomSdpObserver;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.selvitro.arbelhomesecurity.utils.DriveServiceHelper;
import com.selvitro.webrtccall.SignallingClient;

import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older viewer (an Activity): the newest pictures of the signed-in account's Drive in 1, 2 or 4 tiles, and one
 * camera phone in the room of the e-mail entered (pref settings_email) + "arbel4", sending its pictures and status
 * over the data channel.
 */
public class TvFragment extends AppCompatActivity implements SignallingClient.SignalingInterface {
    public static final int[] BUTTONS = {R.id.btnSignIn, R.id.btnSetEmail, R.id.btnScale, R.id.btnRotate, R.id.btnTiles,
            R.id.btnMute, R.id.btnDeleteEmail};
    public static final int[] TILES = {R.id.googleTvViewer1Tile, R.id.googleTvViewer2Tile, R.id.googleTvViewer3Tile, R.id.googleTvViewer4Tile};
    public static final int[] CAPTIONS = {R.id.txtImageGallery1Tile, R.id.txtImageGallery2Tile, R.id.txtImageGallery3Tile, R.id.txtImageGallery4Tile};

    public GoogleSignInAccount account;
    public String accountName = "", email = "";
    public Context mContext;
    public SurfaceViewRenderer localVideoView, remoteVideoView;
    public EditText txtinput;
    public ImageView img;
    public SharedPreferences mSharedPreferences;
    public ImageView.ScaleType scaleType;
    public int rotate, numberOfTiles, incomingFileSize, currentIndexPointer;
    public boolean IsMute, receivingFile, IsSupposetoBeInit;
    public byte[] imageFileBytes;
    public PeerConnectionFactory peerConnectionFactory;
    public PeerConnection localPeer;
    public DataChannel localDataChannel;
    public DriveServiceHelper mDriveServiceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        numberOfTiles = mSharedPreferences.getInt("GoogleTVViewerNumberOfTiles", 1);
        rotate = mSharedPreferences.getInt("GoogleTVViewerScaleRotate", 0);
        scaleType = ImageView.ScaleType.valueOf(mSharedPreferences.getString("GoogleTVViewerScaleType", "CENTER"));
        account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            accountName = account.getEmail();
        }
        email = mSharedPreferences.getString("settings_email", accountName);
        setContentView(numberOfTiles == 4 ? R.layout.google_tv_gallery_4tiles : numberOfTiles == 2 ? R.layout.google_tv_gallery_2tiles : R.layout.google_tv_gallery);
        img = findViewById(R.id.googleTvViewer1Tile);
        SetFabs();
        RestartAdapter();
    }

    @Override
    protected void onDestroy() {
        hangup();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 454) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new TvFragment$SignInListener(this))
                    .addOnFailureListener(new TvFragment$SignInListener(this)).addOnSuccessListener(result -> {
                        mDriveServiceHelper = null;
                        RestartAdapter();
                    });
        }
    }

    // The buttons and views of the current layout (1, 2 or 4 tiles)
    public void SetFabs() {
        for (int i = 0; i < BUTTONS.length; i++) {
            findViewById(BUTTONS[i]).setOnClickListener(new TvFragment$1(this, i));
        }
        txtinput = findViewById(R.id.txtinput);
        txtinput.setText(email);
        localVideoView = findViewById(R.id.local_gl_surface_view);
        remoteVideoView = findViewById(R.id.remote_gl_surface_view);
        remoteVideoView.init(EglBase.create().getEglBaseContext(), null);
    }

    // The newest pictures of the app's Drive folder in the tiles; the room of the e-mail is joined again after a hang-up
    public void RestartAdapter() {
        if (!IsSupposetoBeInit && !email.equals("")) {
            connect();
        }
        if (account == null) {
            return;
        }
        if (mDriveServiceHelper == null) {
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
            credential.setSelectedAccount(account.getAccount());
            mDriveServiceHelper = new DriveServiceHelper(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                    .setApplicationName(getString(R.string.app_name)).setRootUrl(DriveServiceHelper.RootUrl(this)).build());
        }
        new Thread(() -> {
            try {
                List<File> files = mDriveServiceHelper.ListAllDriveImageFiles("'image/jpeg'", "'" + new DateTime(System.currentTimeMillis()).toStringRfc3339() + "'");
                for (int i = 0; i < files.size() && i < Math.max(numberOfTiles, 1); i++) {
                    int tile = i;
                    java.io.File cache = new java.io.File(getCacheDir(), "tvTile" + i + ".jpg");
                    mDriveServiceHelper.GetGoogleFile(cache, files.get(i).getId()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, file -> {
                        ImageView view = findViewById(TILES[tile]);
                        view.setImageBitmap(BitmapFactory.decodeFile(cache.getAbsolutePath()));
                        view.setScaleType(scaleType);
                        view.setRotation(rotate);
                        ((TextView) findViewById(CAPTIONS[tile])).setText(files.get(tile).getName());
                    });
                }
            } catch (Exception e) {
                Log.e("arbelhomesecurityTAG", "RestartAdapter::" + e.toString());
            }
        }).start();
    }

    // The room of the camera phone: email + "arbel4" on the signalling server
    public void connect() {
        IsSupposetoBeInit = true;
        runOnUiThread(new TvFragment$RemoteStreamTask(this, 0));
        if (peerConnectionFactory == null) {
            peerConnectionFactory = PeerConnectionFactory.builder().setOptions(new PeerConnectionFactory.Options())
                    .setVideoEncoderFactory(new SoftwareVideoEncoderFactory()).setVideoDecoderFactory(new SoftwareVideoDecoderFactory()).createPeerConnectionFactory();
        }
        SignallingClient.getInstance().roomName = email + "arbel4";
        SignallingClient.getInstance().init(this, this);
    }

    public synchronized void createPeerConnection() {
        localPeer = peerConnectionFactory.createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), new TvFragment$14(this));
        localDataChannel = localPeer.createDataChannel("DataChannel", new DataChannel.Init());
        localDataChannel.registerObserver(new TvFragment$15(this));
        SignallingClient.getInstance().isStarted = true;
    }

    // Both phones are in the room: the viewer offers to receive the camera's video
    public synchronized void doCall() {
        if (localPeer != null) {
            return;
        }
        createPeerConnection();
        MediaConstraints sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        localPeer.createOffer(new TvFragment$OfferObserver(this), sdpConstraints);
    }

    @Override
    public synchronized void onOfferReceived(JSONObject data) {
        try {
            if (localPeer == null) {
                createPeerConnection();
            }
            localPeer.setRemoteDescription(new CustomSdpObserver(), new SessionDescription(SessionDescription.Type.OFFER, data.getString("sdp")));
            localPeer.createAnswer(new TvFragment$AnswerObserver(this), new MediaConstraints());
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "onOfferReceived::" + e.toString());
        }
    }

    @Override
    public void onAnswerReceived(JSONObject data) {
        try {
            localPeer.setRemoteDescription(new CustomSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, data.getString("sdp")));
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "onAnswerReceived::" + e.toString());
        }
    }

    @Override
    public void onIceCandidateReceived(JSONObject data) {
        try {
            localPeer.addIceCandidate(new IceCandidate(data.getString("id"), data.getInt("label"), data.getString("candidate")));
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "onIceCandidateReceived::" + e.toString());
        }
    }

    @Override
    public void onCreatedRoom() {
        ToastMe("Waiting for the camera");
    }

    @Override
    public void onJoinedRoom() {
        doCall();
    }

    @Override
    public void onNewPeerJoined() {
        doCall();
    }

    @Override
    public void onRemoteHangUp(String msg) {
        ToastMe("Remote Peer hungup");
        runOnUiThread(new TvFragment$RemoteStreamTask(this, 1));
    }

    @Override
    public void onConnectError() {
        ToastMe(getString(R.string.signalling_server_down));
    }

    // The peer closes and the room is left (the camera gets "bye")
    public void hangup() {
        try {
            if (localPeer != null) {
                localPeer.close();
                localPeer = null;
            }
            localDataChannel = null;
            IsSupposetoBeInit = false;
            SignallingClient client = SignallingClient.getInstance();
            if (client.socket != null) {
                client.close();
                client.socket = null;
            }
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "hangup::" + e.toString());
        }
    }

    public void ToastMe(String str) {
        runOnUiThread(new TvFragment$11(this, str, 0));
    }

    public void ToastMeVeryShort(String str) {
        runOnUiThread(new TvFragment$11(this, str, 1));
    }
}
