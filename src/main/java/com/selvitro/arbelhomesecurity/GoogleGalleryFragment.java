/*
 * Shows the newest images from a Google Drive folder in one, two or four image tiles. onResume
 * rebuilds the Drive client from the last signed-in Google account, looks up the folder and calls
 * RestartAdapterWithPermission, which checks runtime permissions before RestartAdapter starts a
 * GoogleGalleryListTask. downloadFile fetches the first entry of each tile's file list into the
 * cache and hands it to a GoogleGalleryTileListener on the main thread. The tile layout chosen in
 * onCreateView from a preference also sets the interval given to the GoogleGalleryRefreshTask
 * posted in onStart. GoogleGalleryFragmentListener carries sign-in and Drive task results back
 * into this fragment.
 */
package com.selvitro.arbelhomesecurity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selvitro.arbelhomesecurity.utils.DriveServiceHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class GoogleGalleryFragment extends Fragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Bound to the looper of the thread that constructs the fragment; onStart posts the refresh
     * task here and onStop removes it.
     */
    public final Handler handler = new Handler();
    public TextView txtMain = null, txtMain2Tiles = null, txtMain3Tiles = null, txtMain4Tiles=null;
    /**
     * Created in onCreate, so onResume and onStop rely on onCreate having run first; while it is
     * true RestartAdapter starts nothing, and onResume and onStop reset it to false.
     */
    public AtomicBoolean IsBusyAtomic;
    public Context mContext = null;
    public FloatingActionButton fab = null;
    public SharedPreferences mSharedPreferences;

    /**
     * Raw lists, one per tile; downloadFile casts their elements to Drive File and only ever uses
     * element 0 of each.
     */
    public List FileListMain = null, FileListMain2Tiles = null, FileListMain3Tiles = null, FileListMain4Tiles = null;
    public ImageView img = null, img2tiles = null, img3tiles = null, img4tiles = null;
    /**
     * Set from the settings_drive_grid_number preference in onCreateView; decides which tiles
     * downloadFile fills and the refresh interval chosen in onStart.
     */
    public int numberOfTiles = 1;
    public GoogleSignInAccount account = null;

    public final String LastFileName = "", LastFileName2Tiles = "", LastFileName4Tiles = "";
    /**
     * Reset to false in onStart; downloadFile skips the main tile only when this is true and the
     * newest id matches LastFileName.
     */
    public boolean IsInit = false;

    public DriveServiceHelper mDriveServiceHelper;
    public GoogleGalleryRefreshTask updateTask;
    public View rootView;

    /////////////////////////////////////////////////////
    public final void DownloadTile(final String fileID, final String fileName, final String FullLocalCache, final ImageView imgView, final TextView txt1) {

        // Each tile passes its own fixed cache file name, so a new download for a tile replaces
        // that tile's previous file in the app cache directory.
        java.io.File file = new java.io.File(mContext.getCacheDir(), FullLocalCache);

        // The success listener runs on the main thread because it is given imgView and txt1 to
        // update; a failure goes to mode 17, which shows the same unable-to-sign-in toast, with
        // the exception text, as every other failure.
        mDriveServiceHelper.GetGoogleFile(file, fileID)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new GoogleGalleryTileListener(this, file, fileName, imgView, txt1))
                .addOnFailureListener(new GoogleGalleryFragmentListener(this, 17));
    }

    /////////////////////////////////////////////////////
    public final void RestartAdapter() {
        // Without a signed-in account there is no Drive client to list from, so nothing is
        // started.
        if (account == null)
            return;

        try {

            if (mDriveServiceHelper != null) {
                // Only the caller that flips the flag from false to true starts a listing; e.g.
                // onResume calling RestartAdapterWithPermission directly and again from the
                // folder-lookup callback starts at most one task until the flag is cleared.
                if (IsBusyAtomic.compareAndSet(false, true)) {
                    GoogleGalleryListTask cloudImageFileListFuture = new GoogleGalleryListTask(this);
                    cloudImageFileListFuture.execute();
                }
            } else {
                Log.e("arbelhomesecurityTAG", "mDriveService == null");
            }


        } catch (Exception ex) {
            Log.e("arbelhomesecurityTAG", ex.toString());
            // On any failure the main tile falls back to the isntused drawable; if that fails too
            // it is only logged.
            try {
                img.setImageResource(R.drawable.isntused);
            } catch (Exception e) {
                Log.e("arbelhomesecurityTAG", ex.toString());
            }
        }
    }

    /////////////////////////////////////////////////
    @AfterPermissionGranted(2015)
    void RestartAdapterWithPermission() {
        // EasyPermissions calls this method again once every permission asked for under request
        // code 2015 is granted, so the listing resumes after the user accepts the prompt.
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean chknoaudio = mSharedPreferences.getBoolean("chknoaudio", false);

        String[] perms = null;

        // Location access is requested only when the checkBoxAddLocation preference is on; storage
        // write access is requested in every case.
        boolean checkBoxAddDatetoVideoIsSelected = mSharedPreferences.getBoolean("checkBoxAddLocation", false);
        ArrayList<String> permsArray = new ArrayList<>();
        if (checkBoxAddDatetoVideoIsSelected)
            permsArray.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        permsArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        perms = permsArray.toArray(new String[0]);

        // With every permission held the listing starts at once; otherwise the request is made and
        // RestartAdapter waits for the annotated re-call.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            RestartAdapter();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "We need External Storage Permissions to view the videos",
                    2015, perms);
        }
    }
    ///////////////////////////////////////////////

    /////////////////////////////////////////////////
    public final void downloadFile() {
        if (FileListMain != null) {
            if (FileListMain.size() > 0) {

                // The list is taken to be ordered newest first, so only its first entry is shown
                // in the tile.
                File file = (File) FileListMain.get(0); // get the newest picture
                if (LastFileName.equals(file.getId()) && IsInit) {
                    // newest picture is already shown
                } else {

                    DownloadTile(file.getId(), file.getName(), "lastImg.jpg", img, txtMain);
                }
            }
        }

        // Tiles are filled by count: numberOfTiles 2 passes the >1 test but not >3, so only the
        // main and bottom tiles load; 4 passes both and adds the third and fourth tiles.
        if (numberOfTiles > 1) {
            if (FileListMain2Tiles != null)
                if (FileListMain2Tiles.size() > 0) {

                    File file = (File) FileListMain2Tiles.get(0);
                    DownloadTile(file.getId(), file.getName(), "lastImg2Tiles.jpg", img2tiles, txtMain2Tiles);
                }
        }
        if (numberOfTiles > 3) {
            if (FileListMain3Tiles != null)
                if (FileListMain3Tiles.size() > 0) {

                    File file = (File) FileListMain3Tiles.get(0);
                    DownloadTile(file.getId(), file.getName(), "lastImg3Tiles.jpg", img3tiles, txtMain3Tiles);
                }
            if (FileListMain4Tiles != null)
                if (FileListMain4Tiles.size() > 0) {
                    File file = (File) FileListMain4Tiles.get(0);
                    DownloadTile(file.getId(), file.getName(), "lastImg4Tiles.jpg", img4tiles, txtMain4Tiles);
                }

        }
    }

    /////////////////////////////////////////////////////
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for preference, cache and credential access; onDetach clears it and later lifecycle
        // methods fall back to getContext.
        this.mContext = context;
    }

    /////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null)
            mContext = getContext();

        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        IsBusyAtomic = new AtomicBoolean(false);
        setHasOptionsMenu(true);
    }

    /////////////////////////////////////////////////////
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    }

    /////////////////////////////////////////////////////
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The setting is stored as a string and parsed; the default "0", like 1, 3 or any value
        // other than 2 and 4, takes the single-tile layout through the default branch.
        String NumTiles = mSharedPreferences.getString("settings_drive_grid_number", "0");
        int numberOfTiles = Integer.parseInt(NumTiles);
        this.numberOfTiles = numberOfTiles;
        switch (numberOfTiles) {
            default:
            case 1:
                rootView = inflater.inflate(R.layout.google_gallery_fragment_menu, container, false);
                img = (ImageView) rootView.findViewById(R.id.googleviewer);
                break;
            case 2:
                rootView = inflater.inflate(R.layout.google_gallery_fragment_menu_2tiles, container, false);
                img = (ImageView) rootView.findViewById(R.id.googleviewer);
                img2tiles = (ImageView) rootView.findViewById(R.id.googleviewer_bottom);
                txtMain2Tiles = (TextView) rootView.findViewById(R.id.txtImageGalleryNoItemsBottom);
                break;
            case 4:
                rootView = inflater.inflate(R.layout.google_gallery_fragment_menu_4tiles, container, false);
                img = (ImageView) rootView.findViewById(R.id.googleviewer);
                img2tiles = (ImageView) rootView.findViewById(R.id.googleviewer_bottom);
                img3tiles = (ImageView) rootView.findViewById(R.id.googleviewer3tile);
                img4tiles = (ImageView) rootView.findViewById(R.id.googleviewer4tile);

                txtMain2Tiles = (TextView) rootView.findViewById(R.id.txtImageGalleryNoItemsBottom);
                txtMain3Tiles = (TextView) rootView.findViewById(R.id.txtImageGalleryNoItems3tile);
                txtMain4Tiles = (TextView) rootView.findViewById(R.id.txtImageGalleryNoItems4tile);
                break;
        }

        if (mContext == null)
            mContext = getContext();


        // The fab is used straight after lookup, so each layout variant needs a view with this id;
        // its click listener receives the fragment itself.
        fab = rootView.findViewById(R.id.fab);
        fab.setAlpha((float) 0.7);
        fab.setRippleColor(getResources().getColor(R.color.orange));
        if (fab != null) {
            fab.setOnClickListener(new GoogleGalleryFabClickListener(this));
        }

        txtMain = (TextView) rootView.findViewById(R.id.txtImageGalleryNoItems);

        return rootView;
    }

    /////////////////////////////////////////////////////
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Background drawables lose their callbacks and view groups are emptied before the view
        // reference is dropped, so nothing left here points back into the destroyed views.
        unbindDrawables(rootView);
        rootView = null;
    }

    /////////////////////////////////////////////////////
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /////////////////////////////////////////////////////
    @Override
    public void onResume() {
        super.onResume();

        if (mContext == null)
            mContext = getContext();

        // A flag left true from before the pause would otherwise make every later RestartAdapter
        // call start nothing.
        IsBusyAtomic.set(false);

        try {
            // The options ask for the drive.file scope, which limits Drive access to files the app
            // created or opened, and for the account email.
            GoogleSignInOptions signInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                            .requestEmail()
                            .build();
            GoogleSignIn.getClient(mContext, signInOptions);

            // Only an account signed in earlier is used here; with none, no Drive client is built
            // and nothing loads until a sign-in result reaches onActivityResult.
            account = GoogleSignIn.getLastSignedInAccount(mContext);

            Set<Scope> scopeList;
            if (account != null)
                scopeList = account.getGrantedScopes();
            else
                scopeList = null;

            if (scopeList != null) {
                for (Scope s : scopeList) {
                    String scopeString = s.getScopeUri();
                }
            }


            if (account != null) {
                account.getEmail();
                // Use the authenticated account to sign in to the Drive service.
                GoogleAccountCredential credential =
                        GoogleAccountCredential.usingOAuth2(
                                mContext, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                credential.setSelectedAccount(account.getAccount());
                Drive googleDriveService =
                        new Drive.Builder(
                                new NetHttpTransport(),
                                new GsonFactory(),
                                credential)
                                .setApplicationName(mContext.getString(R.string.app_name))
                                .setRootUrl(DriveServiceHelper.RootUrl(mContext))
                                .build();

                // Rebuilt on each resume that finds an account, so the helper uses that account's
                // credential and the current root URL.
                mDriveServiceHelper = new DriveServiceHelper(googleDriveService);


                ///////////////////////////////////////////////
                account.getEmail();
                // The lookup's success (mode 2) calls RestartAdapterWithPermission again and its
                // failure shows a toast; the direct call below may start the listing first, and
                // IsBusyAtomic then keeps the second call from starting another.
                Task<String> mDriveServiceSearchFolderTask = mDriveServiceHelper.GetFolderIdFromDrive();

                mDriveServiceSearchFolderTask
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                                new GoogleGalleryFragmentListener(this, 2))
                        .addOnFailureListener(new GoogleGalleryFragmentListener(this, 2));
                ///////////////////////////////////////////////

                RestartAdapterWithPermission();
            }

        } catch (Exception ex)
        {
            // Any error while building the client or starting the lookup is only logged, leaving
            // the tiles as they were.
            Log.e("arbelhomesecurityTAG", ex.toString());
        }

    }

    /////////////////////////////////////////////////////
    @Override
    public void onStart() {
        super.onStart();
        IsInit = false;

        // Interval in milliseconds: 15000 for one tile, 20000 for two and 30000 for four.
        int UpdateInterval = 15000;
        if (numberOfTiles == 4) {
            UpdateInterval = 30000;
        } else if (numberOfTiles == 2) {
            UpdateInterval = 20000;
        }

        // Removing the previous task first keeps a single refresh task posted even if onStart runs
        // again without a matching onStop.
        if (handler != null)
            handler.removeCallbacks(updateTask);
        updateTask = new GoogleGalleryRefreshTask(this, UpdateInterval);
        // Posted to run at once; the interval is handed to the task instead of being used as a
        // delay here.
        handler.post(updateTask);
    }

    /////////////////////////////////////////////////////
    @Override
    public void onStop() {
        super.onStop();
        // The busy flag is cleared and the refresh task removed, so no refresh round is posted
        // while the fragment is stopped.
        IsBusyAtomic.set(false);
        if (handler != null)
            handler.removeCallbacks(updateTask);
    }

    /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        switch (requestCode) {
            // Request code 454 carries a sign-in result: success goes to mode 0, which builds the
            // Drive helper, and failure to mode 1, which shows a toast.
            case 454:
                GoogleSignIn.getSignedInAccountFromIntent(resultData)
                        .addOnSuccessListener(new GoogleGalleryFragmentListener(this, 0))
                        .addOnFailureListener(new GoogleGalleryFragmentListener(this, 1));

                break;
        }
    }

    /////////////////////////////////////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // re-invoke the method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

/////////////////////////////////////////////////////
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /////////////////////////////////////////////////////
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the user has chosen not to be asked again, only the app settings screen can grant
        // the permission, so the dialog leads there.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }

    /**
     * Walks the view tree depth first: each background drawable loses its callback, children are
     * handled before their group is emptied, and an AdapterView is not descended into because its
     * removeAllViews throws UnsupportedOperationException. fab is set to null at every level of
     * the recursion.
     */
    public final void unbindDrawables(@NonNull View view) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            int i = 0;
            while (true) {
                ViewGroup group = (ViewGroup) view;
                // All children are visited by index before removeAllViews runs, so the child count
                // stays fixed during the walk.
                if (i < group.getChildCount()) {
                    unbindDrawables(group.getChildAt(i));
                    i++;
                } else {
                    group.removeAllViews();
                    break;
                }
            }
        }
        fab = null;
    }
}
