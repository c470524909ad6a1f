/*
 * Backs a ViewPager that shows one photo per page from a list of SquareViewItem entries, each page
 * carrying share, info and delete buttons. instantiateItem inflates the page, loads the image from
 * the item's AbsolutePath with Picasso or Glide, and wires the buttons. Delete goes through
 * ItemActionClickListener to confirmDeletion, whose DeleteConfirmListener removes the file and
 * updates mPosition. onClickListener links the adapter to the hosting SpacePhotoActivity, which is
 * used both for toasts and for reloading the gallery after a deletion.
 */
package com.selvitro.arbelhomesecurity.SpaceProj;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvitro.arbelhomesecurity.DialogChoiceListener;
import com.selvitro.arbelhomesecurity.Editor.ThumbnailLoadListener;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.SquareViewItem;
import com.selvitro.arbelhomesecurity.photoview.PhotoView;
import com.selvitro.arbelhomesecurity.utils.Utils;
import com.selvitro.arbelhomesecurity.zoomablerecycler.GridItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public final class SpacePhotoGalleryAdapter extends PagerAdapter {
    /**
     * Layout inflater used to create page views
     */
    public final LayoutInflater mLayoutInflater;

    public boolean IsTextHide = true;
    public boolean IsHuawei = false;

    /**
     * Stays null until the host sets it; while it is null, showToast shows nothing and a deletion
     * does not trigger a reload.
     */
    public OnSpacePagerItemSelectedListener onClickListener = null;

    /**
     * Activity hosting the gallery
     */
    public final Activity mContext;

    /**
     * Index of the current page, shared with DeleteConfirmListener, which steps it back after a
     * deletion.
     */
    public int mPosition;
    /**
     * Raw list read with casts to SquareViewItem everywhere, so an element of any other type fails
     * at the cast.
     */
    public final List mFiles;

    /**
     * Constructor of the adapter
     *
     * @param context Context where the pager is used
     */
    public SpacePhotoGalleryAdapter(Activity context, List Files, int Position) {
        // The caller's list reference is stored, not a copy, so the pager reads whatever that list
        // holds.
        mFiles = Files;
        mContext = context;
        mPosition = Position;
        // Decided once at construction; instantiateItem then loads with Picasso when this is true
        // and with Glide otherwise.
        IsHuawei = Utils.CheckIfHuawei();
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough;
        // the cast requires the page root to be a ConstraintLayout.
        return view == (ConstraintLayout) object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        final View item = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        final SquareViewItem Item = (SquareViewItem) mFiles.get(position);

        final PhotoView imageView = (PhotoView) item.findViewById(R.id.imageView);

        final ImageView Share = (ImageView)item.findViewById(R.id.pagervideo_menu_share);
        final ImageView mInfo = (ImageView)item.findViewById(R.id.pagervideo_menu_info);
        final ImageView mDelete = (ImageView)item.findViewById(R.id.pagervideo_menu_delete);

        // On this path Picasso loads the File scaled to fit, with ic_image shown on error.
        if (IsHuawei) {
            try {
                String VideoFileName = ((SquareViewItem) mFiles.get(position)).AbsolutePath;
                final File VideoFile = new File(VideoFileName);
                Picasso.get()
                        .load(VideoFile)
                        .error(R.drawable.ic_image)
                        .fit()
                        .into(imageView);
            }
            catch (Exception e) {
                Log.e("arbelhomesecurityTAG",e.toString());
            }
        }
        else {
            try {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.placeholder(R.drawable.ic_image);
                // GIFs are shown as a still image, decoded in full 32-bit ARGB.
                options.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
                options.format(DecodeFormat.PREFER_ARGB_8888);
                RequestManager glideRequest = Glide.with(mContext);
                RequestBuilder<Drawable> LoadImage;
                String resourceName = ((SquareViewItem)mFiles.get(position)).AbsolutePath;
                // Glide loads the path string; load failures go to ThumbnailLoadListener and the
                // error drawable later, not to the catch below.
                LoadImage = glideRequest.load(resourceName);
                LoadImage
                        .apply(options)
                        .listener(new ThumbnailLoadListener(1, this))
                        .error(R.drawable.ic_image)
                        .into(imageView);
            } catch (Exception ex) {
                Log.e("arbelhomesecurityTAG", ex.toString());
                // This Picasso fallback runs only if building the Glide request threw right away.
                try {
                    String VideoFileName = ((SquareViewItem) mFiles.get(position)).AbsolutePath;
                    final File VideoFile = new File(VideoFileName);
                    Picasso.get()
                            .load(VideoFile)
                            .fit()
                            .into(imageView);
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                }
            }
        }

        // The page is attached to the container before being returned, as ViewPager expects from
        // instantiateItem.
        container.addView(item);

        // Each button listener captures this page's position; action 0 is delete and 1 is share.
        mDelete.setOnClickListener(new ItemActionClickListener(this,position,0));

        mInfo.setOnClickListener(new GridItemClickListener(this, position, item,1));

        Share.setOnClickListener(new ItemActionClickListener(this,position,1));

        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Builds the dialog without showing it, so the caller must show it. fileName is the full path
     * passed on to DeleteConfirmListener, and shortFileNameText is shown in the message and is
     * also the name looked up in external storage.
     */
    public static AlertDialog confirmDeletion(SpacePhotoGalleryAdapter adapter, Activity context, String fileName, String shortFileNameText, int position) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.dialogTheme);

        alertDialog.setTitle(context.getResources().getString(R.string.space_photo_confirm_deletion_title));

        alertDialog.setMessage(context.getResources().getString(R.string.deletion_are_you_sure)
                + " " + shortFileNameText);

        alertDialog.setIcon(R.drawable.ic_delete);

        alertDialog.setPositiveButton(context.getResources().getString(R.string.space_photo_confirm_deletion_confirm),
                new DeleteConfirmListener(adapter,fileName,context,position,shortFileNameText));

        alertDialog.setNegativeButton("cancel", new DialogChoiceListener(adapter, 1, context));

        return alertDialog.create();
    }

    /**
     * Routes the toast through the host activity from onClickListener, also logging the message.
     * Nothing is shown when the listener is null or the activity is finishing, and any exception,
     * including a failed cast, is swallowed.
     */
    public static void showToast(SpacePhotoGalleryAdapter adapter, String message) {
        try {
            OnSpacePagerItemSelectedListener onClickListener = adapter.onClickListener;
            if (onClickListener != null) {
                SpacePhotoActivity activity = (SpacePhotoActivity) onClickListener.activity;
                try {
                    if (!activity.isFinishing()) {
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        Log.e("arbelhomesecurityTAG", message);
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }
}
