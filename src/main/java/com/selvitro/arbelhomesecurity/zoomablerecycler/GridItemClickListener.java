/*
 * One click handler serves three roles, chosen by kind. It forwards grid taps to
 * GridAdapter.onClickListener, or it toggles a details panel (layouttext) on a pager page for a
 * photo or video adapter. The toggle state lives in the owning adapter's IsTextHide flag and is
 * shared by every page of that adapter. When the flag is true, the next click fills and shows the
 * panel. When it is false, the next click hides it. owner and arg are untyped and are cast by
 * kind, so the constructor arguments must match the kind.
 */
package com.selvitro.arbelhomesecurity.zoomablerecycler;

import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.SpaceProj.SpacePhotoGalleryAdapter;
import com.selvitro.arbelhomesecurity.SpaceProj.SpaceVideoGalleryAdapter;
import com.selvitro.arbelhomesecurity.SquareViewItem;

import java.io.File;
import java.io.IOException;

// kind 0: grid item click, 1: photo details toggle, otherwise: video details toggle
public final class GridItemClickListener implements View.OnClickListener {

    /**
     * The grid constructor always sets 0, and the pager constructor passes its value through. A
     * pager adapter built with kind 0 reaches the GridAdapter cast, whose exception is swallowed,
     * so nothing happens.
     */
    public final int kind;
    public final Object owner;
    public final int position;
    /**
     * Holds a SquareViewItem for kind 0, where onClick does not use it, or the page View whose
     * child ids are filled for the details kinds.
     */
    public final Object arg;


    public GridItemClickListener(GridAdapter adapter, SquareViewItem files_info, int position) {
        this.kind = 0;
        this.owner = adapter;
        this.arg = files_info;
        this.position = position;
    }

    public GridItemClickListener(PagerAdapter adapter, int position, View view, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
        this.arg = view;
    }

