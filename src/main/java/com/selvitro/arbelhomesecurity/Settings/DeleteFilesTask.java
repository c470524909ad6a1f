/*
 * Deletes Google Drive files of one chosen kind in the background and reports how many went. A
 * click listener builds the task with the settings fragment and executes it with one
 * DriveDeleteFileTypeEnum. doInBackground reads the day count from the fragment's preferences,
 * lists matching files through the fragment's DriveServiceHelper into fileList, deletes each one
 * by id and returns that list. onPostExecute then turns the list into a toast on the main thread.
 */
package com.selvitro.arbelhomesecurity.Settings;

import android.os.AsyncTask;
import android.util.Log;

import com.selvitro.arbelhomesecurity.Constants;
import com.google.api.services.drive.model.File;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import java.util.List;

public final class DeleteFilesTask extends AsyncTask<Constants.DriveDeleteFileTypeEnum, Void, List<File>> {

    /**
     * Null until a listing succeeds; in the All case it is the image list with the video list
     * appended to it.
     */
    public List fileList;
    private final DrivePreferencesFragment fragment;

    public DeleteFilesTask(DrivePreferencesFragment drivePreferencesFragment) {
        this.fragment = drivePreferencesFragment;
    }

    protected List<File> doInBackground(Constants.DriveDeleteFileTypeEnum... deleteTypes) {
        List driveFiles;

        try {
            // A non-numeric setting throws NumberFormatException, which the catch below logs,
            // leaving fileList null so nothing is deleted.
            int daysToKeep = Integer.parseInt(fragment.mSharedPreferences.getString("settings_delete_interval", "0"));

            // Timestamp that many days before the current UTC time, passed in single quotes as the
            // listing's second argument; with "7" it is seven days before now, with the default
            // "0" it is now.
            final LocalDateTime daysToKeepDt = LocalDateTime.now(ZoneOffset.UTC).plusDays(-1 * daysToKeep);
            daysToKeepDt.toString();

            // Only the first enum argument is used.
            switch (deleteTypes[0]) {
                case Image:
                    fileList = fragment.mDriveServiceHelper.ListAllDriveImageFiles("'image/jpeg'", "'" + daysToKeepDt + "'");
                    break;
                case Video:
                    fileList = fragment.mDriveServiceHelper.ListAllDriveImageFiles("'video/mp4'", "'" + daysToKeepDt + "'");
                    break;
                case All:
                    driveFiles = fragment.mDriveServiceHelper.ListAllDriveImageFiles("'image/jpeg'", "'" + daysToKeepDt + "'");
                    this.fileList = driveFiles;
                    driveFiles = fragment.mDriveServiceHelper.ListAllDriveImageFiles("'video/mp4'", "'" + daysToKeepDt + "'");
                    if (driveFiles.size() > 0) {
                        this.fileList.addAll(driveFiles);
                    }
                    break;
            }

        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", "IO Exception while fetching file list", e);
        }

        // Skipped when listing failed or found nothing.
        if (this.fileList != null && this.fileList.size() > 0) {
            List<File> getList = this.fileList;
            for (File file : getList) {
                fragment.mDriveServiceHelper.DeleteFile(file.getId());

                file.getName();
                file.getId();
            }
        }

        return this.fileList;
    }

    protected void onPostExecute(List<File> newFileList) {
        super.onPostExecute(newFileList);

        // An empty list gives no toast; only null shows the nothing-deleted message.
        if (newFileList != null && newFileList.size() > 0) {
            for (File file : newFileList) {

                file.getName();
                file.getId();
            }

            try {

                fragment.ToastMe("Google Drive " + newFileList.size() + " deleted");


                newFileList.size();
            } catch (Exception e) {
                Log.e("arbelhomesecurityTAG", e.toString());
            }

        } else if (newFileList == null) {
            fragment.ToastMe("Google Drive: nothing deleted");
        }
    }
}
