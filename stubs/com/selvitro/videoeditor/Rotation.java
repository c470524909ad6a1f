// Stand-in for com.selvitro.videoeditor.Rotation (the maker's mp4 composer module, not served): output rotation.
package com.selvitro.videoeditor;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
