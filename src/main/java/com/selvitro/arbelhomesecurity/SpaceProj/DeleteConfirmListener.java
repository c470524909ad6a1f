/*
 * Deletes one gallery item after the user confirms in a dialog, for either the photo pager or the
 * video pager, chosen by the kind set in the constructor (0 for photos, 1 for videos). onClick
 * reads the item at the stored position from the adapter's mFiles. It removes the item in one of
 * three ways: as a document in the tree URI saved under the "UriDir" preference, as a content URI
 * through the content resolver, or as a plain file path. On success it steps the adapter's shared
 * mPosition back and asks the hosting screen to refresh, while a failure becomes a toast. Both
 * branches then dismiss the dialog.
 */
package com.selvitro.arbelhomesecurity.SpaceProj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;

import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.SquareViewItem;

import java.io.File;
import java.io.IOException;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PagerAdapter adapter;
    /**
     * Selects the branch in onClick: 0 means the adapter is a SpacePhotoGalleryAdapter and 1 a
     * SpaceVideoGalleryAdapter, and the casts there depend on this pairing.
     */
    public final int kind;
    /**
     * Both constructors take an Activity here, which is what lets onClick cast it back to Activity
     * when checking isFinishing.
     */
    public final Context context;
    /**
     * Full path from the caller; onClick only uses it in the video success toast.
     */
    public final String fileName;
    /**
     * Index into the adapter's mFiles captured when the dialog was built; if the list changes
     * before the click, a different entry is read.
     */
    public final int itemPosition;
    /**
     * Name looked up with findFile inside the saved tree directory when deleting from external
     * storage.
     */
    public final String shortFileName;

    /**
     * Video constructor; its parameter order differs from the photo constructor's, so arguments
     * cannot simply be moved between them.
     */
    public DeleteConfirmListener(int position, Activity activity, SpaceVideoGalleryAdapter VideoGalleryAdapter, String fileName, String shortFileName) {
        this.kind = 1;
        this.adapter = VideoGalleryAdapter;
        this.fileName = fileName;
        this.itemPosition = position;
        this.context = activity;
        this.shortFileName = shortFileName;
    }

    /**
     * Photo constructor, used by SpacePhotoGalleryAdapter.confirmDeletion with the full path as
     * fileName and the item's FileName as s.
     */
    public DeleteConfirmListener(SpacePhotoGalleryAdapter photoAdapter, String fileName, Activity context, int position, String s) {
        this.kind = 0;
        this.adapter = photoAdapter;
        this.fileName = fileName;
        this.itemPosition = position;
        this.context = context;
        this.shortFileName = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String s = this.shortFileName;
        Context context = this.context;
        PagerAdapter gallery = this.adapter;
        int itemPosition = this.itemPosition;
        // Kind 0 runs the photo branch and returns; any other value falls to default, which treats
        // the adapter as a video adapter.
        switch(this.kind) {
            case 0:
                {
                    SpacePhotoGalleryAdapter photoAdapter = (SpacePhotoGalleryAdapter) gallery;
                    try {
                        // Any exception from here on, including the IOExceptions thrown below,
                        // lands in the catch that shows the generic deletion-error toast.
                        final SquareViewItem Item = (SquareViewItem) photoAdapter.mFiles.get(itemPosition);

                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        boolean IsSaveOnExternal = preferences.getBoolean("checkBoxSaveOnExternal", false);
                        boolean IsSaveOnHiddenInternal = preferences.getBoolean("checkBoxSaveOnHiddenInternal", false);

                        // The photo branch picks its route from the item's own IsExternal flag;
                        // the preference values read just above are not consulted.
                        if (Item.IsExternal) {

                            String Uridir = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("UriDir", "");
                            Uri uri = !Uridir.equals("") ? Uri.parse(Uridir) : null;
                            DocumentFile directory = DocumentFile.fromTreeUri(context, uri);
                            String AbsolutePath = s;
                            String mImageFileName = ((SquareViewItem) photoAdapter.mFiles.get(itemPosition)).FileName;
                            // findFile searches only the direct children of the saved directory,
                            // matching the short name.
                            DocumentFile latestFile = directory.findFile(AbsolutePath);

                            // A match that is not a file, or a delete that returns false, only
                            // shows the failure toast; the position and the gallery stay as they
                            // were.
                            if (!latestFile.isFile()) {
                                SpacePhotoGalleryAdapter.showToast(photoAdapter, context.getResources().getString(R.string.gallery_adapter_deletion_failed));
                            } else {
                                boolean isDeleted = latestFile.delete();
                                if (!isDeleted) {
                                    SpacePhotoGalleryAdapter.showToast(photoAdapter, context.getResources().getString(R.string.gallery_adapter_deletion_failed));
                                } else {
                                    // Stepping back one keeps the pager index inside the shorter
                                    // list: deleting at mPosition 3 leaves 2, while 0 stays 0.
                                    if (photoAdapter.mPosition > 0)
                                        photoAdapter.mPosition--;

                                    if (photoAdapter.onClickListener != null) {
                                        OnSpacePagerItemSelectedListener OnSpacePagerItemSelectedListener = photoAdapter.onClickListener;
                                        int mPosition = photoAdapter.mPosition;
                                        // The listener's activity is cast to SpacePhotoActivity,
                                        // which stores the new position and reloads the gallery at
                                        // it.
                                        SpacePhotoActivity SpacePhoto = (SpacePhotoActivity) OnSpacePagerItemSelectedListener.activity;
                                        SpacePhoto.position = mPosition;
                                        SpacePhoto.ReloadSpaceImageGallery(mPosition);
                                    }
                                }
                            }
                        }
                        else {
                            if (Item.IsUri) {
                                try {
                                    // The resolver returns the number of rows removed; 0 means
                                    // nothing matched the URI and is turned into an IOException so
                                    // the error toast appears.
                                    int deleteImage = context.getContentResolver().delete(Item.uri, null, null);
                                    if (deleteImage == 0) throw new IOException(Item.uri.toString());
                                } catch (Exception e) {
                                    Log.e("arbelhomesecurityTAG", e.toString());
                                    // Rethrown after logging so the outer catch still reports the
                                    // failure to the user.
                                    throw e;
                                }
                            } else {
                                String ImageFolder = Item.AbsolutePath;
                                File justFile = new File(ImageFolder);
                                // File.delete reports failure by returning false rather than
                                // throwing, so the result is checked and turned into an exception.
                                boolean isDeleted = justFile.delete();
                                if (!isDeleted) throw new IOException(ImageFolder);
                                SpacePhotoGalleryAdapter.showToast(photoAdapter, "BVR Pro - " + ImageFolder + " " + context.getString(R.string.file_deleted));
                            }

                            // Reached only after one of the two deletions above succeeded, since
                            // both failure paths throw.
                            if (photoAdapter.mPosition > 0)
                                photoAdapter.mPosition--;

                            if (photoAdapter.onClickListener != null) {
                                OnSpacePagerItemSelectedListener OnSpacePagerItemSelectedListener = photoAdapter.onClickListener;
                                int mPosition = photoAdapter.mPosition;
                                SpacePhotoActivity SpacePhoto = (SpacePhotoActivity) OnSpacePagerItemSelectedListener.activity;
                                SpacePhoto.position = mPosition;
                                SpacePhoto.ReloadSpaceImageGallery(mPosition);
                            }
                        }
                    }
                    catch (Exception exception) {
                        SpacePhotoGalleryAdapter.showToast(photoAdapter, context.getResources().getString(R.string.spacephoto_error_deletion));

                        exception.toString();
                    }

                    try {
                        // Runs after the deletion attempt whether it succeeded or not; dismissal
                        // is skipped when the dialog is no longer showing or the activity is
                        // finishing.
                        if (context != null && dialog!= null && ((Dialog)dialog).isShowing()) {
                            if (!((Activity)context).isFinishing())
                                dialog.dismiss();
                        }
                    }
                    catch (Exception exception) {
                        Log.e("arbelhomesecurityTAG",exception.toString());
                    }
                }
                // Returning here keeps the photo branch from running into the video code below.
                return;
            default:
                try {
                    String TAG = ((SpaceVideoGalleryAdapter) gallery).TAG;
                    final SquareViewItem Item = (SquareViewItem)((SpaceVideoGalleryAdapter) gallery).mFiles.get(itemPosition);

                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    boolean IsSaveOnExternal = preferences.getBoolean("checkBoxSaveOnExternal", false);
                    boolean IsSaveOnHiddenInternal = preferences.getBoolean("checkBoxSaveOnHiddenInternal", false);
                    // Unlike the photo branch, the video branch chooses its route from the
                    // "checkBoxSaveOnExternal" preference rather than from the item.
                    if (IsSaveOnExternal) {
                        String Uridir = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("UriDir", "");
                        Uri uri = Uridir.equals("") ? null : Uri.parse(Uridir);
                        DocumentFile directory = DocumentFile.fromTreeUri(context, uri);
                        String mm = Item.FileName;
                        DocumentFile latestFile = directory.findFile(s);

                        if  (latestFile.isFile()) {
                            boolean isDeleted = latestFile.delete();
                            if (isDeleted) {
                                // Same one-step-back rule as for photos, after which
                                // onPositionChanged tells the listener to refresh at that index.
                                if (((SpaceVideoGalleryAdapter) gallery).mPosition > 0)
                                    ((SpaceVideoGalleryAdapter) gallery).mPosition--;
                                if (((SpaceVideoGalleryAdapter) gallery).onClickListener != null) {
                                    ((SpaceVideoGalleryAdapter) gallery).onClickListener.onPositionChanged(((SpaceVideoGalleryAdapter) gallery).mPosition, true);
                                }
                            } else {
                                SpaceVideoGalleryAdapter.showToast((SpaceVideoGalleryAdapter)gallery, context.getResources().getString(R.string.gallery_adapter_deletion_failed));
                            }
                        } else {
                            SpaceVideoGalleryAdapter.showToast((SpaceVideoGalleryAdapter)gallery, context.getResources().getString(R.string.gallery_adapter_deletion_failed));
                        }
                    } else {
                        // Items from MediaStore or carrying their own URI are removed through the
                        // content resolver, and the rest are treated as plain files.
                        if (Item.IsMediaStoreQ || Item.IsUri) {
                            try {
                                // A FileProvider URI for the path is built first and kept only for
                                // MediaStore items; URI items replace it with their stored uri.
                                Uri uri = FileProvider.getUriForFile(context, "com.selvitro.arbelhomesecurity.provider", new File(Item.AbsolutePath));
                                if (Item.IsUri) {
                                    uri = Item.uri;
                                }
                                String ImageDir = Item.AbsolutePath;
                                int deleteImage = context.getContentResolver().delete(uri, null, null);
                                if (deleteImage == 0) throw new IOException(ImageDir);
                                // Asks the media scanner to rescan the removed path so the media
                                // index drops it.
                                MediaScannerConnection.scanFile(context, new String[]{ImageDir}, null, null);
                            } catch (Exception e) {
                                //Deletion failed
                                Log.e(((SpaceVideoGalleryAdapter) gallery).TAG, e.toString());
                                throw e;
                            }
                        } else {
                            String ImageDir = Item.AbsolutePath;
                            File justFile = new File(ImageDir);
                            boolean isDeleted = justFile.delete();
                            if (!isDeleted) throw new IOException(ImageDir);
                        }

                        SpaceVideoGalleryAdapter.showToast((SpaceVideoGalleryAdapter)gallery, "BVR Pro - " + fileName + " deleted");

                        // Here the index moves back only when it equals mFiles.size(), and mFiles
                        // is not changed in this method: mPosition 5 with 5 entries becomes 4,
                        // while mPosition 2 with 5 entries stays 2.
                        if (((SpaceVideoGalleryAdapter) gallery).mPosition > 0) {
                            if (((SpaceVideoGalleryAdapter) gallery).mPosition == ((SpaceVideoGalleryAdapter) gallery).mFiles.size()) {
                                ((SpaceVideoGalleryAdapter) adapter).mPosition--;
                            }
                        }
                        if (((SpaceVideoGalleryAdapter) gallery).onClickListener != null) {
                            ((SpaceVideoGalleryAdapter) gallery).onClickListener.onPositionChanged(((SpaceVideoGalleryAdapter) gallery).mPosition, true);
                        }
                    }
                } catch (Exception ex) {
                    SpaceVideoGalleryAdapter.showToast((SpaceVideoGalleryAdapter)gallery, context.getResources().getString(R.string.error_deletion_file));

                    ex.toString();
                }

                try {
                    if (context != null && dialog!= null && ((Dialog)dialog).isShowing()) {
                        if (!((Activity)context).isFinishing())
                            dialog.dismiss();
                    }
                }   catch (Exception exception) {
                    Log.e(((SpaceVideoGalleryAdapter)gallery).TAG,exception.toString());
                }
        }
    }
}
