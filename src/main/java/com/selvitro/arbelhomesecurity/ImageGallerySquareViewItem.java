package com.selvitro.arbelhomesecurity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGallerySquareViewItem extends ImageView {

    public ImageGallerySquareViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Uses the width spec for both dimensions to keep the item square
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height makes each cell square; a 120 px column gives a
        // 120×120 item.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