    @Override
    public void onClick(View v) {
        int itemPosition = this.position;
        Object argument = this.arg;
        Object source = this.owner;
        if (kind != 0) {
            MediaMetadataRetriever retriever;
            SquareViewItem currentItem;
            TextView viewById;
            TextView viewById2;
            LinearLayout ll;
            if (kind != 1) {
                SpaceVideoGalleryAdapter galleryAdapter = (SpaceVideoGalleryAdapter) source;
                if (galleryAdapter.IsTextHide) {
                    int totalSeconds;
                    int hours;
                    int minutes;
                    int seconds;
                    TextView viewById3;
                    String loc;
                    // -1 means no frame rate was found, and the frame-rate label is then left
                    // untouched.
                    int frameRate = -1;
                    try {
                        retriever = new MediaMetadataRetriever();
                        currentItem = (SquareViewItem) galleryAdapter.mFiles.get(itemPosition);
                        // Before Android Q, or for items that are not Uri-based, or for external
                        // items, AbsolutePath is parsed as a Uri string. Otherwise it is wrapped
                        // as a file path with Uri.fromFile.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !currentItem.IsUri || currentItem.IsExternal) {
                            retriever.setDataSource(galleryAdapter.mContext, Uri.parse(currentItem.AbsolutePath));
                        } else {
                            retriever.setDataSource(galleryAdapter.mContext, Uri.fromFile(new File(currentItem.AbsolutePath)));
                        }
                        MediaExtractor extractor = new MediaExtractor();
                        try {
                            // The extractor always reads AbsolutePath as a raw path, whatever the
                            // branch above chose. An IOException is only printed, so the panel
                            // still fills without a frame rate.
                            extractor.setDataSource(currentItem.AbsolutePath);
                            int trackCount = extractor.getTrackCount();
                            int trackIndex = 0;
                            // Scans every track. If several video tracks declare a frame rate, the
                            // last one wins.
                            while (trackIndex < trackCount) {
                                MediaFormat format = extractor.getTrackFormat(trackIndex);
                                String mime = format.getString(MediaFormat.KEY_MIME);
                                if (mime.startsWith("video/")) {
                                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                                    }
                                }
                                trackIndex++;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Released in finally so the extractor is freed even when
                            // setDataSource throws.
                            extractor.release();
                        }
                        viewById = (TextView) ((View) argument).findViewById(R.id.txtname);
                        viewById.setText((galleryAdapter.mContext.getString(R.string.space_details_title)) + currentItem.FileName);
                        viewById.setVisibility(View.VISIBLE);
                        try {
                            viewById2 = (TextView) ((View) argument).findViewById(R.id.txtfullPath);
                            // Shows the path up to one character before the last "Arbel", which
                            // drops the separator. For "/s/x/Arbel/v.mp4" it shows "/s/x". An
                            // index of 0 or -1 leaves the label unchanged.
                            int j = currentItem.AbsolutePath.lastIndexOf("Arbel");
                            if (j > 0) {
                                viewById2.setText((galleryAdapter.mContext.getString(R.string.space_details_fullpath)) + currentItem.AbsolutePath.substring(0, j - 1));
                            }
                        } catch (Exception ex) {
                            Log.e(galleryAdapter.TAG, ex.toString());
                        }
                        viewById = (TextView) ((View) argument).findViewById(R.id.txtdate);
                        viewById.setText((galleryAdapter.mContext.getString(R.string.space_details_date)) + currentItem.LastModDate);
                        viewById2 = (TextView) ((View) argument).findViewById(R.id.txtsize);
                        viewById2.setText(galleryAdapter.mContext.getString(R.string.space_details_size) + currentItem.File_size);
                        viewById2 = (TextView) ((View) argument).findViewById(R.id.txtduration);
                        // The duration is in milliseconds. For example, 3725000 becomes 3725 s,
                        // which gives 1 hour, 125 % 3600 / 60 = 2 minutes and 5 seconds, shown as
                        // "01:02:05". A missing value makes parseInt throw, and the outer catch
                        // then skips the rest.
                        totalSeconds = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        totalSeconds /= 1000;
                        hours = totalSeconds / 3600;
                        minutes = (totalSeconds % 3600) / 60;
                        seconds = totalSeconds % 60;
                        // Writes the formatted length back onto the shared item.
                        currentItem.Length = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                        viewById2.setText(galleryAdapter.mContext.getString(R.string.space_details_duration) + currentItem.Length);
                        viewById = (TextView) ((View) argument).findViewById(R.id.txtdimention);
                        StringBuilder sb = new StringBuilder();
                        sb.append(galleryAdapter.mContext.getString(R.string.pref_choose_resolutions));
                        sb.append(": ");
                        sb.append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        sb.append(" X ");
                        sb.append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        viewById.setText(sb.toString());
                        viewById3 = (TextView) ((View) argument).findViewById(R.id.txtlocation);
                        loc = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
                        if (loc != null && !loc.equals("")) {
                            // The location string holds latitude, then longitude, and ends with
                            // one trailing character. For "+12.5000+045.2500/", the last sign is
                            // at index 8, so latitude is "+12.5000" and longitude is "+045.2500",
                            // with the final "/" dropped.
                            int signIndex = Math.max(loc.lastIndexOf('-'), loc.lastIndexOf('+'));
                            viewById3.setText("Lat:" + loc.substring(0, signIndex) + " Long:" + loc.substring(signIndex, loc.length() - 1));
                            viewById3.bringToFront();
                        }

                        if (frameRate != -1) {
                            ((TextView) ((View) argument).findViewById(R.id.txtframerate)).setText("Frame Rate:" + frameRate + " FPS");
                        }

                        ll = (LinearLayout) ((View) argument).findViewById(R.id.layouttext);
                        ll.setVisibility(View.VISIBLE);
                        ll.bringToFront();
                        // The flag flips only after every step above succeeds. If anything throws,
                        // the empty catch keeps IsTextHide true, so the next click tries to fill
                        // the panel again.
                        galleryAdapter.IsTextHide = false;
                        retriever.release();
                    } catch (Exception ex2) {
                    }
                } else {
                    ((LinearLayout) ((View) argument).findViewById(R.id.layouttext)).setVisibility(View.INVISIBLE);
                    // INVISIBLE hides the panel but keeps its layout space.
                    galleryAdapter.IsTextHide = true;
                }
            } else {
                SpacePhotoGalleryAdapter photoAdapter = (SpacePhotoGalleryAdapter) source;
                if (photoAdapter.IsTextHide) {
                    try {
                        currentItem = (SquareViewItem) photoAdapter.mFiles.get(itemPosition);
                        viewById2 = (TextView) ((View) argument).findViewById(R.id.txtname);
                        // Photo labels put a space after each title string, unlike the video
                        // labels.
                        viewById2.setText(photoAdapter.mContext.getString(R.string.space_details_title) + " " + currentItem.FileName);
                        viewById2.setVisibility(View.VISIBLE);
                        viewById2 = (TextView) ((View) argument).findViewById(R.id.txtdate);
                        viewById2.setText(photoAdapter.mContext.getString(R.string.space_details_date) + " " + currentItem.LastModDate);
                        viewById2 = (TextView) ((View) argument).findViewById(R.id.txtsize);
                        viewById2.setText(photoAdapter.mContext.getString(R.string.space_details_size) + " " + currentItem.File_size);
                        try {
                            viewById2 = (TextView) ((View) argument).findViewById(R.id.txtres);
                            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                            // Only the image bounds are decoded, without allocating pixels. If
                            // decoding fails, outWidth is set to -1.
                            bmOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(currentItem.AbsolutePath, bmOptions);
                            int outWidth = bmOptions.outWidth;
                            String desc = photoAdapter.mContext.getString(R.string.space_details_resolution) + outWidth + "X" + bmOptions.outHeight;
                            viewById2.setText(desc);
                        } catch (Exception ex3) {
                            Log.e("sentinelcamTAG", ex3.toString());
                        }
                        ll = (LinearLayout) ((View) argument).findViewById(R.id.layouttext);
                        ll.setVisibility(View.VISIBLE);
                        ll.bringToFront();
                    } catch (Exception ex) {
                    }
                    // Set outside the try, so the next click hides the panel even if filling it
                    // threw.
                    photoAdapter.IsTextHide = false;
                } else {
                    ((LinearLayout) ((View) argument).findViewById(R.id.layouttext)).setVisibility(View.INVISIBLE);
                    photoAdapter.IsTextHide = true;
                }
            }
        } else {
            try {
                // The tap is dropped when no listener is set, and any exception from the listener
                // is swallowed.
                if (((GridAdapter) source).onClickListener != null) {
                    ((GridAdapter) source).onClickListener.onItemClick(itemPosition);
                }
            } catch (Exception ex) {
            }
        }
    }

}
