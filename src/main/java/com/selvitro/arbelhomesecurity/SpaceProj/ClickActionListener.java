/*
 * Handles taps on a video page's buttons. Each listener holds the adapter, a page position and an
 * action code, and onClick sends that code to play, trim, edit, delete or share the SquareViewItem
 * at that position in the adapter's mFiles. The file's Uri comes either from the item's stored uri
 * or from the app's FileProvider built on AbsolutePath. Trim, edit and play report back to the
 * adapter's activity with request codes 3001, 3002 and 3003, and the system delete or trash prompt
 * uses 9900. Most failures either show a toast through the adapter's listener activity or are only
 * logged.
 */
package com.selvitro.arbelhomesecurity.SpaceProj;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.DialogChoiceListener;
import com.selvitro.arbelhomesecurity.Editor.VideoEditorActivity;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.SquareViewItem;
import com.selvitro.arbelhomesecurity.TrimmerActivity;

import java.io.File;
import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    public final SpaceVideoGalleryAdapter adapter;
    public final int position;
    /**
     * Action code: 0 play, 1 trim, 2 edit, 3 delete, and any other value shares; the adapter
     * passes 4 for share.
     */
    public final int action;
    public ClickActionListener(SpaceVideoGalleryAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;

    }
    @Override
    public void onClick(View view) {
        // Unknown codes fall into default, so they share rather than do nothing.
        switch (action) {
            case 0:
                playVideo(position, adapter);
                break;
            case 1:
                trimVideo(position, adapter);
                break;
            case 2:
                editVideo(position, adapter);
                break;
            case 3:
                deleteVideo(position, adapter);
                break;

            default:
                shareVideo(position, adapter);
                break;
        }
    }

    /**
     * Opens the video in an external player with ACTION_VIEW and grants read access to the Uri.
     */
    public void playVideo(final int position,SpaceVideoGalleryAdapter adapter) {
        //play video

       final String TAG = adapter.TAG;

        Log.d(TAG, String.valueOf(position));


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);


        Uri uriPath = null;

        // The stored uri is used only when it is non-null and IsUri is set. Otherwise AbsolutePath
        // goes through the FileProvider authority, which throws if the path is outside the
        // provider's configured roots; that call is not inside a try here.
        if (((SquareViewItem) adapter.mFiles.get(position)).uri != null && ((SquareViewItem) adapter.mFiles.get(position)).IsUri)
            uriPath = ((SquareViewItem) adapter.mFiles.get(position)).uri;
        else
            uriPath = FileProvider.getUriForFile(adapter.mContext,
                    "com.selvitro.arbelhomesecurity.provider",
                    new File(((SquareViewItem) adapter.mFiles.get(position)).AbsolutePath));

        intent.setDataAndType(uriPath, "video/*");
        // limit the intended recipients of this FileProvider to external apps on API level 24 and above.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Verify that the intent will resolve to an activity
        PackageManager manager = adapter.mContext.getPackageManager();
        if (intent.resolveActivity(manager) != null) {
            // Here we use a request ID to distinguish than a custom
            // This activity callback.
            adapter.mContext.startActivityForResult(intent, 3003);
        } else {

            try {

                // The cast requires the listener's activity to be a SpaceVideoActivity; a failed
                // cast is caught and ignored.
                if (adapter.onClickListener != null) {
                    ((SpaceVideoActivity) adapter.onClickListener.activity).ToastMe("No default video player selected");

                }
            } catch (Exception ex) {
                ex.toString();
            }
        }

        // The position is stored on the activity even when no player was found.
        if (adapter.onClickListener != null) {
            ((SpaceVideoActivity) adapter.onClickListener.activity).position = position;
        }
    }
    /**
     * Starts TrimmerActivity with the item's fields as extras under literal "sqItem.*" keys, which
     * the receiving activity must read by the same names.
     */
    public void trimVideo(final int position,SpaceVideoGalleryAdapter adapter) {
       //trim

       final List mFiles = adapter.mFiles;
       final Activity mContext = adapter.mContext;
       final SquareViewItem sqItem = (SquareViewItem) mFiles.get(position);
       try {
          final File yourFile = new File(sqItem.AbsolutePath);
          final Intent newIntent = new Intent(mContext,
                  TrimmerActivity.class);
          newIntent.putExtra("POSITION", position);
          newIntent.putExtra("sqItem.AbsolutePath", sqItem.AbsolutePath);

          newIntent.putExtra("sqItem.IsUri", sqItem.IsUri);


          newIntent.putExtra("sqItem.FileName", sqItem.FileName);


          // Unlike play and share, any non-null uri is used here whatever IsUri says; only a null
          // uri falls back to FileProvider.
          Uri urb = sqItem.uri;
          if (urb == null) {
             urb = FileProvider.getUriForFile(
                     mContext,
                     "com.selvitro.arbelhomesecurity.provider",
                     yourFile);
          }
          // The Uri is passed as a string, so the receiver has to parse it back.
          newIntent.putExtra("sqItem.uri", urb.toString());
          newIntent.putExtra("sqItem.IsExternal", sqItem.IsExternal);

          mContext.startActivityForResult(newIntent, 3001);

       } catch (Exception ex) {
          ex.toString();
          // Any failure while building or starting the intent shows the trimming error toast.
          SpaceVideoGalleryAdapter.showToast(adapter, mContext.getString(R.string.spacevideo_error_trimming));
       }
    }
    /**
     * Builds the same extras as trimVideo, adds a "sqItem.Location" text read from the video's
     * metadata, then starts VideoEditorActivity with code 3002.
     */
    public void editVideo(final int position,SpaceVideoGalleryAdapter adapter) {
       //edit

       final List mFiles = adapter.mFiles;
       final Activity mContext = adapter.mContext;
       final SquareViewItem sqItem = (SquareViewItem) mFiles.get(position);
       try {
          final File yourFile = new File(sqItem.AbsolutePath);
          final Intent newIntent = new Intent(mContext,
                  VideoEditorActivity.class);
          newIntent.putExtra("POSITION", position);
          newIntent.putExtra("sqItem.AbsolutePath", sqItem.AbsolutePath);

          newIntent.putExtra("sqItem.IsUri", sqItem.IsUri);


          newIntent.putExtra("sqItem.FileName", sqItem.FileName);


          Uri urb = sqItem.uri;
          if (urb == null) {
             urb = FileProvider.getUriForFile(
                     mContext,
                     "com.selvitro.arbelhomesecurity.provider",
                     yourFile);
          }
          newIntent.putExtra("sqItem.uri", urb.toString());
          newIntent.putExtra("sqItem.IsExternal", sqItem.IsExternal);

          // Metadata is read from a file Uri built from AbsolutePath, not from sqItem.uri.
          MediaMetadataRetriever retriever = new MediaMetadataRetriever();
          File file = new File(sqItem.AbsolutePath);
          Uri uri = Uri.fromFile(file);


          MediaExtractor mex = new MediaExtractor();
          String durationStr = "";
          String location;
          try {
             retriever.setDataSource(mContext, uri);
             // Location comes back in ISO 6709 form, e.g. "+37.4219-122.0840/".
             location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);//Might crash
             if (location != null && !location.equals("")) {
                // latitude and longitude are split at the last sign character
                int newlen = -1;
                // Latitude's sign sits at index 0, so the later of the last '-' and last '+' is
                // longitude's sign. For "+37.4219-122.0840/" that gives 8, producing "Lat:+37.4219
                // Long:-122.0840" once the trailing '/' is cut off. With no sign, newlen is -1,
                // substring throws, and the catch below stores an empty location.
                newlen = Math.max(location.lastIndexOf('-'), location.lastIndexOf('+'));
                durationStr = "Lat:" + location.substring(0, newlen) + " Long:" + location.substring(newlen, location.length() - 1);
             }
             // durationStr holds the formatted location text; it stays "" when the metadata has
             // none.
             newIntent.putExtra("sqItem.Location", durationStr);
          } catch (Exception e) {
             Log.e(adapter.TAG, e.toString());
             newIntent.putExtra("sqItem.Location", "");

          }
          // Both objects are released after the inner try, so a failed metadata read still frees
          // them.
          retriever.release();
          mex.release();

          mContext.startActivityForResult(newIntent, 3002);

       } catch (Exception ex) {
          ex.toString();
          SpaceVideoGalleryAdapter.showToast(adapter, mContext.getString(R.string.spacevideo_error_trimming));
       }
    }
    /**
     * Deletes the item either through a MediaStore system prompt or through an in-app confirmation
     * dialog.
     */
    public void deleteVideo(final int position,SpaceVideoGalleryAdapter adapter) {
       //delete
       SquareViewItem sqItem = null;
       boolean result;

       final String TAG = adapter.TAG;
       try {
          // An invalid position or a bad item cast ends the method silently.
          sqItem = (SquareViewItem) adapter.mFiles.get(position);
          result = sqItem.IsExternal;
       } catch (Exception ex) {
          ex.toString();
          return;
       }

       final Activity context = adapter.mContext;

       try {

          // On Android 11+, a content-Uri item that is not marked external goes through
          // MediaStore's own consent prompt. The preference, which defaults to true, chooses a
          // trash request (recoverable) over a permanent delete.
          if (!result && sqItem.IsUri && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
             java.util.List<Uri> uriList = new java.util.ArrayList<>();
             uriList.add(sqItem.uri);
             // Create a PendingIntent for deleting a media file
             // media Uri scoped storage URI of the media file that you want to delete.
             PendingIntent deletePendingIntent = null;
             SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
             if (pref.getBoolean("pref_test_android11_recycle_bin", true))
                deletePendingIntent = MediaStore.createTrashRequest(context.getContentResolver(), uriList, true);
             else
                deletePendingIntent = MediaStore.createDeleteRequest(context.getContentResolver(), uriList);
             try {
                // The system dialog's outcome returns with request code 9900. The return below
                // keeps the in-app dialog from also appearing.
                adapter.mContext.startIntentSenderForResult(deletePendingIntent.getIntentSender()
                        , 9900, null, 0, 0, 0, null);
             } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, e.toString());
             }

             return;
          }

          // Every other case asks in the app. DeleteConfirmListener gets the position, path and
          // file name, and cancel goes to DialogChoiceListener with code 2.
          final AlertDialog.Builder test = new AlertDialog.Builder(context,R.style.dialogTheme);
          test.setTitle(context.getResources().getString(R.string.space_photo_confirm_deletion_title));
          // The file name is appended straight after the localized question text.
          test.setMessage(context.getResources().getString(R.string.deletion_are_you_sure) + sqItem.FileName);
          test.setIcon(R.drawable.ic_delete);
          test.setPositiveButton(context.getResources().getString(R.string.space_photo_confirm_deletion_confirm),
                  new DeleteConfirmListener(position, context, adapter, sqItem.AbsolutePath, sqItem.FileName));
          test.setNegativeButton("cancel", new DialogChoiceListener(adapter, 2, context));

          test.create().show();


       } catch (Exception e) {
          e.toString();
          SpaceVideoGalleryAdapter.showToast(adapter, context.getString(R.string.error_deletion_file));
       }
    }
    /**
     * Sends the video with ACTION_SEND directly, without a chooser. Every failure here is
     * swallowed with no toast.
     */
    public void shareVideo(final int position,SpaceVideoGalleryAdapter adapter) {
       //share

       Uri uriPath = null;
       final Intent shareIntent = new Intent();
       shareIntent.setAction(Intent.ACTION_SEND);
       // setFlags replaces all flags, leaving only the read grant for the receiving app.
       shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

       final Activity c = adapter.mContext;
       try {
          if (((SquareViewItem) adapter.mFiles.get(position)).uri != null && ((SquareViewItem) adapter.mFiles.get(position)).IsUri) {
             uriPath = ((SquareViewItem) adapter.mFiles.get(position)).uri;
             shareIntent.putExtra(Intent.EXTRA_STREAM, uriPath);
          } else {
             uriPath = FileProvider.getUriForFile(c,
                     "com.selvitro.arbelhomesecurity.provider",
                     new File(((SquareViewItem) adapter.mFiles.get(position)).AbsolutePath));
             shareIntent.putExtra(Intent.EXTRA_STREAM, uriPath);
          }
          // The same Uri is set both as EXTRA_STREAM and as the intent data, typed video/mp4
          // whatever the actual file format.
          shareIntent.setDataAndType(uriPath, "video/mp4");

          // Verify that the intent will resolve to an activity
          if (shareIntent.resolveActivity(c.getPackageManager()) != null) {
             // When no app resolves the intent, nothing happens and the user gets no feedback.
             c.startActivity(shareIntent);
          }

       } catch (Exception e) {
          e.toString();
       }
    }
}
