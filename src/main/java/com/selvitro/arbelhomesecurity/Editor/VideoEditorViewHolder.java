package com.selvitro.arbelhomesecurity.Editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.arbelhomesecurity.R;

import java.util.Objects;

public final class VideoEditorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView txt;


    public VideoEditorViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        txt = itemView.findViewById(R.id.row_item);
        ImageView GpuFilter_image = itemView.findViewById(R.id.row_item_image);
    }


    @Override
    public final void onClick(View v) {
        Objects.toString(txt.getText());
    }
}
