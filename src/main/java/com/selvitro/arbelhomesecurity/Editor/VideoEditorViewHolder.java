/*
 * Holds the text view of one filter row, found by R.id.row_item. The holder registers itself as
 * the whole row's click listener, but its onClick body is empty; taps on the text go to the
 * listener the adapter sets.
 */
package com.selvitro.arbelhomesecurity.Editor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitro.arbelhomesecurity.R;

public final class VideoEditorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView txt;


    public VideoEditorViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        txt = itemView.findViewById(R.id.row_item);
    }


    @Override
    public final void onClick(View v) {
    }
}
