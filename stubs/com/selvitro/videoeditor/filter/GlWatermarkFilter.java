// Stand-in for com.selvitro.videoeditor.filter.GlWatermarkFilter (the maker's mp4 composer module, not served):
// takes the watermark bitmap to draw over each frame (no GL runs here, so the frames are copied as they are).
package com.selvitro.videoeditor.filter;

import android.graphics.Bitmap;

public class GlWatermarkFilter extends GlFilter {
    public GlWatermarkFilter(Bitmap bitmap) {
    }
}
