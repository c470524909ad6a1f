package com.selvitro.arbelhomesecurity.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.Receivers.ServiceResultReceiver;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/*! \class DriveServiceHelper
 *  \brief the app's Google Drive calls (its folder "Arbel", listing, download, delete), run on its own thread
 */
public class DriveServiceHelper implements ServiceResultReceiver.Receiver {
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final Drive mDriveService;
    public String folderID;
    public Context mContext;

    public DriveServiceHelper(Drive driveService) {
        mDriveService = driveService;
    }

    // The Drive service's address (drive_root_url: this machine's Drive), where the app builds its Drive service
    public static String RootUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("drive_root_url", context.getString(R.string.drive_root_url));
    }

    // The id of the app's folder "Arbel", created when missing
    public Task<String> GetFolderIdFromDrive() {
        return Tasks.call(mExecutor, () -> {
            FileList result = mDriveService.files().list()
                    .setQ("mimeType = 'application/vnd.google-apps.folder' and name = 'Arbel' and trashed = false")
                    .setSpaces("drive")
                    .setFields("files(id, name)")
                    .execute();
            if (result.getFiles().isEmpty()) {
                File metadata = new File()
                        .setName("Arbel")
                        .setMimeType("application/vnd.google-apps.folder");
                folderID = mDriveService.files().create(metadata).setFields("id").execute().getId();
            } else {
                folderID = result.getFiles().get(0).getId();
            }
            return folderID;
        });
    }

    // Downloads a Drive file into a local file
    public Task<java.io.File> GetGoogleFile(java.io.File file, String id) {
        return Tasks.call(mExecutor, () -> {
            try (OutputStream out = new FileOutputStream(file)) {
                mDriveService.files().get(id).executeMediaAndDownloadTo(out);
            }
            return file;
        });
    }

    // The files of the app's folder of a type ('image/jpeg') modified before a date ('2021-01-01T00:00:00'), newest first
    public List<File> ListAllDriveImageFiles(String mime, String date) throws Exception {
        if (folderID == null)
            folderID = Tasks.await(GetFolderIdFromDrive());
        List<File> files = new ArrayList<>();
        String pageToken = null;
        do {
            FileList result = mDriveService.files().list()
                    .setQ("mimeType = " + mime + " and modifiedTime < " + date + " and '" + folderID + "' in parents and trashed = false")
                    .setOrderBy("modifiedTime desc")
                    .setPageSize(100)
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name, mimeType, modifiedTime)")
                    .setPageToken(pageToken)
                    .execute();
            files.addAll(result.getFiles());
            pageToken = result.getNextPageToken();
        } while (pageToken != null);
        return files;
    }

    public Task<Void> DeleteFile(String id) {
        return Tasks.call(mExecutor, () -> {
            mDriveService.files().delete(id).execute();
            return null;
        });
    }

    // The upload service's messages (ServiceResultReceiver)
    public void showData(String data) {
        Log.e("arbelhomesecurityTAG", data);
        if (mContext != null)
            Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
    }
}
