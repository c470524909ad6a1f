/*
 * Caches the child views of a grid_item row, looking each up by id once, so GridAdapter can set
 * the thumbnail, name label and selection overlay on every bind without searching again.
 */
package com.selvitro.arbelhomesecurity.zoomablerecycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.arbelhomesecurity.R;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView Album;
    /**
     * GridAdapter shows this overlay only for selected positions and otherwise sets it to GONE.
     */
    public final RelativeLayout lyt_checked;
    public final View lyt_parent;
    /**
     * Shown or made invisible by GridAdapter depending on its column count.
     */
    public final TextView txt_name;

    public GridItemViewHolder(View itemView) {
        super(itemView);
        this.Album = (ImageView)itemView.findViewById(R.id.album);
        this.lyt_checked = (RelativeLayout)itemView.findViewById(R.id.lyt_checked);
        LinearLayout lyt_image = (LinearLayout)itemView.findViewById(R.id.lyt_image);
        this.lyt_parent = itemView.findViewById(R.id.lyt_parent);
        this.txt_name = (TextView)itemView.findViewById(R.id.txt_name);
    }
}
