package com.selvitro.arbelhomesecurity.Editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.arbelhomesecurity.R;

import java.util.ArrayList;

public final class videoeditor_arrayadapter extends RecyclerView.Adapter {
    public final String TAG = "camwatchTAG";
    public OnClickListener onClickListener = null;
    public final ArrayList itemList;
    public final int listItemLayout = R.layout.videoeditor_list_item;

    // Holds the editor whose filter choice the item clicks set (FilterItemClickListener)
    public static final class OnClickListener {
        public final Object this$0;

        public OnClickListener(Object owner) {
            this$0 = owner;
        }
    }

    public videoeditor_arrayadapter(ArrayList itemList) {
        this.itemList = itemList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(listItemLayout, parent, false);
        VideoEditorViewHolder myView = new VideoEditorViewHolder(view);
        return myView;

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoEditorViewHolder viewHolder = (VideoEditorViewHolder) holder;
        videoeditor_item rockCard = (videoeditor_item) itemList.get(position);
        String name = rockCard.name;
        viewHolder.txt.setText(name);
        viewHolder.txt.setOnClickListener(new FilterItemClickListener(this, rockCard, position));

    }

    @Override
    public final int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

}
