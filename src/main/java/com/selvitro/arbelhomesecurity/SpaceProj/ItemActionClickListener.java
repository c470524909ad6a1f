/*
 * Handles the delete and share buttons on a photo pager page, chosen by action: 0 deletes and any
 * other value shares. On Android 11 and later, delete hands an item's content URI to the system
 * delete or trash request; otherwise it opens the adapter's confirmation dialog, which does the
 * actual removal. Share sends the file through a FileProvider URI with a MIME type picked from its
 * extension.
 */
package com.selvitro.arbelhomesecurity.SpaceProj;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.SquareViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ItemActionClickListener implements View.OnClickListener {
    public final int action;
    public final SpacePhotoGalleryAdapter adapter;
    public final int position;

    public ItemActionClickListener(SpacePhotoGalleryAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SpacePhotoGalleryAdapter adapter = this.adapter;
        final Activity context = adapter.mContext;
        List FileList = adapter.mFiles;
        String fileNameLongText;
        String FolderName;
        boolean IsExternal;
        int position = this.position;
        switch (action) {
            case 0:
                try {
                    IsExternal = ((SquareViewItem) FileList.get(position)).IsExternal;

                    // The system request route needs all three: an item that is not external, one
                    // that carries a content URI, and API 30 or newer; everything else goes to the
                    // confirmation dialog.
                    if (!IsExternal && ((SquareViewItem) FileList.get(position)).IsUri && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ArrayList<Uri> UriList = new ArrayList<Uri>();
                        UriList.add(((SquareViewItem) FileList.get(position)).uri);
                        PendingIntent deleteRequest;
                        // The preference defaults to true, so items are moved to the trash unless
                        // it is turned off, in which case they are deleted outright.
                        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_test_android11_recycle_bin", true)) {
                            deleteRequest = MediaStore.createTrashRequest(context.getContentResolver(),
                                    UriList,
                                    true);

                        }
                        else {
                            deleteRequest = MediaStore.createDeleteRequest(context.getContentResolver(),
                                    UriList);
                        }
                        try {
                            // The system shows its own confirmation, and the outcome goes back to
                            // the hosting activity under request code 9900.
                            adapter.mContext.startIntentSenderForResult(deleteRequest.getIntentSender(), 9900, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("arbelhomesecurityTAG", e.toString());
                        }
                    }
                    else {
                        //Gets the relevant file name to delete
                        fileNameLongText = ((SquareViewItem) FileList.get(position)).AbsolutePath;
                        FolderName = ((SquareViewItem) FileList.get(position)).FileName;
                        IsExternal = ((SquareViewItem) FileList.get(position)).IsExternal;
                        // Builds and shows the dialog; its positive button runs
                        // DeleteConfirmListener with the full path and the item's FileName.
                        SpacePhotoGalleryAdapter.confirmDeletion(adapter, context, fileNameLongText, FolderName, position).show();
                    }


                }
                catch (Exception e) {
                    e.toString();
                }
                break;
            default:
                try {
                    Intent ShareIntent = new Intent();
                    ShareIntent.setAction(Intent.ACTION_SEND);
                    // Lets the receiving app read the FileProvider URI through the granted
                    // permission.
                    ShareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fileNameLongText = ((SquareViewItem)FileList.get(position)).AbsolutePath;
                    String authority = "com.selvitro.arbelhomesecurity.provider";

                    File VideoFile = new File(fileNameLongText);
                    Uri FileUriData = FileProvider.getUriForFile(context, authority, VideoFile);
                    ShareIntent.putExtra(Intent.EXTRA_STREAM, FileUriData);
                    // Takes everything from the last dot on; a path with no dot makes substring
                    // throw, and the catch below then shares nothing.
                    String extension = fileNameLongText.substring(fileNameLongText.lastIndexOf("."));
                    // Only ".jpg", in any letter case, maps to image/jpeg: "a.JPG" is sent as an
                    // image, while ".png" or ".mp4" goes out as video/mp4.
                    ShareIntent.setDataAndType(FileUriData, extension.equalsIgnoreCase(".jpg") ? "image/jpeg" : "video/mp4");
                    // Starts the share only if some app can handle it, so no
                    // ActivityNotFoundException is raised.
                    if (ShareIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(ShareIntent);
                    }
                } catch (Exception e) {
                    e.toString();
                }
                break;
        }
    }
}
