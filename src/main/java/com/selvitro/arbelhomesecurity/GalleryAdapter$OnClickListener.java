package com.selvitro.arbelhomesecurity;

public interface GalleryAdapter$OnClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
