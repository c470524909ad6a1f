package com.selvitro.arbelhomesecurity.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

/*! \class VideoRequestHandler
 *  \brief Picasso request handler for "video:<path>": the video's thumbnail
 */
public final class VideoRequestHandler extends RequestHandler {
    // the scheme of the video thumbnails' requests
    public final String scheme = "video";

    @Override
    public boolean canHandleRequest(Request data) {
        return scheme.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request data, int networkPolicy) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(data.uri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        return bitmap == null ? null : new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
