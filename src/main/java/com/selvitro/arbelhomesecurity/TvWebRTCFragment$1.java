/*
 * Handles clicks for the viewer screen's buttons; the int given at construction picks the action,
 * so one listener class serves every button. Most actions either send a fixed text command through
 * the fragment or flip a flag and update a view. Case 5 builds the whole call setup: room names,
 * views, signalling clients and one peer connection factory per active tile, and then starts the
 * calls for which this side is initiator. numberOfTiles decides how much is set up: above 1 adds
 * the second client, factory and QR code, and above 2 adds the third and fourth. Settings kept
 * across runs go to the fragment's SharedPreferences.
 */
package com.selvitro.arbelhomesecurity;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;

import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient2;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient3;
import com.selvitro.arbelhomesecurity.webrtccall.SignallingClient4;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.SurfaceViewRenderer;

import java.security.SecureRandom;

public final class TvWebRTCFragment$1 implements View.OnClickListener {
    /**
     * Button code used by onClick. 0 hangs up, 1 to 3 and 10 send camera commands, 4 toggles
     * recording and 5 connects. 6 rotates, 7 cycles the tile layout, 8 toggles mute, 9 makes a new
     * QR code, and any other value zooms out.
     */
    public final int button;
    public final TvWebRTCFragment fragment;

