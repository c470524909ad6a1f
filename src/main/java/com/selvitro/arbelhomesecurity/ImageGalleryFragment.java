/*
 * Shows the app's jpg images in a zoomable grid and lets a floating button select every image at
 * once for deletion. On each resume the fragment reads the storage preferences and turns external
 * saving off when no directory URI is stored. RestartAdapter then reloads the file list and
 * rebuilds the layout manager, adapter, item animator and action-mode callback. Selection state
 * lives in the adapter's selected_items, and toggleSelection opens, retitles or finishes the
 * shared action mode as that set changes. The view must exist before onResume runs, since
 * RestartAdapter uses recyclerView and rootView.
 */
package com.selvitro.arbelhomesecurity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selvitro.arbelhomesecurity.zoomablerecycler.GridAdapter;
import com.selvitro.arbelhomesecurity.zoomablerecycler.ZoomItemAnimator;
import com.selvitro.arbelhomesecurity.zoomablerecycler.ZoomingRecyclerView;
import com.bumptech.glide.GlideExperiments;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

public class ImageGalleryFragment extends Fragment {

    /**
     * Filled lazily from getContext in both onCreateView and onResume.
     */
    public Context mContext = null;
    /**
     * Mirrors the "checkBoxSaveOnExternal" preference, and is forced back to false when no
     * directory URI is stored.
     */
    public boolean IsSaveOnExternal = false;

    public SharedPreferences mSharedPreferences;
    public View rootView;

    public GridLayoutManager layoutManager;
    public GridAdapter mAdapter;
    public ActionMode.Callback actionModeCallback;
    public ZoomingRecyclerView recyclerView;
    public ZoomItemAnimator itemAnimator;
    /**
     * Image files found by the last RestartAdapter call; it stays null until the first resume,
     * which is why the fab click checks it.
     */
    public ArrayList mFiles;
    /**
     * Non-null only while a selection action mode is open; toggleSelection creates it on the first
     * selection and finishes it when the count drops to zero.
     */
    public ActionMode actionMode;
    /**
     * Grid column count, re-read from "GridImageSpanCount" with a default of 3 on each restart.
     */
    public int spanCount = 3;
    public FloatingActionButton fab;

    public ImageGalleryFragment() {
    }

