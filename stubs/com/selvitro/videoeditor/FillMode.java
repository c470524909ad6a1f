// Stand-in for com.selvitro.videoeditor.FillMode (the maker's mp4 composer module, not served): how the frame fits.
package com.selvitro.videoeditor;

public enum FillMode {
    PRESERVE_ASPECT_FIT,
    PRESERVE_ASPECT_CROP
}
