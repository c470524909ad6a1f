/*
 * RecyclerView adapter that turns each SquareViewItem in mFileList into a grid cell. Cells are
 * inflated from grid_item and wrapped in a GridItemViewHolder. Each bind loads a thumbnail, shows
 * a shortened file name only when there are fewer than three columns, and reflects selection from
 * selected_items, keyed by adapter position. Taps go through GridItemClickListener and long taps
 * go straight to onClickListener. Binds share a lazily built Picasso instance and video request
 * handler, which are created once and then reused.
 */
package com.selvitro.arbelhomesecurity.zoomablerecycler;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.arbelhomesecurity.Editor.ThumbnailLoadListener;
import com.selvitro.arbelhomesecurity.GalleryAdapter;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.SquareViewItem;
import com.selvitro.arbelhomesecurity.utils.Utils;
import com.selvitro.arbelhomesecurity.utils.VideoRequestHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public final class GridAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, so changes made by the caller show up in getItemCount and in
     * later binds. Every element is cast to SquareViewItem.
     */
    public final ArrayList mFileList;
    public final Context mContext;
    public final  View mRootView;
    /**
     * Keys are adapter positions and a true value marks a cell as selected. The selection count
     * and selection list read the stored keys, not the values.
     */
    public final SparseBooleanArray selected_items;
    public final String TAG = "sentinelcamTAG";
    public GalleryAdapter.OnClickListener onClickListener = null;
    public Picasso picassoInstance;
    public boolean IsVideo = false;

    /**
     * -1 means no pending index. It is reset to -1 when the matching position is bound.
     */
    public int current_selected_idx = -1;
    public boolean IsHuawei = false;

    public int mSpanCount = 2;

    /**
     * Created on the first video bind that uses Picasso, then reused so the Picasso instance built
     * around it keeps routing its scheme-prefixed requests to it.
     */
    public VideoRequestHandler videoRequestHandler;

    public GridAdapter(final Context mContext, final View mRootView, final ArrayList mFileList, final int span_count, final boolean IsVideoContext) {

        this.mContext = mContext;
        this.mRootView = mRootView;
        this.mFileList = mFileList;
        this.selected_items = new SparseBooleanArray();
        mSpanCount = span_count;
        IsVideo = IsVideoContext;
        // Checked once here, so every bind for this adapter uses the same loading branch.
        IsHuawei = Utils.CheckIfHuawei();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View grid_row = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);

        return new GridItemViewHolder(grid_row);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final GridItemViewHolder view_holder = (GridItemViewHolder) holder;
        final SquareViewItem files_info = (SquareViewItem) mFileList.get(position);
        // A null entry returns before anything is set, so a recycled holder keeps the image, label
        // and listeners from its previous item.
        if (files_info == null) return;


        final ImageView imageView = view_holder.Album;

        // Huawei devices load thumbnails with Picasso; others use Glide and fall back to Picasso on failure
        try {

            if(IsHuawei)
            {
                if (IsVideo) {
                    if(videoRequestHandler==null) {
                        videoRequestHandler = new VideoRequestHandler();
                    }

                    // The custom instance is built only for video thumbnails. Images use the
                    // Picasso singleton instead.
                    if(picassoInstance==null) {
                        Picasso.Builder builder = new Picasso.Builder(mContext);
                        builder.addRequestHandler(videoRequestHandler);
                        picassoInstance = builder.build();
                    }

                    // The request string is the handler's scheme, a colon and the file path. For a
                    // path such as /x/a.mp4, the path follows the colon unchanged.
                    picassoInstance
                            .load(videoRequestHandler.scheme + ":" + ((SquareViewItem) mFileList.get(position)).AbsolutePath).fit().error(R.drawable.ic_video)
                            .into(imageView);

                } else
                {
                    File f = new File(files_info.AbsolutePath);
                    // fit() waits until the ImageView is measured and then scales the image to its
                    // bounds. ic_image is shown if the load fails.
                    Picasso.get().load(f).fit().error(R.drawable.ic_image).into(imageView);

                }
            } else
                {

                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions = requestOptions.transform(new CircleCrop());
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    requestOptions.placeholder((IsVideo) ? R.drawable.ic_video : R.drawable.ic_image);
                    requestOptions.set(GifOptions.DISABLE_ANIMATION, true);
                    requestOptions.dontTransform();
                    requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
                    // The placeholder and error drawables both follow IsVideo. The Glide request
                    // is built and started synchronously here.
                    Glide.with(mContext).load(((SquareViewItem) mFileList.get(position)).AbsolutePath).apply(requestOptions).error((IsVideo) ? R.drawable.ic_video : R.drawable.ic_image).listener(new ThumbnailLoadListener(3, this)).into(imageView);
                }

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());

            // Only exceptions thrown while building or starting the Glide request reach this
            // fallback. Asynchronous load failures show the error drawable instead. On Huawei
            // devices the exception is only logged.
            if (!IsHuawei) {
                try {
                    if (IsVideo) {
                        if(videoRequestHandler==null) {
                            videoRequestHandler = new VideoRequestHandler();
                        }

                        if(picassoInstance==null) {
                            Picasso.Builder builder = new Picasso.Builder(mContext);
                            builder.addRequestHandler(videoRequestHandler);
                            picassoInstance = builder.build();
                        }

                        picassoInstance
                                .load(videoRequestHandler.scheme + ":" + ((SquareViewItem) mFileList.get(position)).AbsolutePath).fit().error(R.drawable.ic_video)
                                .into(imageView);

                    } else
                    {
                        File f = new File(files_info.AbsolutePath);
                        // Unlike the Huawei image branch, this fallback sets no error drawable.
                        Picasso.get().load(f).fit().into(imageView);

                    }


                } catch (Exception ex1) {
                    Log.e(TAG, ex1.toString());
                }
            }
        }


        // With one or two columns the label is shown. With three or more it is hidden but still
        // takes its space.
        if(mSpanCount < 3) {
            view_holder.txt_name.setVisibility(View.VISIBLE);

            String temp = files_info.FileName;
            try {
                // Keeps the text between the first "-" and the first ".". For example,
                // "front-clip.mp4" gives "clip", and "clip.mp4" also gives "clip" because a
                // missing "-" yields index 0. With no "." or a "." before the "-", substring
                // throws and the full name is kept.
                temp = temp.substring(temp.indexOf("-") + 1, temp.indexOf("."));
            } catch (Exception ex) {

            }

            view_holder.txt_name.setText(temp);
        }
        else
        {
            view_holder.txt_name.setVisibility(View.INVISIBLE);
        }


        // The position is captured at bind time. Returning false when no listener is set leaves
        // the long press unconsumed.
        view_holder.Album.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickListener == null) return false;
                onClickListener.onItemLongClick(position);
                return true;
            }
        });


        // GridItemClickListener in kind 0 forwards the tap to onClickListener.onItemClick with
        // this bind-time position.
        view_holder.Album.setOnClickListener(new GridItemClickListener(this, files_info, position));

        // The activated state and the checked overlay both come from the same selection entry,
        // with false as the default for positions that have no key.
        view_holder.lyt_parent.setActivated(selected_items.get(position, false));

        if (selected_items.get(position, false) == true) {
            view_holder.lyt_checked.setVisibility(View.VISIBLE);
            // Raises the overlay above its sibling views so it draws over the thumbnail.
            view_holder.lyt_checked.bringToFront();
        } else {
            view_holder.lyt_checked.setVisibility(View.GONE);
        }

        if (current_selected_idx == position) current_selected_idx = -1;

    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedItemCount() {
        return selected_items.size();
    }

    /**
     * Returns the selected positions as boxed Integers in ascending order, because
     * SparseBooleanArray keeps its keys sorted.
     */
    public ArrayList getSelectedItems() {
        ArrayList items = new ArrayList(selected_items.size());
        for (int i = 0; i < selected_items.size(); i++) {
            items.add(selected_items.keyAt(i));
        }
        return items;
    }



}
