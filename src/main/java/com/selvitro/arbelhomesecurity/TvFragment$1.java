/*
 * Handles the fragment's button clicks and picks the action from the classId fixed at
 * construction. 0 starts a Google sign-in that asks for Drive file access, 1 saves a typed e-mail,
 * 2 cycles the image scale type, 3 steps the rotation, 4 switches the tile layout and 5 toggles
 * mute. Any other value clears the saved e-mail. Several branches write the new setting to the
 * fragment's shared preferences and then call RestartAdapter so the shown images pick it up. The
 * listener keeps no state of its own and reads and writes the fragment's fields directly.
 */
package com.selvitro.arbelhomesecurity;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

public final class TvFragment$1 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, so one class serves several buttons, each instance built with
     * its own value.
     */
    public final int classId;
    public final TvFragment fragment;

    public TvFragment$1(TvFragment tvFragment, int classId) {
        this.classId = classId;
        this.fragment = tvFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                // start the Google sign-in flow with Drive file access
                try {
                    // DEFAULT_SIGN_IN with requestEmail makes the account's e-mail available after
                    // sign-in. The drive.file scope is the same one TvFragment$SignInListener uses
                    // for its credential.
                    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file")).build();
                    // Launches the sign-in screen. Its result is delivered back to the fragment
                    // under request code 454.
                    this.fragment.startActivityForResult(GoogleSignIn.getClient(this.fragment.mContext, options)
                            .getSignInIntent(), 454);
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                }
                return;
            case 1: {
                // hangup runs before the input is checked, so the current call ends even when the
                // field is empty and the e-mail is rejected.
                this.fragment.hangup();
                String input = this.fragment.txtinput.getText().toString();
                // An empty field leaves both email and the stored value unchanged and only shows a
                // toast. Whitespace-only text is not empty here, so it is saved as is.
                if (!input.equals("")) {
                    this.fragment.email = input;
                    // commit writes synchronously, unlike the apply calls in other branches, so
                    // the e-mail is stored before RestartAdapter runs.
                    this.fragment.mSharedPreferences.edit().putString("settings_email", input).commit();
                    this.fragment.RestartAdapter();
                    return;
                }
                this.fragment.ToastMe("Enter e-mail");
                return;
            }
            case 2: {
                // cycle CENTER -> FIT_XY -> CENTER_CROP -> CENTER
                ImageView.ScaleType scaleType = this.fragment.scaleType;
                // For any scale type other than these three, no branch matches, and the current
                // value is saved and toasted unchanged.
                if (scaleType == ImageView.ScaleType.CENTER) {
                    this.fragment.img.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.fragment.scaleType = ImageView.ScaleType.FIT_XY;
                } else if (scaleType == ImageView.ScaleType.FIT_XY) {
                    this.fragment.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.fragment.scaleType = ImageView.ScaleType.CENTER_CROP;
                } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                    this.fragment.img.setScaleType(ImageView.ScaleType.CENTER);
                    this.fragment.scaleType = ImageView.ScaleType.CENTER;
                }
                this.fragment.mSharedPreferences.edit()
                        .putString("GoogleTVViewerScaleType", String.valueOf(this.fragment.scaleType)).apply();
                this.fragment.ToastMe(this.fragment.getString(R.string.tvfragment_scale_will_change) + this.fragment.scaleType);
                this.fragment.RestartAdapter();
                return;
            }
            case 3:
                // rotate in steps of 90 degrees, wrapping back to 0
                this.fragment.rotate += 90;
                // Example: 270 + 90 = 360 > 270, so the value resets to 0. Starting from 0, the
                // cycle is 0, 90, 180, 270, 0.
                if (this.fragment.rotate > 270) {
                    this.fragment.rotate = 0;
                }
                this.fragment.mSharedPreferences.edit().putInt("GoogleTVViewerScaleRotate", this.fragment.rotate).apply();
                this.fragment.ToastMe(this.fragment.getString(R.string.tvfragment_rotate) + String.valueOf(this.fragment.rotate));
                this.fragment.RestartAdapter();
                return;
            case 4: {
                // switch the gallery layout: 0 or 1 tile -> 2 tiles -> 4 tiles -> 1 tile
                int numberOfTiles = this.fragment.numberOfTiles;
                View lastCaption;
                // Trace: 2 goes to the 4-tile layout, 1 or 0 goes to 2 tiles, and any other value,
                // including 4, goes to a single tile.
                if (numberOfTiles == 2) {
                    this.fragment.numberOfTiles = 4;
                    // setContentView replaces the whole screen, so img must be looked up again in
                    // the new layout, or it would still point at a view of the old one.
                    View layout = this.fragment.getLayoutInflater().inflate(R.layout.google_tv_gallery_4tiles, null);
                    layout.setKeepScreenOn(true);
                    // setKeepScreenOn is set on each new layout before it is shown, so the screen
                    // stays on whatever the tile count.
                    this.fragment.setContentView(layout);
                    ImageView tile2 = (ImageView) this.fragment.findViewById(R.id.googleTvViewer2Tile);
                    ImageView tile3 = (ImageView) this.fragment.findViewById(R.id.googleTvViewer3Tile);
                    ImageView tile4 = (ImageView) this.fragment.findViewById(R.id.googleTvViewer4Tile);
                    this.fragment.img = (ImageView) this.fragment.findViewById(R.id.googleTvViewer1Tile);
                    TextView caption1 = (TextView) this.fragment.findViewById(R.id.txtImageGallery1Tile);
                    TextView caption2 = (TextView) this.fragment.findViewById(R.id.txtImageGallery2Tile);
                    TextView caption3 = (TextView) this.fragment.findViewById(R.id.txtImageGallery3Tile);
                    lastCaption = this.fragment.findViewById(R.id.txtImageGallery4Tile);
                } else if (numberOfTiles != 1 && numberOfTiles != 0) {
                    this.fragment.numberOfTiles = 1;
                    View layout = this.fragment.getLayoutInflater().inflate(R.layout.google_tv_gallery, null);
                    layout.setKeepScreenOn(true);
                    this.fragment.setContentView(layout);
                    this.fragment.img = (ImageView) this.fragment.findViewById(R.id.googleTvViewer1Tile);
                    lastCaption = this.fragment.findViewById(R.id.txtImageGallery1Tile);
                } else {
                    this.fragment.numberOfTiles = 2;
                    View layout = this.fragment.getLayoutInflater().inflate(R.layout.google_tv_gallery_2tiles, null);
                    layout.setKeepScreenOn(true);
                    this.fragment.setContentView(layout);
                    ImageView tile2 = (ImageView) this.fragment.findViewById(R.id.googleTvViewer2Tile);
                    this.fragment.img = (ImageView) this.fragment.findViewById(R.id.googleTvViewer1Tile);
                    TextView caption1 = (TextView) this.fragment.findViewById(R.id.txtImageGallery1Tile);
                    lastCaption = this.fragment.findViewById(R.id.txtImageGallery2Tile);
                }
                TextView lastCaptionText = (TextView) lastCaption;
                // The count is saved only after the layout switch, so the stored value always
                // matches the layout now on screen.
                this.fragment.mSharedPreferences.edit().putInt("GoogleTVViewerNumberOfTiles", this.fragment.numberOfTiles)
                        .apply();
                this.fragment.SetFabs();
                this.fragment.RestartAdapter();
                return;
            }
            case 5: {
                // toggle mute and tint the button to show the state
                ColorStateList tint;
                // The accent tint marks muted and the primary tint marks unmuted. The tint goes on
                // the clicked view itself.
                if (!this.fragment.IsMute) {
                    this.fragment.IsMute = true;
                    tint = new ColorStateList(new int[][]{{0}},
                            new int[]{this.fragment.getResources().getColor(R.color.colorAccent)});
                } else {
                    this.fragment.IsMute = false;
                    tint = new ColorStateList(new int[][]{{0}},
                            new int[]{this.fragment.getResources().getColor(R.color.colorPrimary)});
                }
                view.setBackgroundTintList(tint);
                return;
            }
            default:
                // Reached for any classId outside 0 to 5. It clears the stored e-mail and the one
                // in memory, and commits synchronously like case 1.
                this.fragment.mSharedPreferences.edit().putString("settings_email", "").commit();
                this.fragment.email = "";
                this.fragment.ToastMe("Email deleted");
                return;
        }
    }
}
