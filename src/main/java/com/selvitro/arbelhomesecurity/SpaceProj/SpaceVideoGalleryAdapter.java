/*
 * A ViewPager adapter that shows one video per page. Each page inflates pager_video_item, puts a
 * thumbnail of the item at AbsolutePath into its image, and wires six click targets: info through
 * GridItemClickListener, and trim, edit, delete, share and play through ClickActionListener codes
 * 1, 2, 3, 4 and 0. Thumbnails load through Glide, or through a lazily built Picasso with
 * VideoRequestHandler when Utils.CheckIfHuawei returns true or Glide throws while the request is
 * being set up. ClickActionListener reads mFiles, mContext and TAG directly. onClickListener may
 * be null and, when set, reaches the SpaceVideoActivity used for toasts.
 */
package com.selvitro.arbelhomesecurity.SpaceProj;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selvitro.arbelhomesecurity.Editor.ThumbnailLoadListener;
import com.selvitro.arbelhomesecurity.R;
import com.selvitro.arbelhomesecurity.SquareViewItem;
import com.selvitro.arbelhomesecurity.utils.Utils;
import com.selvitro.arbelhomesecurity.utils.VideoRequestHandler;
import com.selvitro.arbelhomesecurity.zoomablerecycler.GridItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class SpaceVideoGalleryAdapter extends PagerAdapter {
   /**
    * Also used as the log tag by ClickActionListener.
    */
   public final String TAG = "arbelhomesecurityTAG";
    /**
     * A raw list whose entries are cast to SquareViewItem wherever they are read; its size is the
     * page count.
     */
    public final List mFiles;
    public final Activity mContext;
   /**
    * Starts at the constructor's filePosition and is then overwritten by each page built.
    * ViewPager also builds neighbouring pages, so it holds the last page created, not necessarily
    * the visible one.
    */
   public int mPosition;
    public boolean IsTextHide = true;//is view hidden or not

   public boolean IsHuawei = false;
   public final LayoutInflater mLayoutInflater;
   public VideoRequestHandler videoRequestHandler;
   /**
    * Created on first need and reused by all later pages.
    */
   public Picasso picassoInstance;

    public OnSpacePagerItemSelectedListener onClickListener = null;

    /**
     * When false, the edit button is disabled instead of getting a listener.
     */
    public boolean supportsEs2 = true;

    public SpaceVideoGalleryAdapter(Activity context, List files, int filePosition) {
       this.mFiles = files;
       mContext = context;
       mPosition  = filePosition;
       IsHuawei = Utils.CheckIfHuawei();//check for hauwei issue for picasso
       mLayoutInflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
    return mFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view. The cast requires the layout root to be a
        // ConstraintLayout, or it throws.
        return (view == (ConstraintLayout) object);
    }
    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        final View itemView = mLayoutInflater.inflate(R.layout.pager_video_item, container, false);
        this.mPosition = position;

        // Called for each page built, including offscreen neighbours, always with false.
        if(onClickListener != null) {
            onClickListener.onPositionChanged(position,false);
        }

        final ImageView imageView = itemView.findViewById(R.id.imageView);

        final ImageView pagervideo_menu_share = itemView.findViewById(R.id.pagervideo_menu_share);
        final ImageView pagervideo_menu_info = itemView.findViewById(R.id.pagervideo_menu_info);
        final ImageView pagervideo_menu_delete = itemView.findViewById(R.id.pagervideo_menu_delete);
        final ImageView pagervideo_menu_edit = itemView.findViewById(R.id.pagervideo_menu_edit);
        final ImageView pagervideo_menu_trim = itemView.findViewById(R.id.pagervideo_menu_trim);


        if(IsHuawei) {
           try {
              if (videoRequestHandler == null) {
                 videoRequestHandler = new VideoRequestHandler();
              }

              if (picassoInstance == null) {
                 picassoInstance = new Picasso.Builder(mContext).addRequestHandler(videoRequestHandler).build();
              }
              SquareViewItem sqItem = (SquareViewItem) mFiles.get(position);

              // The path is prefixed with the handler's scheme so Picasso sends the request to
              // VideoRequestHandler.
              RequestCreator foo = picassoInstance.load(videoRequestHandler.scheme + ":" + sqItem.AbsolutePath);
              foo.error(R.drawable.ic_video);
              foo.into(imageView);
           } catch (Exception e) {
              Log.e(TAG, e.toString());
           }
        }
        else {
           try {

              // The catch below only covers exceptions thrown while the request is being built.
              // Asynchronous load failures show the error drawable and go to
              // ThumbnailLoadListener, not to the Picasso fallback.
              RequestOptions options = new RequestOptions();
              options.diskCacheStrategy(DiskCacheStrategy.ALL);
              options.placeholder(R.drawable.ic_video);
              // Decodes animated images as still frames.
              options.set(GifOptions.DISABLE_ANIMATION, true);
              options.format(DecodeFormat.PREFER_ARGB_8888);
              SquareViewItem sqItem = (SquareViewItem) mFiles.get(position);

              Glide.with(mContext).load(sqItem.AbsolutePath)
                      .listener(new ThumbnailLoadListener(2,this))
                      .apply(options).error(R.drawable.ic_video).into(imageView);

           } catch (Exception e) {
              Log.e(TAG, e.toString());
              // Glide failed, fall back to Picasso
              try {
                 if (videoRequestHandler == null) {
                    videoRequestHandler = new VideoRequestHandler();
                 }

                 if(picassoInstance==null) {
                    picassoInstance = new Picasso.Builder(mContext).addRequestHandler(videoRequestHandler).build();
                 }

                 SquareViewItem sqItem = (SquareViewItem) mFiles.get(position);
                 RequestCreator foo = picassoInstance.load(videoRequestHandler.scheme + ":" + sqItem.AbsolutePath);
                 // Only the fallback path sizes the image with fit(); the Huawei path does not.
                 foo.fit();
                 foo.error(R.drawable.ic_video);
                 foo.into(imageView);
              } catch (Exception e1) {
                 Log.e(TAG, e1.toString());
              }
           }
        }




        // The page is attached before its listeners are set, and each listener is bound to this
        // page's position.
        container.addView(itemView);
        pagervideo_menu_info.setOnClickListener(new GridItemClickListener(this, position,itemView,2));
        pagervideo_menu_trim.setOnClickListener(new ClickActionListener(this,position,1));

        if(supportsEs2)
            pagervideo_menu_edit.setOnClickListener(new ClickActionListener(this,position,2));
        else
            pagervideo_menu_edit.setEnabled(false);


        pagervideo_menu_delete.setOnClickListener(new ClickActionListener(this,position,3));
        pagervideo_menu_share.setOnClickListener(new ClickActionListener(this,position,4));
        imageView.setOnClickListener(new ClickActionListener(this,position,0));

       return itemView;


    }

    /**
     * The container cast requires this adapter to be used by a ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
       ((ViewPager) container).removeView((View) object);
    }

    /**
     * Does nothing when no listener is set, so the message is dropped.
     */
    public static void showToast(SpaceVideoGalleryAdapter adapter, String message) {
        if (adapter.onClickListener != null)
            ((SpaceVideoActivity) adapter.onClickListener.activity).ToastMe(message);
    }


}