    public TvWebRTCFragment$1(TvWebRTCFragment tvWebRTCFragment, int i) {
        this.button = i;
        this.fragment = tvWebRTCFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.button;
        TvWebRTCFragment tvWebRTCFragment = this.fragment;
        switch (i) {
            case 0:
                tvWebRTCFragment.ToastMeVeryShort("Disconnecting...");
                tvWebRTCFragment.hangup();
                return;
            case 1:
                tvWebRTCFragment.SendTextCommand("BabySwitchCamera");
                return;
            case 2:
                tvWebRTCFragment.SendTextCommand("BabyCaptureImage");
                return;
            case 3:
                tvWebRTCFragment.SendTextCommand("BabyFlipFlash");
                return;
            case 4:
                // Recording is toggled only when a local data channel exists. Otherwise the flag,
                // the icon and the remote side stay unchanged and only an error is logged.
                if (tvWebRTCFragment.localDataChannel != null) {
                    if (tvWebRTCFragment.isRecording) {
                        tvWebRTCFragment.isRecording = false;
                        // The same BabyRecordLocal command is sent for both start and stop. On
                        // this side only isRecording and the button icon tell the two apart.
                        tvWebRTCFragment.SendTextCommand("BabyRecordLocal");
                        tvWebRTCFragment.btnRecordingBaby.setImageResource(R.drawable.ic_baseline_fiber_manual_record_24);
                        return;
                    }
                    tvWebRTCFragment.isRecording = true;
                    tvWebRTCFragment.SendTextCommand("BabyRecordLocal");
                    tvWebRTCFragment.btnRecordingBaby.setImageResource(R.drawable.ic_baseline_stop_circle_24);
                    return;
                }
                Log.e("arbelhomesecurityTAG", "mBoundService == null");
                return;
            case 5:
                tvWebRTCFragment.ToastMeVeryShort("Connecting...");
                // Clears the busy flag on every press, even when the setup below is skipped
                // because it already ran.
                tvWebRTCFragment.IsBusyAtomic.set(false);
                // The setup runs only while IsSupposetoBeInit is false. Once it is set, later
                // presses only toast and clear the busy flag.
                if (!tvWebRTCFragment.IsSupposetoBeInit) {
                    tvWebRTCFragment.IsSupposetoBeInit = true;
                    // Room names are the email plus a per-tile suffix. For example, email abc
                    // gives abcarbel4, abc2arbel4, abc3arbel4 and abc4arbel4. With an empty email
                    // only the first client is named here, from accountName.
                    if (!tvWebRTCFragment.email.equals("")) {
                        SignallingClient.getInstance().roomName = tvWebRTCFragment.email + "arbel4";
                        if (tvWebRTCFragment.numberOfTiles > 1) {
                            SignallingClient2.getInstance().roomName = tvWebRTCFragment.email + "2arbel4";
                        }
                        if (tvWebRTCFragment.numberOfTiles > 2) {
                            SignallingClient3.getInstance().roomName = tvWebRTCFragment.email + "3arbel4";
                            SignallingClient4.getInstance().roomName = tvWebRTCFragment.email + "4arbel4";
                        }
                    } else {
                        String accountName = tvWebRTCFragment.accountName;
                        if (!accountName.equals("")) {
                            SignallingClient.getInstance().roomName = accountName + "arbel4";
                        }
                    }
                    tvWebRTCFragment.getWindow().addFlags(128);
                    try {
                        // Views, videos and ICE servers are prepared first. Any exception from
                        // here to the end of setup is caught below.
                        tvWebRTCFragment.initViews();
                        tvWebRTCFragment.initVideos();
                        tvWebRTCFragment.getIceServers();
                        // Each room name is assigned again from email just before that client's
                        // init, so init sees the email-based name even when the accountName branch
                        // above set the first one.
                        SignallingClient.getInstance().roomName = tvWebRTCFragment.email + "arbel4";
                        SignallingClient.getInstance().init(tvWebRTCFragment);
                        if (tvWebRTCFragment.numberOfTiles > 1) {
                            SignallingClient2.getInstance().roomName = tvWebRTCFragment.email + "2arbel4";
                            SignallingClient2.getInstance().init(tvWebRTCFragment);
                        }
                        if (tvWebRTCFragment.numberOfTiles > 2) {
                            SignallingClient3.getInstance().roomName = tvWebRTCFragment.email + "3arbel4";
                            SignallingClient3.getInstance().init(tvWebRTCFragment);
                            SignallingClient4.getInstance().roomName = tvWebRTCFragment.email + "4arbel4";
                            SignallingClient4.getInstance().init(tvWebRTCFragment);
                        }
                        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(tvWebRTCFragment).createInitializationOptions());
                        if (tvWebRTCFragment.numberOfTiles > 1) {
                            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(tvWebRTCFragment).createInitializationOptions());
                        }
                        if (tvWebRTCFragment.numberOfTiles > 2) {
                            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(tvWebRTCFragment).createInitializationOptions());
                            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(tvWebRTCFragment).createInitializationOptions());
                        }
                        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
                        new DefaultVideoDecoderFactory(tvWebRTCFragment.rootEglBase.getEglBaseContext());
                        SoftwareVideoEncoderFactory softwareVideoEncoderFactory = new SoftwareVideoEncoderFactory();
                        SoftwareVideoDecoderFactory softwareVideoDecoderFactory = new SoftwareVideoDecoderFactory();
                        // Each active tile gets its own factory, built with default options and
                        // software video encoder and decoder factories. Tile one uses
                        // peerConnectionFactory, tile two peerConnectionFactory2, and tiles three
                        // and four the third and fourth.
                        tvWebRTCFragment.peerConnectionFactory = PeerConnectionFactory.builder().setOptions(options).setVideoEncoderFactory(softwareVideoEncoderFactory).setVideoDecoderFactory(softwareVideoDecoderFactory).createPeerConnectionFactory();
                        if (tvWebRTCFragment.numberOfTiles > 1) {
                            PeerConnectionFactory.Options options2 = new PeerConnectionFactory.Options();
                            new DefaultVideoDecoderFactory(tvWebRTCFragment.rootEglBase.getEglBaseContext());
                            SoftwareVideoEncoderFactory softwareVideoEncoderFactory2 = new SoftwareVideoEncoderFactory();
                            SoftwareVideoDecoderFactory softwareVideoDecoderFactory2 = new SoftwareVideoDecoderFactory();
                            tvWebRTCFragment.peerConnectionFactory2 = PeerConnectionFactory.builder().setOptions(options2).setVideoEncoderFactory(softwareVideoEncoderFactory2).setVideoDecoderFactory(softwareVideoDecoderFactory2).createPeerConnectionFactory();
                        }
                        if (tvWebRTCFragment.numberOfTiles > 2) {
                            PeerConnectionFactory.Options options3 = new PeerConnectionFactory.Options();
                            new DefaultVideoDecoderFactory(tvWebRTCFragment.rootEglBase.getEglBaseContext());
                            SoftwareVideoEncoderFactory softwareVideoEncoderFactory3 = new SoftwareVideoEncoderFactory();
                            SoftwareVideoDecoderFactory softwareVideoDecoderFactory3 = new SoftwareVideoDecoderFactory();
                            tvWebRTCFragment.peerConnectionFactory3 = PeerConnectionFactory.builder().setOptions(options3).setVideoEncoderFactory(softwareVideoEncoderFactory3).setVideoDecoderFactory(softwareVideoDecoderFactory3).createPeerConnectionFactory();
                            PeerConnectionFactory.Options options4 = new PeerConnectionFactory.Options();
                            new DefaultVideoDecoderFactory(tvWebRTCFragment.rootEglBase.getEglBaseContext());
                            SoftwareVideoEncoderFactory softwareVideoEncoderFactory4 = new SoftwareVideoEncoderFactory();
                            SoftwareVideoDecoderFactory softwareVideoDecoderFactory4 = new SoftwareVideoDecoderFactory();
                            tvWebRTCFragment.peerConnectionFactory4 = PeerConnectionFactory.builder().setOptions(options4).setVideoEncoderFactory(softwareVideoEncoderFactory4).setVideoDecoderFactory(softwareVideoDecoderFactory4).createPeerConnectionFactory();
                        }
                        new MediaConstraints();
                        new MediaConstraints();
                        // Mirroring follows the saved rotation: 90 or 270 turn it off, and 0, 180
                        // or any other value turn it on. Only the first remote view is adjusted.
                        SurfaceViewRenderer surfaceViewRenderer = tvWebRTCFragment.remoteVideoView;
                        if (surfaceViewRenderer != null) {
                            int rotate = tvWebRTCFragment.rotate;
                            if (rotate == 90 || rotate == 270) {
                                surfaceViewRenderer.setMirror(false);
                            } else {
                                surfaceViewRenderer.setMirror(true);
                            }
                        }
                        // Both media flags are set before any start attempt below.
                        tvWebRTCFragment.gotUserMedia = true;
                        tvWebRTCFragment.gotUserMedia2 = true;
                        // A client starts a call here only if it reports itself as initiator.
                        // Clients for extra tiles are checked only when their tile is active.
                        if (SignallingClient.getInstance().isInitiator) {
                            tvWebRTCFragment.onTryToStart();
                        }
                        if (tvWebRTCFragment.numberOfTiles > 1 && SignallingClient2.getInstance().isInitiator) {
                            tvWebRTCFragment.onTryToStart2();
                        }
                        if (tvWebRTCFragment.numberOfTiles > 2) {
                            if (SignallingClient3.getInstance().isInitiator) {
                                tvWebRTCFragment.onTryToStart3();
                            }
                            if (SignallingClient4.getInstance().isInitiator) {
                                tvWebRTCFragment.onTryToStart4();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        Log.e("arbelhomesecurityTAG", e.toString());
                        tvWebRTCFragment.hangup();
                        return;
                    }
                }
                return;
            case 6:
                // Rotation steps by 90 and wraps: 0 to 90, 90 to 180, 180 to 270, and 270 to 360,
                // which is reset to 0.
                int newRotate = tvWebRTCFragment.rotate + 90;
                tvWebRTCFragment.rotate = newRotate;
                if (newRotate > 270) {
                    tvWebRTCFragment.rotate = 0;
                }
                SurfaceViewRenderer surfaceViewRenderer2 = tvWebRTCFragment.remoteVideoView;
                if (surfaceViewRenderer2 != null) {
                    int currentRotate = tvWebRTCFragment.rotate;
                    if (currentRotate == 90 || currentRotate == 270) {
                        surfaceViewRenderer2.setMirror(false);
                    } else {
                        surfaceViewRenderer2.setMirror(true);
                    }
                }
                // apply writes the new rotation to storage in the background, so the click returns
                // at once.
                tvWebRTCFragment.mSharedPreferences.edit().putInt("GoogleTVViewerScaleRotate", tvWebRTCFragment.rotate).apply();
                tvWebRTCFragment.ToastMeVeryShort("Mirror to other side");
                return;
            case 7:
                // The call is hung up first. The layout then cycles 1 to 2 to 4 and back to 1; 0
                // is treated like 1, and any other count, such as 3, goes to 1.
                tvWebRTCFragment.hangup();
                int tiles = tvWebRTCFragment.numberOfTiles;
                if (tiles == 1 || tiles == 0) {
                    tvWebRTCFragment.numberOfTiles = 2;
                    View inflate = tvWebRTCFragment.getLayoutInflater().inflate(R.layout.google_tv_webrtc_2tiles, null);
                    // Each inflated layout keeps the screen on while it is shown.
                    inflate.setKeepScreenOn(true);
                    tvWebRTCFragment.setContentView(inflate);
                } else if (tiles == 2) {
                    tvWebRTCFragment.numberOfTiles = 4;
                    View inflate2 = tvWebRTCFragment.getLayoutInflater().inflate(R.layout.google_tv_webrtc_4tiles, null);
                    inflate2.setKeepScreenOn(true);
                    tvWebRTCFragment.setContentView(inflate2);
                } else {
                    tvWebRTCFragment.numberOfTiles = 1;
                    View inflate3 = tvWebRTCFragment.getLayoutInflater().inflate(R.layout.google_tv_webrtc_gallery, null);
                    inflate3.setKeepScreenOn(true);
                    tvWebRTCFragment.setContentView(inflate3);
                }
                // commit writes synchronously, unlike the apply calls in the other cases, so the
                // new count is stored before SetFabs is called on the new layout.
                tvWebRTCFragment.mSharedPreferences.edit().putInt("WebRTCViewerNumberOfTiles", tvWebRTCFragment.numberOfTiles).commit();
                tvWebRTCFragment.SetFabs();
                return;
            case 8:
                // Toggles IsMute. The pressed view is then tinted with colorAccent while muted and
                // with colorPrimary otherwise.
                if (tvWebRTCFragment.IsMute) {
                    tvWebRTCFragment.IsMute = false;
                } else {
                    tvWebRTCFragment.IsMute = true;
                }
                v.setBackgroundTintList(tvWebRTCFragment.IsMute ? new ColorStateList(new int[][]{{0}}, new int[]{tvWebRTCFragment.getResources().getColor(R.color.colorAccent)}) : new ColorStateList(new int[][]{{0}}, new int[]{tvWebRTCFragment.getResources().getColor(R.color.colorPrimary)}));
                return;
            case 9:
                tvWebRTCFragment.email = Math.floor((new SecureRandom().nextDouble() * 1.999999999E9d) + 1.0d) + "@gmail.test";
                SignallingClient.getInstance().roomName = tvWebRTCFragment.email + "arbel4";
                // The new code is saved under QRCode and the first QR image is redrawn before the
                // tile checks, so tile one updates even if a later step throws.
                tvWebRTCFragment.mSharedPreferences.edit().putString("QRCode", tvWebRTCFragment.email).apply();
                tvWebRTCFragment.imgQR.setImageBitmap(TvWebRTCFragment.generateQR(tvWebRTCFragment.email));
                // Extra tiles use the same email with the tile digit: QR text email+2 and room
                // email+2arbel4, and likewise for 3 and 4. A failure here, such as a null QR view,
                // is logged and the toast still shows.
                try {
                    if (tvWebRTCFragment.numberOfTiles > 1) {
                        SignallingClient2.getInstance().roomName = tvWebRTCFragment.email + "2arbel4";
                        tvWebRTCFragment.imgQR2.setImageBitmap(TvWebRTCFragment.generateQR(tvWebRTCFragment.email + "2"));
                    }
                    if (tvWebRTCFragment.numberOfTiles > 2) {
                        SignallingClient3.getInstance().roomName = tvWebRTCFragment.email + "3arbel4";
                        tvWebRTCFragment.imgQR3.setImageBitmap(TvWebRTCFragment.generateQR(tvWebRTCFragment.email + "3"));
                        SignallingClient4.getInstance().roomName = tvWebRTCFragment.email + "4arbel4";
                        tvWebRTCFragment.imgQR4.setImageBitmap(TvWebRTCFragment.generateQR(tvWebRTCFragment.email + "4"));
                    }
                } catch (Exception e2) {
                    Log.e("arbelhomesecurityTAG", e2.toString());
                }
                tvWebRTCFragment.ToastMeVeryShort("QR Code recreated - scan again to connect");
                return;
            case 10:
                tvWebRTCFragment.SendTextCommand("BabyZoomIn");
                return;
            // Any button code not matched above, including 11 and higher, sends the zoom-out
            // command.
            default:
                tvWebRTCFragment.SendTextCommand("BabyZoomOut");
                return;
        }
    }
}
