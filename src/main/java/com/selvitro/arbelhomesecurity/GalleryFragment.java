/*
 * Shows recorded mp4 videos in a pinch-zoomable grid and handles multi-selection through a support
 * action mode. onCreateView inflates the layout and keeps the recycler view and floating button.
 * onResume reads the storage preferences and then calls RestartAdapter, which rebuilds the file
 * list, layout manager, adapter, zoom animator, item click listener and action-mode callback on
 * every call. toggleSelection flips an item in the adapter's selected_items and keeps the action
 * mode's title equal to the selection count. The fields are public so that listener and callback
 * classes such as DeleteSelectedListener can read IsSaveOnExternal and mContext and call
 * RestartAdapter and ToastMe.
 */
package com.selvitro.arbelhomesecurity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selvitro.arbelhomesecurity.zoomablerecycler.GridAdapter;
import com.selvitro.arbelhomesecurity.zoomablerecycler.ZoomItemAnimator;
import com.selvitro.arbelhomesecurity.zoomablerecycler.ZoomingRecyclerView;
import com.bumptech.glide.GlideExperiments;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    public ZoomingRecyclerView recyclerView;
    /**
     * Replaced on every RestartAdapter call and null until the first one, which is also the call
     * that installs the item click listener.
     */
    public GlideExperiments actionModeCallback;
    /**
     * Set by toggleSelection on the first selection; RestartAdapter finishes it and sets it back
     * to null.
     */
    public ActionMode actionMode;
    public View rootView;
    public GridAdapter mAdapter;
    public ArrayList mFiles;
    public SharedPreferences mSharedPreferences;
    public FloatingActionButton fab = null;
    public Context mContext = null;
    public ZoomItemAnimator itemAnimator;

    public GridLayoutManager layoutManager;

    /**
     * Number of grid columns, reloaded from GridVideoSpanCount (default 2) on each RestartAdapter
     * call.
     */
    public int spanCount = 2;
    /**
     * Mirrors checkBoxSaveOnExternal, except that onResume forces it to false when no tree URI is
     * stored.
     */
    public boolean IsSaveOnExternal = false;
    public long mLastClickTime = 0;

    public GalleryFragment() {
    }

    /**
     * Starts the action mode on the first selection, then flips the tapped position in the
     * adapter's selected_items. Example: tapping 3 then 5 sets the title to 2, tapping 3 again
     * sets it to 1, and tapping 5 leaves nothing selected, which finishes the mode.
     */
    public static void toggleSelection(GalleryFragment fragment, int current_selected_idx) {
        if (fragment.actionMode == null) {
            AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
            fragment.actionMode = activity.getDelegate().startSupportActionMode(fragment.actionModeCallback);
        }
        GridAdapter adapter = fragment.mAdapter;
        adapter.current_selected_idx = current_selected_idx;
        // Toggle the selection state of the item
        SparseBooleanArray selected_items = adapter.selected_items;
        if (selected_items.get(current_selected_idx, false)) {
            selected_items.delete(current_selected_idx);
        } else {
            selected_items.put(current_selected_idx, true);
        }
        // Redraws only the tapped cell so that its selected look changes.
        adapter.notifyItemRangeChanged(current_selected_idx, 1);
        int selectedItemCount = fragment.mAdapter.getSelectedItemCount();
        if (selectedItemCount == 0) {
            fragment.actionMode.finish();
        } else {
            fragment.actionMode.setTitle(String.valueOf(selectedItemCount));
            fragment.actionMode.invalidate();
        }
    }

    public final void RestartAdapter() {
        String[] exts = new String[]{"mp4"};

        // Rescans storage for files with the listed extensions, so deletions or new recordings
        // since the last call appear in the grid.
        mFiles = FileUtil.findVideoFilesInDirectory(exts, mContext, 1);

        // The old adapter and layout manager are detached before the new span count and adapter
        // are applied.
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        //from Settings
        if (mSharedPreferences == null)
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        spanCount = mSharedPreferences.getInt("GridVideoSpanCount", 2);
        layoutManager = new GridLayoutManager(mContext, spanCount);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new GridAdapter(mContext, rootView, mFiles, spanCount, true);
        mAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setOnScaleEndListener(new GalleryScaleEndListener(this));
        itemAnimator = new ZoomItemAnimator();
        itemAnimator.recyclerView = recyclerView;
        // The animator takes its layout manager from the recycler view, so this step must follow
        // setLayoutManager above.
        itemAnimator.layoutManager = (GridLayoutManager) itemAnimator.recyclerView.getLayoutManager();
        itemAnimator.recyclerView.setOnScaleGestureListener(itemAnimator);
        itemAnimator.recyclerView.setItemAnimator(itemAnimator);

        mAdapter.selected_items.clear();
        mAdapter.notifyDataSetChanged();
        // A fresh adapter starts with no selection, so any open action mode is finished and the
        // status bar goes back to the primary colour.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            if (getActivity() != null)
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }
        recyclerView.setHasFixedSize(true);

        mAdapter.onClickListener = new GalleryItemClickListener(this);
        // The new callback is bound to this fragment; DeleteSelectedListener reaches the fragment
        // again through its experiments field.
        actionModeCallback = new GlideExperiments(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The context is cached once because other classes, such as DeleteSelectedListener, read
        // mContext directly.
        if (mContext == null) mContext = getContext();
        String mExternalRecordsDir = Environment.getExternalStorageDirectory().toString();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        IsSaveOnExternal = mSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);
        if (IsSaveOnExternal) {
            if (mContext == null) mContext = getContext();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            String Uri1 = prefs.getString("UriDir", "");

            Uri uri = null;
            if (Uri1.equals(""))
                uri = null;
            else
                uri = Uri.parse(Uri1);

            // An empty UriDir means no directory tree is stored, so external saving is switched
            // off in the preferences with a synchronous commit, and the user is asked to pick the
            // directory again.
            if (uri == null) {
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putBoolean("checkBoxSaveOnExternal", false).commit();
                IsSaveOnExternal = false;
                ToastMe(getResources().getString(R.string.reselect_external_directory));
            } else {
                mExternalRecordsDir = FileUtil.getDirectoryPathFromUri(mContext, uri);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mExternalRecordsDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MOVIES;
            } else {
                mExternalRecordsDir = Environment.getExternalStorageDirectory().toString() + File.separator;
            }
        }
        // Runs on both paths, so the grid is reloaded every time the fragment resumes.
        RestartAdapter();
    }

    public final void ToastMe(String s) {
        try {
            // Skips the toast while the activity is finishing; if the fragment is detached,
            // getActivity returns null and the catch below swallows the resulting exception. Each
            // shown message is also logged at error level.
            if (!getActivity().isFinishing()) {
                Toast.makeText(getContext(), s, Toast.LENGTH_LONG).show();
                Log.e("arbelhomesecurityTAG", s);
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the options menu, although onCreateOptionsMenu adds no
        // items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because RestartAdapter passes it to each new GridAdapter.
        rootView = inflater.inflate(R.layout.gallery_fragment_menu, container, false);

        if (mContext == null) mContext = getContext();

        recyclerView = rootView.findViewById(R.id.recycler_view);

        fab = rootView.findViewById(R.id.fab);
        fab.setAlpha(0.7f);
        fab.setRippleColor(getResources().getColor(R.color.orange));

        if (fab != null) {
            // Taps on the floating button are handled by GalleryFabClickListener, which receives
            // this fragment.
            fab.setOnClickListener(new GalleryFabClickListener(this));
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
