/*
 * Handles the confirm button of a multiple-deletion dialog by deleting each selected gallery file,
 * then showing the outcome and reloading the owner's grid. The constructor stores the action-mode
 * callback, the selected positions and the full item list. onClick reaches the owning screen
 * through the callback: an ImageGalleryActionModeCallback's owner, or the GalleryFragment held in
 * a GlideExperiments' experiments field, chosen by ownerType. Each selected position indexes into
 * the item list. The owner's IsSaveOnExternal flag decides whether a SquareViewItem's file name is
 * looked up in the stored document tree or its absolute path is deleted from the file system.
 */
package com.selvitro.arbelhomesecurity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.view.ActionMode;
import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.GlideExperiments;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DeleteSelectedListener implements DialogInterface.OnClickListener {
    // 0: callback of GalleryFragment, otherwise callback of ImageGalleryFragment
    public final int ownerType;
    /**
     * Cast in onClick to ImageGalleryActionModeCallback or GlideExperiments according to
     * ownerType, so the two must agree or the cast throws ClassCastException.
     */
    public final ActionMode.Callback callback;
    /**
     * Holds Integer positions into mFileListFinal; both lists are raw, so every element is cast
     * when it is read.
     */
    public final List selectedItemPositions;
    public final List mFileListFinal;

    public DeleteSelectedListener(ActionMode.Callback callback, ArrayList selectedItemPositions, ArrayList mFileListFinal, int ownerType) {
        this.ownerType = ownerType;
        this.callback = callback;
        this.selectedItemPositions = selectedItemPositions;
        this.mFileListFinal = mFileListFinal;
    }

    @Override
    public final void onClick(DialogInterface dl, int n) {
        String toastMsg = "";
        DocumentFile df = null;
        // Java matches case 0 even though it comes after default; default ends with break and case
        // 0 is the last branch, so neither runs into the other.
        switch (ownerType) {
            default: {
                Uri uri = null;
                // External storage means a document tree whose URI string is stored under UriDir;
                // the tree is resolved once here and reused for every file in the loop below.
                if (((ImageGalleryActionModeCallback)this.callback).owner.IsSaveOnExternal) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(((ImageGalleryActionModeCallback)this.callback).owner.mContext);
                    String Uri1 = prefs.getString("UriDir", "");
                    if (Uri1.equals("")) {
                        uri = null;
                    } else {
                        uri = Uri.parse(Uri1);
                    }
                    df = DocumentFile.fromTreeUri(((ImageGalleryActionModeCallback)this.callback).owner.mContext , uri);
                }
                boolean isDeletedAll = true;
                // Walks the selected positions from last to first; the item list is not changed
                // here, so each position still points at its item. Example: positions [2, 7]
                // delete item 7 first, then item 2.
                for (int i = this.selectedItemPositions.size() - 1; i >= 0; i--) {
                    try {
                        if (((ImageGalleryActionModeCallback)this.callback).owner.IsSaveOnExternal) {
                            toastMsg = ((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).FileName;
                            // findFile searches the tree by display name; when nothing matches or
                            // df is null, the call throws, the catch marks the batch as failed and
                            // the loop goes on to the next position.
                            boolean isDone = df.findFile(((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).FileName).delete();
                            if (!isDone) isDeletedAll = false;
                        } else {
                            toastMsg = ((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).AbsolutePath;
                            toastMsg = ((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).FileName;
                            // File.delete reports failure by returning false rather than by
                            // throwing, so its result is checked directly.
                            if (!new File(((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).AbsolutePath).delete()) isDeletedAll = false;
                        }
                    } catch (Exception e) {
                        e.toString();
                        // A single failed item turns the whole batch into the error message, but
                        // the items that were deleted stay deleted.
                        isDeletedAll = false;
                    }
                }
                // Both outcomes reload the owner's list from storage, so the grid shows the files
                // that actually remain.
                if (isDeletedAll) {
                    ((ImageGalleryActionModeCallback)this.callback).owner.ToastMe(((ImageGalleryActionModeCallback)this.callback).owner.getResources().getString(R.string.askbeforemultipledeletion_message_succeeded));
                    ((ImageGalleryActionModeCallback)this.callback).owner.RestartAdapter();
                } else {
                    ((ImageGalleryActionModeCallback)this.callback).owner.ToastMe(((ImageGalleryActionModeCallback)this.callback).owner.getResources().getString(R.string.askbeforemultipledeletion_message_error));
                    ((ImageGalleryActionModeCallback)this.callback).owner.RestartAdapter();
                }
                // The dialog closes only after the grid has been reloaded.
                dl.dismiss();
                break;
            }
            case 0: {
                Uri uri = null;
                // Same steps as the default branch, reached through the fragment held by the
                // GlideExperiments callback that GalleryFragment.RestartAdapter creates.
                if (((GalleryFragment)((GlideExperiments)this.callback).experiments).IsSaveOnExternal) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(((GalleryFragment)((GlideExperiments)this.callback).experiments).mContext);
                    String Uri1 = prefs.getString("UriDir", "");
                    if (Uri1.equals("")) {
                        uri = null;
                    } else {
                        uri = Uri.parse(Uri1);
                    }
                    df = DocumentFile.fromTreeUri(((GalleryFragment)((GlideExperiments)this.callback).experiments).mContext , uri);
                }
                boolean isDeletedAll = true;
                for (int i = this.selectedItemPositions.size() - 1; i >= 0; i--) {
                    try {
                        if (((GalleryFragment)((GlideExperiments)this.callback).experiments).IsSaveOnExternal) {
                            toastMsg = ((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).FileName;
                            boolean isDeleted= df.findFile(((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).FileName).delete();
                            if (!isDeleted) isDeletedAll = false;
                        } else {
                            toastMsg = ((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).AbsolutePath;
                            toastMsg = ((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).FileName;
                            if (!new File(((SquareViewItem)this.mFileListFinal.get(((Integer)this.selectedItemPositions.get(i)).intValue())).AbsolutePath).delete()) isDeletedAll = false;
                        }
                    } catch (Exception e) {
                        e.toString();
                        isDeletedAll = false;
                    }
                }
                // Unlike the default branch, here the reload runs once after the message, outside
                // the if; RestartAdapter also clears the selection and finishes the action mode.
                if (isDeletedAll) {
                    ((GalleryFragment)((GlideExperiments)this.callback).experiments).ToastMe(((GalleryFragment)((GlideExperiments)this.callback).experiments).getResources().getString(R.string.askbeforemultipledeletion_message_succeeded));
                } else {
                    ((GalleryFragment)((GlideExperiments)this.callback).experiments).ToastMe(((GalleryFragment)((GlideExperiments)this.callback).experiments).getResources().getString(R.string.askbeforemultipledeletion_message_error));
                }
                ((GalleryFragment)((GlideExperiments)this.callback).experiments).RestartAdapter();
                dl.dismiss();
            }
        }
    }
}
