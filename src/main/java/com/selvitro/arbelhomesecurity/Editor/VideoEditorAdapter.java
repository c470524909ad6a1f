/*
 * RecyclerView adapter that shows one text row for each VideoEditorItem in the list it was given.
 * Each row's text gets a FilterItemClickListener, which passes the chosen filter to the activity
 * held in editor.
 */
package com.selvitro.arbelhomesecurity.Editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.arbelhomesecurity.R;

import java.util.ArrayList;

public final class VideoEditorAdapter extends RecyclerView.Adapter {
    public final String TAG = "camwatchTAG";
    /**
     * Stays null until the caller assigns it; until then, row taps have no effect.
     */
    public VideoEditorActivity editor = null;
    public final ArrayList itemList;
    public final int listItemLayout = R.layout.videoeditor_list_item;

    public VideoEditorAdapter(ArrayList itemList) {
        this.itemList = itemList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(listItemLayout, parent, false);
        return new VideoEditorViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoEditorViewHolder viewHolder = (VideoEditorViewHolder) holder;
        VideoEditorItem item = (VideoEditorItem) itemList.get(position);
        String name = item.name;
        viewHolder.txt.setText(name);
        // A fresh listener is attached on every bind, so a recycled row always reports the item it
        // now shows.
        viewHolder.txt.setOnClickListener(new FilterItemClickListener(this, item, position));

    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return itemList == null ? 0 : itemList.size();
    }

}
