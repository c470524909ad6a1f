/*
 * Acts as one callback object behind many listener interfaces, binding each instance to an integer
 * id and a target object; every callback casts the stored target to the type it expects and works
 * directly on that target's fields. The id picks the branch where one interface serves several
 * targets: for video composition callbacks, 14 goes to a trimmer and other ids to an editor
 * activity, and for preference clicks, 20 goes to an about screen and other ids to a settings
 * fragment. Gallery action-mode and click callbacks, purchase queries, photo scaling and
 * face-detection results each assume one target type, so a mismatched id and target ends in
 * ClassCastException. A static helper also turns a Base64 image data URL into an input stream.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.selvitro.BVRTrimmer.BVRTrimmer;
import com.selvitro.BVRTrimmer.interfaces.OnTrimVideoListener;
import com.selvitro.arbelhomesecurity.CameraFragment;
import com.selvitro.arbelhomesecurity.DeleteSelectedListener;
import com.selvitro.arbelhomesecurity.Editor.VideoEditorActivity;
import com.selvitro.arbelhomesecurity.Editor.ApplyFailedRunnable;
import com.selvitro.arbelhomesecurity.GalleryAdapter;
import com.selvitro.arbelhomesecurity.GalleryFragment;
import com.selvitro.arbelhomesecurity.ImageGalleryFragment;
import com.selvitro.arbelhomesecurity.ML.FaceContourGraphic;
import com.selvitro.arbelhomesecurity.ML.GraphicOverlay;
import com.selvitro.arbelhomesecurity.PermissionsProj.ScreenSlidePagerActivity;
import com.selvitro.arbelhomesecurity.PlayDonateClient;
import com.selvitro.arbelhomesecurity.PrivacyPolicyActivity;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.Settings.AboutPreferencesFragment;
import com.selvitro.arbelhomesecurity.SettingsFragment;
import com.selvitro.arbelhomesecurity.SpaceProj.SpacePhotoActivity;
import com.selvitro.arbelhomesecurity.SquareViewItem;
import com.selvitro.arbelhomesecurity.TrimmerActivity;
import com.selvitro.arbelhomesecurity.photoview.OnGestureListener;
import com.selvitro.arbelhomesecurity.photoview.PhotoViewAttacher;
import com.selvitro.arbelhomesecurity.zoomablerecycler.GridAdapter;
import com.selvitro.videoeditor.composer.Mp4Composer;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.Face;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;



public class GlideExperiments implements
        Mp4Composer.Listener, OnSuccessListener, ActionMode.Callback, GalleryAdapter.OnClickListener,
        PurchasesResponseListener, Preference.OnPreferenceClickListener, OnGestureListener {
    /**
     * Selects the branch in the switch-based callbacks; the values tested are 14, 16 and 20, and
     * the GalleryFragment constructor sets 17, which falls to the default branches.
     */
    public int classId;
    /**
     * Cast by every callback before use; being final, one instance serves a single target for its
     * whole life.
     */
    public final Object experiments;

    /**
     * Decodes a given data Base64 Image URL into a byte stream <br/>
     *
     * @param photoData Base64 URL of the image
     */
    public static ByteArrayInputStream decode(final String photoData) {
        // Anything without the data:image prefix, such as a plain URL or bare Base64, throws
        // IllegalArgumentException; a null argument throws NullPointerException here.
        if (!photoData.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // The first comma splits header from payload: in "data:image/png;base64,AAAA" it sits at
        // index 21, giving the header "data:image/png;base64" and the payload "AAAA".
        final int commaPos = photoData.indexOf(',');
        if (commaPos == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        final String substring = photoData.substring(0, commaPos);
        if (!substring.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        final String base64Data = photoData.substring(commaPos + 1);
        // Base64.DEFAULT reads the standard alphabet with padding and skips line breaks; malformed
        // payloads make Android's decoder throw IllegalArgumentException.
        byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);

        // The whole image is held in memory, and the stream reads from the decoded array.
        return new ByteArrayInputStream(imageBytes);
    }

    @Override
    public final boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        // Handles only the delete and select-all items of the gallery's contextual mode; any other
        // item returns false so the framework may handle it.
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.action_delete) {
            final GalleryFragment galleryFragment = (GalleryFragment) this.experiments;
            final ArrayList mFiles = galleryFragment.mFiles;
            final ArrayList selectedItems = galleryFragment.mAdapter.getSelectedItems();
            final AlertDialog.Builder settings = new AlertDialog.Builder(galleryFragment.mContext, R.style.dialogTheme);
            settings.setTitle(galleryFragment.getResources().getString(R.string.askbeforemultipledeletion_title));
            final StringBuilder sb = new StringBuilder();
            sb.append("Are you sure that you want to delete ");
            sb.append(String.valueOf(selectedItems.size()));
            sb.append(" files");
            settings.setMessage(sb.toString());
            settings.setIcon(R.mipmap.ic_delete);
            // Nothing is deleted until confirm is pressed, which runs DeleteSelectedListener with
            // the selection and the fragment's file list; cancel just dismisses the dialog.
            settings.setPositiveButton(galleryFragment.getResources().getString(R.string.button_label_confirm), new DeleteSelectedListener(this, selectedItems, mFiles, 0));
            settings.setNegativeButton(galleryFragment.getResources().getString(R.string.button_label_cancel), null);
            settings.create().show();
            // Finishing the mode runs onDestroyActionMode, which clears selected_items and sets
            // the fragment's actionMode to null before the user answers the dialog.
            actionMode.finish();
            return true;
        }
        if (itemId == R.id.gallerymenu_selectall) {
            final GalleryFragment galleryFragment2 = (GalleryFragment) this.experiments;
            final GridAdapter mAdapter = galleryFragment2.mAdapter;
            // Marks each position selected and refreshes rows one by one, so 30 files give 30
            // single-item change notifications.
            for (int i = 0; i < mAdapter.mFileList.size(); ++i) {
                mAdapter.selected_items.put(i, true);
                mAdapter.notifyItemRangeChanged(i, 1);
            }
            // Read after the loop so the count includes every item just marked.
            final int selectedItemCount2 = galleryFragment2.mAdapter.getSelectedItemCount();
            if (galleryFragment2.actionMode == null) {
                Log.e("arbelhomesecurityTAG", "Major error - action mode was null line 281 GallerFragment");
                GalleryFragment.toggleSelection(galleryFragment2, 0);
            }
            // The title is the selected count as text, for example "12".
            galleryFragment2.actionMode.setTitle(String.valueOf(selectedItemCount2));
            // Invalidating re-runs onPrepareActionMode, which returns false, so the menu stays as
            // inflated.
            galleryFragment2.actionMode.invalidate();
            return true;
        }
        return false;
    }

    @Override
    public final void onCompleted() {
        // Runs when composition finishes: id 14 notifies the trimmer's listener, and every other
        // id hands a result back from the editor activity and closes it.
        switch (this.classId) {
            case 14: {
                final BVRTrimmer bvrTrimmer = (BVRTrimmer) this.experiments;
                Log.i(bvrTrimmer.TAG, "onCompleted()");
                final StringBuilder sb = new StringBuilder();
                sb.append("SAVED VIDEO PATH: ");
                sb.append(bvrTrimmer.outputFullVideoName);
                Log.i(bvrTrimmer.TAG, sb.toString());
                final Intent intent = new Intent();
                intent.setData(Uri.parse("Result to be returned...."));
                intent.putExtra("POSITION", 0);
                final OnTrimVideoListener mOnTrimVideoListener = bvrTrimmer.mOnTrimVideoListener;
                // The listener is cast to TrimmerActivity, so any other OnTrimVideoListener
                // implementation throws ClassCastException here.
                if (mOnTrimVideoListener != null) {
                    ((TrimmerActivity) mOnTrimVideoListener).getResult();
                }
                return;
            }
            default: {
                final VideoEditorActivity videoEditorActivity = (VideoEditorActivity) this.experiments;
                Log.i(videoEditorActivity.TAG, "onCompleted()");
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("SAVED VIDEO PATH: ");
                sb2.append(videoEditorActivity.outputFullVideoName);
                Log.i(videoEditorActivity.TAG, sb2.toString());
                final Intent intent = new Intent();
                intent.setData(Uri.parse("Result to be returned...."));
                intent.putExtra("POSITION", 0);
                // The caller receives RESULT_OK with POSITION 0 and the placeholder data URI in
                // its activity-result callback.
                videoEditorActivity.setResult(Activity.RESULT_OK, intent);
                videoEditorActivity.finish();
                return;
            }
        }
    }

    @Override
    public final void onCurrentWrittenVideoTime(final long n) {
        // Written-time updates are ignored for every id.
        switch (this.classId) {
            case 14:
            case 16:
                return;
        }
    }

    @Override
    public final void onDestroyActionMode(final ActionMode actionMode) {
        // Clears all selection state when the contextual mode ends; the null actionMode is what
        // the select-all branch checks for.
        final GalleryFragment galleryFragment = (GalleryFragment) this.experiments;
        final GridAdapter mAdapter = galleryFragment.mAdapter;
        mAdapter.selected_items.clear();
        mAdapter.notifyDataSetChanged();
        galleryFragment.actionMode = null;
        // A detached fragment has no activity, so the status bar colour reset is skipped instead
        // of throwing.
        if (galleryFragment.getActivity() != null)
            galleryFragment.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(galleryFragment.getActivity(), R.color.colorPrimary));
    }

    @Override
    public final void onFailed(final Exception ex) {
        // Failure mirrors onCompleted: id 14 logs and notifies the trimmer listener just as on
        // success, while other ids clean up and report on the editor.
        switch (this.classId) {
            case 14: {
                final BVRTrimmer bvrTrimmer = (BVRTrimmer) this.experiments;
                Log.e(bvrTrimmer.TAG, "onFailed(): " + ex.toString());
                final OnTrimVideoListener mOnTrimVideoListener = bvrTrimmer.mOnTrimVideoListener;
                if (mOnTrimVideoListener != null) {
                    ((TrimmerActivity) mOnTrimVideoListener).getResult();
                }
                return;
            }
            default: {
                final VideoEditorActivity videoEditorActivity = (VideoEditorActivity) this.experiments;
                Log.e(videoEditorActivity.TAG, "onFailed(): " + ex.toString());
                // Deletes any output file left at outputFullVideoName so a failed run leaves
                // nothing behind at that path.
                final File file = new File(videoEditorActivity.outputFullVideoName);
                if (file.exists()) {
                    file.delete();
                }
                // Posted with runOnUiThread because view changes must run on the main thread; the
                // 1 is passed to the runnable as given.
                videoEditorActivity.runOnUiThread(new ApplyFailedRunnable(this, 1));
                return;
            }
        }
    }

    @Override
    public final void onItemClick(final int n) {
        // While anything is selected a tap toggles selection; otherwise it opens the photo viewer.
        final ImageGalleryFragment imageGalleryFragment = (ImageGalleryFragment) this.experiments;
        if (imageGalleryFragment.mAdapter.getSelectedItemCount() > 0) {
            ImageGalleryFragment.toggleSelection(imageGalleryFragment, n);
        } else {
            final Intent intent = new Intent(imageGalleryFragment.mContext, SpacePhotoActivity.class);
            intent.putExtra("FileName", ((SquareViewItem) imageGalleryFragment.mFiles.get(n)).AbsolutePath);
            // Paths are collected in list order so the index sent matches the array: tapping the
            // third of five images sends position 2 with five paths.
            final String[] filesName = new String[imageGalleryFragment.mFiles.size()];
            for (int i = 0; i < imageGalleryFragment.mFiles.size(); ++i) {
                filesName[i] = ((SquareViewItem) imageGalleryFragment.mFiles.get(i)).AbsolutePath;
            }
            intent.putExtra("FilesName", filesName);
            intent.putExtra("position", n);
            imageGalleryFragment.mContext.startActivity(intent);
        }
    }

    @Override
    public final void onItemLongClick(final int n) {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final ImageGalleryFragment imageGalleryFragment = (ImageGalleryFragment) this.experiments;
        // Ignore long clicks that follow the last click too quickly
        if (elapsedRealtime - imageGalleryFragment.mLastClickTime < 500L) {
            // With mLastClickTime at 10,000 ms and a long press at 10,400 ms the gap is 400 ms,
            // under 500, so nothing happens; this method never updates mLastClickTime.
            return;
        }
        // Selection is not toggled while items animate or during a pinch scale, so a zoom gesture
        // does not change the selection.
        if (!imageGalleryFragment.itemAnimator.isRunning() && !imageGalleryFragment.recyclerView.mIsScaling) {
            ImageGalleryFragment.toggleSelection(imageGalleryFragment, n);
        }
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // Both branches return true, so the click counts as handled.
        switch (this.classId) {
            case 20: {
                final AboutPreferencesFragment aboutPreferencesFragment = (AboutPreferencesFragment) this.experiments;
                final Context mContext = aboutPreferencesFragment.mContext;
                // Id 20 opens the privacy policy screen from the about fragment.
                aboutPreferencesFragment.startActivity(new Intent(mContext, PrivacyPolicyActivity.class));
                return true;
            }
            default: {
                final Fragment fragment = (SettingsFragment) this.experiments;
                try {
                    // A detached fragment returns a null activity, and the resulting
                    // NullPointerException is caught and logged below.
                    final Application application = fragment.getActivity().getApplication();
                    final Intent intent = new Intent(application, ScreenSlidePagerActivity.class);
                    intent.setAction("com.selvitro.BVRUltimate.action.Wizard");
                    // Result code 1244 comes back to this fragment's onActivityResult; the null
                    // argument means no launch options.
                    fragment.startActivityForResult(intent, 1244, null);
                } catch (Exception ex) {
                    Log.e("arbelhomesecurityTAG", ex.toString());
                }
                return true;
            }
        }
    }

    @Override
    public final void onProgress(final double n) {
        // Only id 16 drives the editor's progress bar; 14 and the other ids ignore progress.
        switch (this.classId) {
            case 14:
                break;
            case 16: {
                final VideoEditorActivity videoEditorActivity = (VideoEditorActivity) this.experiments;
                // The fraction is scaled and truncated, so 0.425 becomes 42.
                videoEditorActivity.progressbar.setProgress((int) (n * 100.0));
                break;
            }
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // The BillingResult is not checked, and a null or empty list goes straight to the else
        // branch.
        if (list != null && list.size() != 0) {
            for (final Purchase purchase : list) {
                // The same target is cast on each pass; with several purchases, the last one to
                // set IsSKUApproved and call AckRes decides the outcome.
                final PlayDonateClient playDonateClient = (PlayDonateClient) this.experiments;
                purchase.getSkus().toString();
                if (purchase.getSkus().contains(playDonateClient.SKU_ITEM)) {
                    if (!playDonateClient.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                        final StringBuilder sb4 = new StringBuilder();
                        sb4.append("Got a purchase: ");
                        sb4.append(purchase);
                        sb4.append("; but signature is bad. Skipping...");
                        Log.i(playDonateClient.TAG, sb4.toString());
                        // A failed signature check sets -1 and reports it without looking at
                        // acknowledgement.
                        playDonateClient.IsSKUApproved = -1;
                        playDonateClient.AckRes();
                        continue;
                    }
                    if (!purchase.isAcknowledged()) {
                        // Only purchases whose state does not map to 2 get acknowledged
                        final int state = purchase.getPurchaseState();
                        if (state != 2) {
                            PlayDonateClient.consumePurchases(playDonateClient, Collections.singletonList(purchase));
                        }
                        // An unacknowledged purchase skips AckRes, so IsSKUApproved keeps any
                        // value set by an earlier purchase in the loop.
                        continue;
                    }
                    // Set to 2 only for a purchase that contains SKU_ITEM, has a valid signature
                    // and is already acknowledged.
                    playDonateClient.IsSKUApproved = 2;
                } else {
                    // A purchase without SKU_ITEM sets 1 before AckRes.
                    playDonateClient.IsSKUApproved = 1;
                }
                playDonateClient.AckRes();
            }
        } else {
            final PlayDonateClient playDonateClient2 = (PlayDonateClient) this.experiments;
            // No purchases at all also reports 1.
            playDonateClient2.IsSKUApproved = 1;
            playDonateClient2.AckRes();
        }
    }

    @Override
    public final void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy) {
        final PhotoViewAttacher attacher = (PhotoViewAttacher) this.experiments;
        // Zooming in stops at mMaxScale, but zooming out always applies: at scale 3.0 with a
        // maximum of 3.0, a factor of 1.1 is ignored while 0.9 gives 2.7.
        if (attacher.getScale() < attacher.mMaxScale || scaleFactor < 1.0F) {
            // Scaling about the focus point keeps that point fixed under the fingers, and the
            // translation then adds the gesture's pan.
            attacher.mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            attacher.mSuppMatrix.postTranslate(dx, dy);
            // Applies the updated support matrix to the view through the attacher.
            attacher.checkAndDisplayMatrix();
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        final List list = (List) o;
        final CameraFragment cameraFragment = (CameraFragment) this.experiments;
        // With no faces, only the processing flag is cleared; the overlay is not cleared, so
        // earlier contours stay drawn.
        if (list.size() == 0) {
            cameraFragment.mProcessing.set(false);
            return;
        }
        try {
            final GraphicOverlay mGraphicOverlay = cameraFragment.mGraphicOverlay;
            if (mGraphicOverlay != null) {
                mGraphicOverlay.clear();
                cameraFragment.InitOnce();
                for (int i = 0; i < list.size(); ++i) {
                    final Face face = (Face) list.get(i);
                    final GraphicOverlay overlay = cameraFragment.mGraphicOverlay;
                    final FaceContourGraphic faceContourGraphic = new FaceContourGraphic(overlay);
                    cameraFragment.mGraphicOverlay.add(faceContourGraphic);
                    // The face is set on the graphic after it is added, and postInvalidate can be
                    // called off the main thread to schedule a redraw.
                    faceContourGraphic.face = face;
                    overlay.postInvalidate();
                }
                // Limits this step to once per second: with the last save at 5,000 ms, a result at
                // 5,800 ms is skipped and one at 6,200 ms goes ahead.
                if (SystemClock.elapsedRealtime() - cameraFragment.mLastImageSaveTime > 1000L) {
                    if (!cameraFragment.IsStillSaving.compareAndSet(false, true)) {
                        throw null;
                    }
                    // The timestamp changes only after IsStillSaving has moved from false to true.
                    cameraFragment.mLastImageSaveTime = SystemClock.elapsedRealtime();
                }
            }
        }
        catch (Exception ex) {
            Log.e("arbelhomesecurityTAG", ex.toString());
        }
        finally {
            // The flag is cleared on every path, including after an exception, so the fragment is
            // not left marked as processing.
            cameraFragment.mProcessing.set(false);
        }
    }

    /**
     * The id must match the target type that the callbacks in use will cast to.
     */
    public GlideExperiments(final int n, final Object target) {
        this.classId = n;
        this.experiments = target;
    }

    public GlideExperiments(GalleryFragment fragment) {
        // Gallery action mode uses id 17, which none of the switches name.
        this(17, fragment);
    }

    @Override
    public final boolean onCreateActionMode(final ActionMode actionMode, final Menu menuBuilder) {
        final GalleryFragment galleryFragment = (GalleryFragment) this.experiments;
        if (galleryFragment.getActivity() != null)
            galleryFragment.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(galleryFragment.getActivity(), R.color.colorDarkBlue2));
        actionMode.getMenuInflater().inflate(R.menu.menu_delete, menuBuilder);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(final ActionMode actionMode, final Menu menuBuilder) {
        // Returning false tells the framework the menu did not change.
        return false;
    }

}
