/*
 * Collects the app's picture and video files from the Arbel folders and turns them into sorted
 * SquareViewItem lists, and also derives file names and filesystem paths from content URIs and
 * document-tree URIs. The two find methods switch on an integer mode. Mode 2 resolves a tree URI
 * saved in the default preferences into a path, and mode 3 reads the app's external files
 * directory. Modes 1 and 4 may query MediaStore on newer Android versions; otherwise fixed folders
 * under external storage are scanned. Folder scans go through GetImageListForDirectory or
 * GetVideoListForDirectory, which build FileNameFilter arrays and call listFiles without
 * recursion. Both sources fill the same SquareViewItem fields: path, name, a "HH:mm dd/MM/yyyy"
 * date string, a Date and a rounded KB or MB size string.
 */
package com.selvitro.arbelhomesecurity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public abstract class FileUtil {
    /**
     * Prefers the provider's display name. When there is none, it builds "temp_file" plus the
     * extension mapped from the MIME type. A name without a dot gets that extension appended, so
     * "photo" with image/jpeg becomes "photo.jpg". A name that already has a dot is returned as
     * is, and when no extension maps, only the bare name remains.
     */
    static public String getFileName(Context context, Uri uri) {
        String fileName = getFileNameFromCursor(context, uri);
        if (fileName == null) {
            String fileExtension = getFileExtension(context, uri);
            fileName = "temp_file" + (fileExtension != null ? "." + fileExtension : "");
        } else if (!fileName.contains(".")) {
            String fileExtension = getFileExtension(context, uri);
            fileName = fileName + (fileExtension != null ? "." + fileExtension : "");
        }
        return fileName;
    }
    /**
     * Same steps as getFileName but yields a distinct name: "temp_file2" when the provider gives
     * none, or "2" inserted before the added extension, so "photo" becomes "photo2.jpg". Names
     * that already contain a dot come back unchanged.
     */
    static public String getFileNameTemp2(Context context, Uri uri) {
        String fileName = getFileNameFromCursor(context, uri);
        if (fileName == null) {
            String fileExtension = getFileExtension(context, uri);
            fileName = "temp_file2" + (fileExtension != null ? "." + fileExtension : "");
        } else if (!fileName.contains(".")) {
            String fileExtension = getFileExtension(context, uri);
            fileName = fileName + "2" + (fileExtension != null ? "." + fileExtension : "");
        }
        return fileName;
    }
    /**
     * Rebuilds a removable volume's root path from the app's external files directories. The first
     * directory whose path contains volumePath is split on the separator, and its parts are copied
     * up to the part equal to volumePath. For example, "/storage/1A2B-3C4D/Android/data/x/files"
     * with volume "1A2B-3C4D" splits into "", "storage", "1A2B-3C4D", ... and yields
     * "/storage/1A2B-3C4D". Returns an empty string when no directory matches.
     */
    public static String getRemovableStorageRootPath(Context context, String volumePath) {
        StringBuilder pathBuilder = new StringBuilder();
        File[] filesDirs = ContextCompat.getExternalFilesDirs(context, null);
        for (File file : filesDirs) {
            if (file.getPath().contains(volumePath)) {
                String[] pathParts = file.getPath().split(File.separator);
                for (String part : pathParts) {
                    if (part.equals(volumePath)) {
                        pathBuilder.append(volumePath);
                        break;
                    }
                    // The leading empty part of an absolute path becomes the initial separator.
                    pathBuilder.append(part).append(File.separator);
                }
                // Only the first matching directory is used. If contains matched but no part
                // equals volumePath, the whole path plus a trailing separator is kept.
                break;
            }
        }
        return pathBuilder.toString();
    }

    /**
     * Maps the provider's MIME type to an extension such as "jpg" for image/jpeg; the result is
     * null when the map knows no extension for it.
     */
    public static String getFileExtension(Context context, Uri uri) {
        String mimeType = context.getContentResolver().getType(uri);
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    /**
     * Reads the DISPLAY_NAME column of the first row and returns null when the query yields no
     * cursor, no rows or no such column. The cursor is closed in finally, so it is released even
     * if reading throws.
     */
    public static String getFileNameFromCursor(Context context, Uri uri) {
        String fileName = null;
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {OpenableColumns.DISPLAY_NAME};
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (columnIndex != -1) {
                    fileName = cursor.getString(columnIndex);
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return fileName;
    }

    /**
     * Collects every entry of directory accepted by any filter, in the order File.listFiles gives
     * them. recurse sets the depth: 0 lists only this directory, a positive n descends n levels
     * into subdirectories, and a negative value recurses without limit. A null listing (missing or
     * unreadable directory, or a plain file) yields an empty Vector.
     */
    public static Vector listFiles(File directory, FilenameFilter[] filter, int recurse) {
        Vector<File> files = new Vector<>();
        final File[] entries = directory.listFiles();
        if (entries != null) {
            for (final File entry : entries) {
                // Each filter is tested on its own, so an entry accepted by two filters is added
                // twice.
                for (final FilenameFilter filenameFilter : filter) {
                    if (filenameFilter.accept(directory, entry.getName())) {
                        files.add(entry);
                    }
                }
                // The pre-decrement hands depth minus one to the child, and recurse++ restores it
                // for the next sibling. For -1 the child gets -2, which is still unlimited. With a
                // negative depth even plain files are descended into, and their null listing
                // returns an empty Vector.
                if ((recurse <= -1) || ((recurse > 0) && entry.isDirectory())) {
                    files.addAll(listFiles(entry, filter, --recurse));
                    recurse++;
                }
            }
        }
        return files;
    }


    /**
     * Lists matching files directly inside sourceDir (no recursion) as SquareViewItems, with one
     * suffix filter per Filter entry; names starting with a dot are also accepted. An empty Filter
     * array or a missing directory gives an empty list.
     */
    public static ArrayList GetImageListForDirectory(final String sourceDir, String[] Filter, int UseMediaStore) {
        ArrayList<SquareViewItem> FileList = new ArrayList<SquareViewItem>();
        String Path = sourceDir;
        FilenameFilter[] filter = new FilenameFilter[Filter.length];
        int i = 0;
        for (String ext : Filter) {
            // Extensions are given without the dot because the filter prepends it, so "jpg"
            // matches "a.jpg".
            filter[i] = new FileNameFilter(ext, 1);
            i++;
        }
        Vector files = listFiles(new File(Path), filter, 0);
        File[] fs = (File[]) files.toArray(new File[files.size()]);
        for (File file : fs) {
            try {
                SquareViewItem sqi = new SquareViewItem();
                sqi.AbsolutePath = file.getAbsolutePath();
                // Mode 2 items come from the saved document tree, so they are flagged as external
                // and URI-based.
                if (UseMediaStore == 2) {
                    sqi.IsExternal = true;
                    sqi.IsUri = true;
                }
                String LastModifyStr = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US).format(file.lastModified());
                sqi.FileName = file.getName();
                sqi.LastModDate = LastModifyStr;
                sqi.dateTime = new java.util.Date(file.lastModified());
                // Sizes above 1024000 bytes are shown as whole MB by dividing by 1024000, others
                // as whole KB by dividing by 1024: 2500000 bytes gives "2 MB", 500000 gives "488
                // KB".
                if (file.length() > 1024000)
                    sqi.File_size = String.valueOf(file.length() / 1024000) + " MB";
                else
                    sqi.File_size = String.valueOf(file.length() / 1024) + " KB";
                FileList.add(sqi);
            } catch (Exception ex) {
                // A failure on one file is logged and that file is skipped; the rest are still
                // listed.
                Log.e("arbelhomesecurityTAG", "File import error" + ex.getMessage());
            }
        }
        Collections.sort(FileList);
        return FileList;
    }

    /**
     * Picks the image source by mode: 2 scans the folder behind the tree URI stored as "UriDir",
     * and 3 scans the app's external files directory. On Android 11 or newer, modes 1 and 4 return
     * MediaStore results directly. Every other case, including mode 2 with no stored URI, falls
     * through to scanning Pictures/Arbel, Pictures/$Arbel and Arbel under external storage,
     * concatenated in that order.
     */
    public static ArrayList findImageFilesInDirectory(String[] Filter, Context context, int UseMediaStore) {
        SharedPreferences preferences;
        String TAG = "arbelhomesecurityTAG";
        // Opens the same default preferences file that getDefaultSharedPreferences returns further
        // down.
        preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        String externalDirPath = Environment.getExternalStorageDirectory().toString();
        if (UseMediaStore == 2) {
            Uri Uri = null;
            SharedPreferences sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
            String UriStr1 = sharedPreferences.getString("UriDir", "");
            if (!UriStr1.equals(""))
                Uri = Uri.parse(UriStr1);
            if (Uri != null) {
                // Any failure resolving or scanning the saved location gives an empty list instead
                // of the fixed-folder scan. A null path makes new File throw and also ends here.
                try {
                    String path;
                    path = FileUtil.getDirectoryPathFromUri(context, Uri);
                    return GetImageListForDirectory(path, Filter, UseMediaStore);
                } catch (Exception ex) {
                    return new ArrayList<SquareViewItem>();
                }
            } else {
                // With no saved tree URI, the save-on-external option is switched off; commit
                // writes it synchronously before the fixed-folder scan below.
                preferences.edit().putBoolean("checkBoxSaveOnExternal", false).commit();
            }

        } else if (UseMediaStore == 3) {
            String path;
            path = context.getExternalFilesDir(null).toString();
            return GetImageListForDirectory(path, Filter, UseMediaStore);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only modes 1 and 4 use MediaStore here; other modes on Android 11+ go on to the
            // folder scan at the end.
            if (UseMediaStore == 1 || UseMediaStore == 4) {
                ArrayList<SquareViewItem> videoList = new ArrayList<SquareViewItem>();
                Uri collection = null;
                //projection = collection media data columns
                final String[] Medieprojection = new String[]{
                        MediaStore.MediaColumns.DATA,
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.SIZE,
                        MediaStore.Files.FileColumns._ID,
                        MediaStore.Files.FileColumns.RELATIVE_PATH,
                        MediaStore.MediaColumns.DATE_ADDED,
                        MediaStore.MediaColumns.IS_TRASHED
                };
                // Matches any DATA path containing Pictures/Arbel or Pictures/$Arbel, since LIKE
                // treats % as any run of characters. Longer folder names that start with Arbel
                // also match.
                String selection =
                        MediaStore.Video.Media.DATA + " like ? OR " +
                                MediaStore.Video.Media.DATA + " like ?";
                String[] MediaselectionArgs = new String[]{
                        "%" + Environment.DIRECTORY_PICTURES + "/Arbel" + "%", "%" + Environment.DIRECTORY_PICTURES + "/$Arbel" + "%"
                };

                try {

                    // Mode 4 takes the second external volume name when there is more than one,
                    // otherwise the only one, and ignores any further names. The order is whatever
                    // the returned set's iterator gives.
                    if (UseMediaStore == 4) {
                        Set<String> volumeNames = MediaStore.getExternalVolumeNames(context);
                        Iterator volumeIterator = volumeNames.iterator();
                        String first;
                        first = (String) volumeIterator.next();
                        if (volumeIterator.hasNext()) {
                            first = (String) volumeIterator.next();
                        }
                        collection = MediaStore.Images.Media.getContentUri(first);
                    } else
                        collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } catch (Exception ex) {
                    // Any failure choosing the volume, such as next() on an empty set throwing
                    // NoSuchElementException, falls back to the primary external volume.
                    Log.e("arbelhomesecurityTAG", ex.toString());
                    collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                }


                Cursor cursor = context.getContentResolver().query(
                        collection, Medieprojection,
                        selection, MediaselectionArgs, null
                );
                // An empty result skips the loop, and an empty list is returned.
                if (cursor != null && cursor.moveToFirst()) {
                    // Get the column indices once, before the loop.
                    final int dateAddedColumnIndex = cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.DATE_ADDED);
                    final int displayNameColumnIndex = cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.DISPLAY_NAME);
                    final int DataColumnIndex = cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.DATA);
                    final int idColumn = cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media._ID);
                    final int FileSizeColumnIndex = cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.SIZE);
                    final int IsTrashedColumnIndex = cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.IS_TRASHED);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
                    do {
                        final long id = cursor.getLong(idColumn);
                        // LastModDate holds the DATA column, the file's path on disk, which is
                        // used below for the File and for AbsolutePath.
                        final String LastModDate = cursor.getString(DataColumnIndex);
                        java.util.Date dateAdded = null;
                        Uri FileUri = null;
                        boolean IsTrashed = false;
                        try {
                            // DATE_ADDED is stored in seconds, so it is converted to milliseconds
                            // for Date.
                            dateAdded =
                                    new java.util.Date(TimeUnit.SECONDS.toMillis(
                                            cursor.getLong(dateAddedColumnIndex)));
                            // Each item's content URI is the chosen collection URI with the row id
                            // appended, so it points into the volume picked above.
                            FileUri =
                                    ContentUris.withAppendedId(
                                            collection, id);
                            IsTrashed = cursor.getInt(IsTrashedColumnIndex) > 0;
                            // Trashed rows are left out, and the path must still contain "Arbel"
                            // on top of the SQL filter.
                            if (!IsTrashed) {
                                if (LastModDate.contains("Arbel")) {
                                    File file = new File(LastModDate);
                                    SquareViewItem sqi = new SquareViewItem();
                                    sqi.AbsolutePath = LastModDate;
                                    // This SIZE string is replaced below by the size computed from
                                    // the file on disk.
                                    String strFileSize = cursor.getString(FileSizeColumnIndex);
                                    sqi.File_size = strFileSize;
                                    sqi.uri = FileUri;
                                    sqi.IsUri = true;

                                    sqi.FileName = cursor.getString(displayNameColumnIndex);

                                    String LastModifyStr = sdf.format(dateAdded);
                                    String DateStr = LastModifyStr;

                                    sqi.LastModDate = DateStr;  //Related to DateAdded(downloadDate)
                                    // dateTime, unlike the text date, comes from the file's own
                                    // last-modified time.
                                    sqi.dateTime = new java.util.Date(file.lastModified());
                                    if (file.length() > 1024000)
                                        sqi.File_size = String.valueOf(file.length() / 1024000) + " MB";
                                    else
                                        sqi.File_size = String.valueOf(file.length() / 1024) + " KB";
                                    // File.length() is 0 for a missing or unreadable path, so rows
                                    // whose file can't be read from disk are dropped.
                                    if (file.length() > 0)
                                        videoList.add(sqi);
                                }
                            }

                        } catch (Exception e) {
                            // One failing row aborts the whole query, and the caller gets null,
                            // not a partial list.
                            Log.e(TAG, "FileUtils:" + e.getMessage());
                            return null;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                Collections.sort(videoList);
                int ListSize = videoList.size();
                return videoList;
            }
        }
        // Each folder's list is sorted on its own and then appended in order; the combined list is
        // neither deduplicated nor sorted as a whole.
        ArrayList<SquareViewItem> FileList1 = GetImageListForDirectory(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Arbel", Filter, UseMediaStore);
        ArrayList<SquareViewItem> FileList2 = GetImageListForDirectory(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "$Arbel", Filter, UseMediaStore);
        if (FileList2.size() > 0)
            FileList1.addAll(FileList2);
        ArrayList<SquareViewItem> FileList3 = GetImageListForDirectory(Environment.getExternalStorageDirectory().toString() + File.separator + "Arbel", Filter, UseMediaStore);
        if (FileList3.size() > 0)
            FileList1.addAll(FileList3);
        return FileList1;
    }

    /**
     * Turns a file URI or a document-tree URI into a filesystem path by splitting the tree
     * document id on ":". "raw:/storage/emulated/0/Download" yields the part from the first
     * separator on. "primary:Pictures/Arbel" yields the external storage directory plus
     * "/Pictures/Arbel". Any other type is treated as a removable volume id and resolved through
     * getRemovableStorageRootPath.
     */
    public static String getDirectoryPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        } else {
            String treeDocId = DocumentsContract.getTreeDocumentId(uri);
            if (treeDocId != null) {
                final String[] split = treeDocId.split(":");
                final String type = split[0];
                String path = "";
                // For an id with no path part, such as "primary:", split drops the trailing empty
                // string and path stays "", so the primary case returns the storage root with a
                // trailing separator. Ids with more than one ":" also leave path empty.
                if (split.length == 2) {
                    path = split[1];
                }

                if ("raw".equalsIgnoreCase(type)) {
                    return treeDocId.substring(treeDocId.indexOf(File.separator));
                } else {
                    if ("primary".equalsIgnoreCase(type)) {
                        return Environment.getExternalStorageDirectory() + File.separator + path;
                    } else {
                        StringBuilder pathBuilder = new StringBuilder();
                        // strings is the same split of the same id, so both arrays hold the same
                        // parts.
                        final String[] strings = treeDocId.split(":");

                        // "1A2B-3C4D" alone gives only the volume root, while
                        // "1A2B-3C4D:DCIM/Arbel" gives the root, a separator and "DCIM/Arbel". If
                        // no app directory lies on that volume, the root part is empty and only
                        // "/DCIM/Arbel" remains.
                        if (strings.length == 1) {
                            final String volumePath = split[0];
                            // Handle the case where the URI specifies the root path of a removable storage
                            pathBuilder.append(getRemovableStorageRootPath(context, volumePath));
                        } else {
                            // Handle the case where the URI specifies a path within the removable storage
                            pathBuilder.append(getRemovableStorageRootPath(context, split[0])).append(File.separator);
                            pathBuilder.append(strings[1]);
                        }
                        return pathBuilder.toString();
                    }
                }
            } else {

                // A null tree document id gives a null path; both find methods then fail on new
                // File and return an empty list.
                return null;
            }
        }
    }


    /**
     * Gathers video items from up to two sources. The first is a MediaStore query, used on Android
     * 10 or newer when the "chkUseAndroid11MediaStoreRegular" preference is on (default true) and
     * the mode is 4, or 1 with exactly one filter. The second is the folders Movies/Arbel, Arbel
     * and Download/Arbel under external storage. The combined list keeps the first item for each
     * file name and is sorted. Modes 2 and 3 return their own folder scan directly, except mode 2
     * without a stored URI, which continues to the folder scans.
     */
    public static ArrayList findVideoFilesInDirectory(String[] Filter, Context context, int UseMediaStore) {
        ArrayList<SquareViewItem> FileList = new ArrayList<SquareViewItem>();
        SharedPreferences preferences;
        ArrayList<SquareViewItem> FileList1 = new ArrayList<SquareViewItem>();
        ArrayList<SquareViewItem> FileList2 = new ArrayList<SquareViewItem>();
        ArrayList<SquareViewItem> FileList3 = new ArrayList<SquareViewItem>();
        preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        boolean useAndroid11MediaStore =
                preferences.getBoolean("chkUseAndroid11MediaStoreRegular", true);
        // When this is set on Android 11+, mode 4 reads the Downloads collection instead of the
        // Video one.
        boolean HideMediaFiles =
                preferences.getBoolean("checkBoxHideFromGallery", false);

        String externalDirPath = Environment.getExternalStorageDirectory().toString();
        if (UseMediaStore == 2) {
            Uri u = null;
            SharedPreferences sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
            String UriStr = sharedPreferences.getString("UriDir", "");
            String UriStr1;
            UriStr1 = UriStr;
            if (!UriStr1.equals(""))
                u = Uri.parse(UriStr);
            if (u != null) {
                try {
                    String path =
                            getDirectoryPathFromUri(context, u);
                    return GetVideoListForDirectory(path, Filter, UseMediaStore);
                } catch (Exception ex) {
                    return new ArrayList<SquareViewItem>();
                }
            } else {
                preferences.edit().putBoolean("checkBoxSaveOnExternal", false).commit();
            }
        } else if (UseMediaStore == 3)
            return GetVideoListForDirectory(context.getExternalFilesDir(null).toString(), Filter, UseMediaStore);

        // With mode 1 and more than one extension filter, MediaStore is skipped and only the
        // folder scans run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && useAndroid11MediaStore && ((UseMediaStore == 1 && Filter.length == 1) || UseMediaStore == 4)) {
            ArrayList<SquareViewItem> videoList = new ArrayList<>();
            Uri collection = null;
            //projection = collection media data columns
            final String[] videoProjection = new String[]{
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.RELATIVE_PATH,
                    MediaStore.MediaColumns.DATE_ADDED,
                    // Android 10 has no trash (nor its column); its pending files, hidden from queries, stand in
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? MediaStore.MediaColumns.IS_TRASHED : MediaStore.MediaColumns.IS_PENDING
            };
            String selection =
                    MediaStore.Video.Media.DATA + " like ? OR " +
                            MediaStore.Video.Media.DATA + " like ?";
            // Same LIKE pattern as for images but under Movies; "Arbel" is checked again for each
            // row.
            String[] videoselectionArgs = new String[]{
                    "%" + Environment.DIRECTORY_MOVIES + "/Arbel" + "%", "%" + Environment.DIRECTORY_MOVIES + "/$Arbel" + "%"
            };
            try {
                // Mode 4 picks the volume as for images: the second name when there are several.
                // Mode 1 queries VOLUME_EXTERNAL, which spans all external volumes.
                if (UseMediaStore == 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && HideMediaFiles) {
                        Set<String> volumeNames = MediaStore.getExternalVolumeNames(context);
                        Iterator volumeIterator = volumeNames.iterator();
                        String first;
                        first = (String) volumeIterator.next();
                        if (volumeIterator.hasNext()) {
                            first = (String) volumeIterator.next();
                        }
                        collection = MediaStore.Downloads.getContentUri(first);
                    } else {
                        Set<String> volumeNames = MediaStore.getExternalVolumeNames(context);
                        Iterator volumeIterator = volumeNames.iterator();
                        String first;
                        first = (String) volumeIterator.next();
                        if (volumeIterator.hasNext()) {
                            first = (String) volumeIterator.next();
                        }

                        collection = MediaStore.Video.Media.getContentUri(first);
                    }
                } else
                    collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            } catch (Exception ex) {
                Log.e("arbelhomesecurityTAG", ex.toString());
                // When choosing a collection throws, for example on an empty volume set, the
                // primary volume's Video collection is used.
                collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            }
            Cursor cursor = context.getContentResolver().query(
                    collection, videoProjection,
                    selection, videoselectionArgs, null
            );
            if (cursor != null && cursor.moveToFirst()) {
                final int dateAddedColumnIndex = cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.DATE_ADDED);
                final int displayNameColumnIndex = cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.DISPLAY_NAME);
                final int DataColumnIndex = cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.DATA);
                final int idColumn = cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media._ID);
                final int FileSizeColumnIndex = cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.SIZE);
                // The index is looked up from projection slot 6, so it follows whichever of
                // IS_TRASHED or IS_PENDING was projected.
                final int IsTrashedColumnIndex = cursor.getColumnIndexOrThrow(
                        videoProjection[6]);

                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");

                do {
                    final long id = cursor.getLong(idColumn);
                    final String LastModDate = cursor.getString(DataColumnIndex);
                    java.util.Date dateAdded = null;
                    Uri FileUri = null;
                    boolean IsTrashed = false;
                    try {
                        dateAdded =
                                new java.util.Date(TimeUnit.SECONDS.toMillis(
                                        cursor.getLong(dateAddedColumnIndex)));
                        FileUri =
                                ContentUris.withAppendedId(
                                        collection, id);
                        // Rows flagged in that column (trashed, or pending on Android 10) are
                        // skipped.
                        IsTrashed = cursor.getInt(IsTrashedColumnIndex) > 0;
                        if (!IsTrashed) {
                            if (LastModDate.contains("Arbel")) {
                                File file = new File(LastModDate);
                                SquareViewItem sqi = new SquareViewItem();
                                sqi.AbsolutePath = LastModDate;
                                // This SIZE value is overwritten below by the length of the file
                                // on disk.
                                sqi.File_size = cursor.getString(FileSizeColumnIndex);
                                sqi.uri = FileUri;
                                sqi.IsUri = true;

                                sqi.FileName = cursor.getString(displayNameColumnIndex);

                                String LastModifyStr = sdf.format(dateAdded);
                                String DateStr = LastModifyStr;

                                sqi.LastModDate = DateStr;  //Related to DateAdded(downloadDate), not related to DateModified
                                sqi.dateTime = new java.util.Date(file.lastModified());
                                if (file.length() > 1024000)
                                    sqi.File_size = String.valueOf(file.length() / 1024000) + " MB";
                                else
                                    sqi.File_size = String.valueOf(file.length() / 1024) + " KB";
                                // Zero-length or unreadable files are left out.
                                if (file.length() > 0)
                                    videoList.add(sqi);
                            }
                        }

                    } catch (Exception e) {
                        Log.e("arbelhomesecurityTAG", "FileUtils:" + e.getMessage());
                        // A failing row makes the whole method return null, so neither MediaStore
                        // nor folder results reach the caller.
                        return null;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            final int VideoListSize = videoList.size();
            //don't return just here, return later with added videos from folders
            FileList = videoList;
        }

        // Folder scans run for every mode that reaches this point, whether or not MediaStore was
        // queried, and each result is appended after the MediaStore items.
        FileList1 = GetVideoListForDirectory(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + "Arbel", Filter, UseMediaStore);
        if (FileList1.size() > 0)
            FileList.addAll(FileList1);
        FileList2 = GetVideoListForDirectory(Environment.getExternalStorageDirectory().toString() + File.separator + "Arbel", Filter, UseMediaStore);
        if (FileList2.size() > 0)
            FileList.addAll(FileList2);
        FileList3 = GetVideoListForDirectory(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "Arbel", Filter, UseMediaStore);
        if (FileList3.size() > 0)
            FileList.addAll(FileList3);
        // Deduplication keys on FileName only, and the first item with a given name wins. A
        // MediaStore item with its content URI therefore beats a folder item of the same name, and
        // Movies/Arbel beats Arbel and Download/Arbel. For example, "a.mp4" found by MediaStore
        // and in Movies/Arbel is kept once, from MediaStore. Each item is compared with every kept
        // one, so the cost grows with the square of the count.
        ArrayList<SquareViewItem> FileListUnique = new ArrayList<SquareViewItem>();
        for (SquareViewItem item : FileList) {
            boolean contains = false;
            for (SquareViewItem item2 : FileListUnique) {
                if (item2.FileName.equals(item.FileName))
                    contains = true;
            }
            if (!contains)
                FileListUnique.add(item);
        }
        Collections.sort(FileListUnique);
        return FileListUnique;
    }

    /**
     * Lists files directly inside sourceDir whose names end in "." plus one of the Filter
     * extensions and don't start with a dot, skipping zero-length files. Any failure while
     * building the filters or listing, such as a null sourceDir, is logged and an empty list is
     * returned.
     */
    public static ArrayList GetVideoListForDirectory(final String sourceDir, String[] Filter, int UseMediaStore) {
        ArrayList<SquareViewItem> FileList = new ArrayList<SquareViewItem>();


        FilenameFilter[] filter = new FilenameFilter[Filter.length];
        boolean IsMediaStore;
        // Every file in this call gets the same IsMediaStoreQ flag: true when the mode is 1 or 4
        // and the folder path contains "Arbel".
        if ((UseMediaStore == 1 || UseMediaStore == 4) && sourceDir.contains("Arbel"))
            IsMediaStore = true;
        else
            IsMediaStore = false;
        try {
            int i = 0;
            for (String ext : Filter) {
                filter[i] = new FileNameFilter(ext, 0);
                i++;
            }
            Vector files = listFiles(new File(sourceDir), filter, 0);
            File[] fs = (File[]) files.toArray(new File[files.size()]);
            for (File file : fs) {
                try {
                    SquareViewItem sqi = new SquareViewItem();
                    sqi.AbsolutePath = file.getAbsolutePath();
                    // Mode 2 items come from the saved document tree and are marked external and
                    // URI-based, as for images.
                    if (UseMediaStore == 2) {
                        sqi.IsUri = true;
                        sqi.IsExternal = true;
                    }
                    sqi.IsMediaStoreQ = IsMediaStore;
                    String LastModifyStr = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US).format(file.lastModified());
                    sqi.FileName = file.getName();
                    sqi.LastModDate = LastModifyStr;
                    sqi.dateTime = new java.util.Date(file.lastModified());
                    // Sizes follow the same whole-unit rounding as for images, so 3000000 bytes
                    // gives "2 MB".
                    if (file.length() > 0.0f) {
                        if (file.length() > 1024000)
                            sqi.File_size = String.valueOf(file.length() / 1024000) + " MB";
                        else
                            sqi.File_size = String.valueOf(file.length() / 1024) + " KB";
                        FileList.add(sqi);
                    }
                } catch (Exception ex) {
                    // A failing file is logged and skipped, and the remaining files are still
                    // listed.
                    Log.e("arbelhomesecurityTAG", "FileUtil::File import error" + ex.toString());
                }
            }
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
            return FileList;
        }
        Collections.sort(FileList);
        return FileList;
    }
}
