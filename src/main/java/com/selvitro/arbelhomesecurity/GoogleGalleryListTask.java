package com.selvitro.arbelhomesecurity;

import android.os.AsyncTask;
import android.util.Log;

import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;

import java.util.List;

/*! \class GoogleGalleryListTask
 *  \brief lists the pictures of the app's Drive folder, newest first: the newest goes to the first tile, the next ones
 *  to the other tiles, then they are downloaded
 */
public final class GoogleGalleryListTask extends AsyncTask<Void, Void, List<File>> {
    private final GoogleGalleryFragment owner;

    public GoogleGalleryListTask(GoogleGalleryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    protected List<File> doInBackground(Void... voids) {
        try {
            return owner.mDriveServiceHelper.ListAllDriveImageFiles("'image/jpeg'", "'" + new DateTime(System.currentTimeMillis()).toStringRfc3339() + "'");
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "GoogleGalleryListTask:" + e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<File> files) {
        owner.IsBusyAtomic.set(false);
        if (files == null || owner.mContext == null)
            return;
        owner.FileListMain = files;
        owner.FileListMain2Tiles = files.size() > 1 ? files.subList(1, files.size()) : null;
        owner.FileListMain3Tiles = files.size() > 2 ? files.subList(2, files.size()) : null;
        owner.FileListMain4Tiles = files.size() > 3 ? files.subList(3, files.size()) : null;
        owner.downloadFile();
    }
}
