package com.selvitro.arbelhomesecurity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

/*! \class GoogleGalleryTileListener
 *  \brief a Drive picture was downloaded into the cache: shows it in its tile with its name
 */
public final class GoogleGalleryTileListener implements OnSuccessListener {
    private final GoogleGalleryFragment owner;
    private final File file;
    private final String fileName;
    private final ImageView imgView;
    private final TextView txt1;

    public GoogleGalleryTileListener(GoogleGalleryFragment fragment, File file, String fileName, ImageView imgView, TextView txt1) {
        this.owner = fragment;
        this.file = file;
        this.fileName = fileName;
        this.imgView = imgView;
        this.txt1 = txt1;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (owner.mContext == null)
            return;
        imgView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        txt1.setText(fileName);
        owner.IsInit = true;
    }
}
