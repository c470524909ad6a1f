package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.selvitro.arbelhomesecurity.SpaceProj.SpacePhotoGalleryAdapter;
import com.selvitro.arbelhomesecurity.SpaceProj.SpaceVideoGalleryAdapter;

/*! \class CancelDialogListener
 *  \brief the viewers' "cancel" of a deletion: 1 photo viewer, 2 video viewer
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final Object adapter;
    public final Context context;

    public CancelDialogListener(Object adapter, int classId, Context context) {
        this.classId = classId;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String message = context.getResources().getString(R.string.deletion_canceled);
        if (classId == 1)
            SpacePhotoGalleryAdapter.showToast((SpacePhotoGalleryAdapter) adapter, message);
        else
            SpaceVideoGalleryAdapter.showToast((SpaceVideoGalleryAdapter) adapter, message);
        try {
            if (dialogInterface != null && ((Dialog) dialogInterface).isShowing() && !((Activity) context).isFinishing())
                dialogInterface.dismiss();
        } catch (Exception e) {
            Log.e("arbelhomesecurityTAG", e.toString());
        }
    }
}
