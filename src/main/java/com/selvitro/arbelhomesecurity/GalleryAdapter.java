package com.selvitro.arbelhomesecurity;

public class GalleryAdapter {

    public interface OnClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