    /**
     * elapsedRealtime of the last accepted fab click, used to drop repeat clicks that come within
     * one second.
     */
    public long mLastClickTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu callbacks, though onCreateOptionsMenu adds no items.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.image_gallery_fragment_menu, container, false);
        if (mContext == null) {
            mContext = this.getContext();
        }

        recyclerView = rootView.findViewById(R.id.image_recycler_view);

        fab = rootView.findViewById(R.id.fab);

        fab.setAlpha(0.7f);
        fab.setRippleColor(getResources().getColor(R.color.orange));

        if(fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Preventing multiple clicks, using threshold of 1 second
                    if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // mFiles is null until RestartAdapter has run in onResume, so a tap before
                        // then does nothing.
                        if(mFiles != null)
                            DeleteFabClicked();

                    }
                }
            });
        }

        return rootView;
    }


    @Override
    public final void onResume() {
        super.onResume();

        if(mContext == null)
            mContext = this.getContext();

        mSharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(mContext);

        IsSaveOnExternal = mSharedPreferences.getBoolean("checkBoxSaveOnExternal", false);

        if (IsSaveOnExternal) {

            if(mContext == null)
                mContext = this.getContext();

            Uri uri = null;
            // An empty "UriDir" string means no directory was chosen and is treated as a null URI.
            String uriString = PreferenceManager.getDefaultSharedPreferences(mContext).getString("UriDir", "");
            if (uriString.equals(""))
                uri = null;
            else
                uri = Uri.parse(uriString);

            // Without a stored URI the external setting is switched off and committed, so later
            // reads of the preference also return false, and the user is asked to pick the
            // directory again.
            if (uri == null) {
                mSharedPreferences.edit().putBoolean("checkBoxSaveOnExternal", false).commit();
                IsSaveOnExternal = false;
                ToastMe(getResources().getString(R.string.reselect_external_directory));
            } else {
                String path = FileUtil.getDirectoryPathFromUri(mContext, uri);
            }
        }

        if (!IsSaveOnExternal) {
            String CamDir = "";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                CamDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES;
            else
                CamDir = Environment.getExternalStorageDirectory().toString() + File.separator;
        }

        // Rebuilds the grid on every resume so it lists the files present at that moment.
        RestartAdapter();

    }

    public final void ToastMe(String str)
    {
        try {
            // getActivity returns null when the fragment is detached; the resulting exception is
            // caught and the toast is skipped.
            if (!getActivity().isFinishing()) {
                Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
                Log.e("arbelhomesecurityTAG", str);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    // Starts the action mode if needed, flips the selection of the item and updates the title
    public static void toggleSelection(ImageGalleryFragment fragment, int current_selected_idx) {
        if (fragment.actionMode == null) {
            AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
            // Opens the action mode with the callback built in RestartAdapter; the cast requires
            // the host activity to be an AppCompatActivity.
            fragment.actionMode = activity.getDelegate().startSupportActionMode(fragment.actionModeCallback);
        }
        GridAdapter adapter = fragment.mAdapter;
        adapter.current_selected_idx = current_selected_idx;
        SparseBooleanArray selected_items = adapter.selected_items;
        // Flips membership of the index. For example, with items 0 and 2 selected, toggling 2
        // leaves a count of 1 and the title "1"; toggling 0 next leaves 0 and finishes the action
        // mode.
        if (selected_items.get(current_selected_idx, false)) {
            selected_items.delete(current_selected_idx);
        } else {
            selected_items.put(current_selected_idx, true);
        }
        adapter.notifyItemChanged(current_selected_idx);
        int selectedItemCount = fragment.mAdapter.getSelectedItemCount();
        if (selectedItemCount == 0) {
            fragment.actionMode.finish();
        } else {
            fragment.actionMode.setTitle(String.valueOf(selectedItemCount));
            fragment.actionMode.invalidate();
        }
    }

    /**
     * Shows a one-button dialog telling the user there is nothing to delete, reusing the shared
     * alert layout with its checkbox hidden.
     */
    private void AlertEmptyDelete() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View promptView = layoutInflater.inflate(R.layout.alert_label_layout, null);

        String strTitle = getResources().getString(R.string.delete_all_title);
        final TextView title_message = promptView.findViewById(R.id.title_message);
        title_message.setText(strTitle);

        String strMsg = getResources().getString(R.string.delete_all_message);
        final TextView text_message = promptView.findViewById(R.id.text_message);
        text_message.setText(strMsg);

        final CheckBox checkBox_message = promptView.findViewById(R.id.checkBox_message);
        checkBox_message.setVisibility(View.GONE);

        final AlertDialog.Builder alertFilter = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
        alertFilter.setView(promptView);

        alertFilter.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertFilter.show();
    }

    /**
     * Records in "DeleteAllImages" whether a delete-all is under way and, for a non-empty list,
     * selects every item that is not yet selected. Already selected indices are skipped because
     * toggling them would deselect them. With 5 files and item 1 already selected, toggleSelection
     * runs for 0, 2, 3 and 4, and the title ends at "5".
     */
    private void DeleteFabClicked() {
        if(mFiles.size() == 0) {
            AlertEmptyDelete();

            mSharedPreferences.edit().putBoolean("DeleteAllImages", false).commit();
        } else {
            mSharedPreferences.edit().putBoolean("DeleteAllImages", true).commit();

            for (int i = 0; i < mFiles.size(); i++)
                if (!mAdapter.selected_items.get(i, false))
                    toggleSelection(this, i);
        }
    }
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public final void RestartAdapter() {
        mFiles = FileUtil.findImageFilesInDirectory(new String[]{"jpg"}, mContext, 1);

        if (mFiles.size() == 0) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
        }
        // The old adapter and layout manager are always cleared before the new ones are attached.
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);

        // Falls back to the default preferences when RestartAdapter runs before onResume has
        // loaded them.
        if(mSharedPreferences == null)
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        spanCount = mSharedPreferences.getInt("GridImageSpanCount", 3);
        layoutManager = new GridLayoutManager(mContext, spanCount);

        recyclerView.setLayoutManager(layoutManager);
        // Builds a new adapter over the fresh list. Stable ids let RecyclerView keep item identity
        // across change notifications such as those sent by toggleSelection.
        mAdapter = new GridAdapter(mContext, rootView, mFiles, spanCount, false);
        mAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mAdapter);

        // Scale-end events are received but ignored.
        recyclerView.setOnScaleEndListener(new ZoomingRecyclerView.OnScaleEndListener() {
            @Override
            public void onScaleEndListener() {
            }
        });
        // The animator holds both the recycler view and the grid layout manager, read back after
        // setLayoutManager, and serves as both the scale gesture listener and the item animator.
        itemAnimator = new ZoomItemAnimator();
        itemAnimator.recyclerView = recyclerView;
        itemAnimator.layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setOnScaleGestureListener(itemAnimator);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setHasFixedSize(true);

        mAdapter.onClickListener = new GlideExperiments(18, this);

        // A new action-mode callback is built on each restart; toggleSelection passes it when it
        // opens the action mode.
        actionModeCallback = new ImageGalleryActionModeCallback(this);
    }

}
