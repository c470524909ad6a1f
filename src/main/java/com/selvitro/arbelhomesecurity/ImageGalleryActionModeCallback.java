package com.selvitro.arbelhomesecurity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;

import com.selvitro.arbelhomesecurity.zoomablerecycler.GridAdapter;

import java.util.ArrayList;

/*! \class ImageGalleryActionModeCallback
 *  \brief the image gallery's selection mode: select all, delete the selected pictures after a confirmation
 */
public final class ImageGalleryActionModeCallback implements ActionMode.Callback {
    public final ImageGalleryFragment owner;

    public ImageGalleryActionModeCallback(ImageGalleryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (owner.getActivity() != null)
            owner.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(owner.getActivity(), R.color.colorDarkBlue2));
        mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            ArrayList selectedItems = owner.mAdapter.getSelectedItems();
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.mContext, R.style.dialogTheme);
            dialog.setTitle(owner.getResources().getString(R.string.askbeforemultipledeletion_title));
            dialog.setMessage("Are you sure that you want to delete " + selectedItems.size() + " files");
            dialog.setIcon(R.mipmap.ic_delete);
            dialog.setPositiveButton(owner.getResources().getString(R.string.button_label_confirm), new DeleteSelectedListener(this, selectedItems, owner.mFiles, 1));
            dialog.setNegativeButton(owner.getResources().getString(R.string.button_label_cancel), null);
            dialog.create().show();
            mode.finish();
            return true;
        }
        if (item.getItemId() == R.id.gallerymenu_selectall) {
            GridAdapter adapter = owner.mAdapter;
            for (int i = 0; i < adapter.mFileList.size(); i++) {
                adapter.selected_items.put(i, true);
                adapter.notifyItemRangeChanged(i, 1);
            }
            mode.setTitle(String.valueOf(adapter.getSelectedItemCount()));
            mode.invalidate();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        owner.mAdapter.selected_items.clear();
        owner.mAdapter.notifyDataSetChanged();
        owner.actionMode = null;
        if (owner.getActivity() != null)
            owner.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(owner.getActivity(), R.color.colorPrimary));
    }
}
